/*
 * Probes once, during class initialization, whether java.sql.Date can be loaded, and fills the
 * static fields from that result. If it loads, the fields get two SqlTypeAdapter instances and a
 * list of three adapter factories. If it does not, both adapters are null and the list is empty,
 * so HAS_SQL_TYPES tells callers which case they have.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class SqlTypeAdapters {

    public static List TYPE_ADAPTERS;
    public static final boolean HAS_SQL_TYPES;
    public static SqlTypeAdapter SQL_DATE_ADAPTER;
    public static SqlTypeAdapter SQL_TIMESTAMP_ADAPTER;


    public SqlTypeAdapters() {
    }


    static {
        boolean hasSqlTypes = false;
        try {
            Class.forName("java.sql.Date");
            hasSqlTypes = true;
        } catch(ClassNotFoundException e) {
            // the Date class is missing
        }
        HAS_SQL_TYPES = hasSqlTypes;

        if(HAS_SQL_TYPES) {
            SQL_DATE_ADAPTER = new SqlTypeAdapter(Date.class,0);
            SQL_TIMESTAMP_ADAPTER = new SqlTypeAdapter(Timestamp.class, 1);

            // Arrays.asList gives a fixed-size view, and unmodifiableList wraps it, so add, remove
            // or set on TYPE_ADAPTERS throw UnsupportedOperationException.
            TypeAdapter[] v = {DateTypeAdapter.FACTORY, TimeTypeAdapter.FACTORY,  TimestampAdapter.FACTORY};
            TYPE_ADAPTERS = Collections.unmodifiableList(Arrays.asList(v));
        } else {
            SQL_DATE_ADAPTER = null;
            SQL_TIMESTAMP_ADAPTER = null;
            TYPE_ADAPTERS = Collections.emptyList();
        }
    }
}
