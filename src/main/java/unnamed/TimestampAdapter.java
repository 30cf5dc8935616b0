/*
 * Adapts Timestamp values through a wrapped Date adapter. Writes cast the value and delegate to
 * it. Reads convert the returned Date into a Timestamp by epoch milliseconds.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends ValueAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final ValueAdapter delegate;

    public TimestampAdapter(ValueAdapter valueAdapter) {
        this.delegate = valueAdapter;
    }

    @Override
    public void write(ValueWriter valueWriter, Object o) throws IOException {
        // A value that is not a Timestamp fails the cast with ClassCastException.
        this.delegate.write(valueWriter, (Timestamp) o);
    }

    @Override
    public Object read(ValueReader valueReader) throws MalformedURLException, UnknownHostException, ParseFailure {
        Date date = (Date) this.delegate.read(valueReader);
        // A null Date from the delegate stays null rather than becoming a Timestamp.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }
}
