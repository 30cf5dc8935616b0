/*
 * Pairs one string argument with an integer operation code and runs the matching database action
 * when invoke is handed a connection object. Inside delegate, most codes cast that object to
 * SqlConnection. Codes with inline SQL prepare one parameterized statement, bind the argument as
 * parameter 1, step it and close it in finally. Code 6 instead casts the object to SqlDatabase,
 * and code 11 treats it as a String and touches no database. Inline reads return a Boolean, Long,
 * list, record, state or null; inline writes return a changed-row figure or Schedulers.INSTANCE.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.model.db.BlockListDao_Impl;
import com.evlavo.kontaktkarte.dialer.model.db.NumberRatingDao_Impl;
import com.evlavo.kontaktkarte.dialer.model.db.WhiteListDao_Impl;

import de.evlavo.cdand.model.db.SpamNumberDao_Impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Both fields are final and set once in a constructor, so one instance can be invoked repeatedly,
 * each call running the same operation again.
 */
public final class WorkDatabaseQuery implements DbCallback {
    /**
     * Read only by invoke; codes 0 through 25 have their own case, and every other value,
     * negatives included, runs the default tag query.
     */
    public final int operation;
    /**
     * Bound as the single SQL parameter in the inline branches, passed on to the DAO helpers in
     * the delegating ones, written through WorkDatabase2 by code 6, and used as a string operand
     * by code 11.
     */
    public final String argument;

    /**
     * Takes the argument first and the code second; the code is not range-checked, so an unknown
     * code still constructs and later runs the default branch.
     */
    public WorkDatabaseQuery(String activityId,int i1) {
        this.operation = i1;
        this.argument = activityId;

    }
    /**
     * Always selects operation 6, which stores the argument through WorkDatabase2 when invoked
     * with an SqlDatabase.
     */
    public WorkDatabaseQuery(WorkDatabase2 database1,String activityId) {
        this.operation = 6;
        this.argument = activityId;
    }

	/**
	 * The object's required runtime type depends on the operation: SqlDatabase for 6, String for
	 * 11, SqlConnection otherwise; a mismatch fails with ClassCastException inside delegate.
	 */
	@Override
	public Object invoke(Object connectionv) {
        return delegate(connectionv,this.operation,argument);
    }
	/**
	 * Static and driven only by its parameters, so it keeps no state between calls; arrow cases
	 * never fall through, and each branch returns directly.
	 */
	private static Object delegate(Object connection, int i1, String activityId) {
        switch (i1) {
            // Codes 0, 1 and 2 hand the argument and connection to BlockListDao_Impl static
            // methods and return their results unchanged.
            case 0 -> {
                return BlockListDao_Impl.queryPhoneNumberFragment(activityId,(SqlConnection)connection);
            }
            case 1->{
                return BlockListDao_Impl.countPhoneNumberFragmentBlocked(activityId,(SqlConnection)connection);
            }
            case 2 ->{
                return BlockListDao_Impl.countPhoneNumberBlockListed(activityId,(SqlConnection)connection);
            }
            case 3 -> {
                SqlConnection db = (SqlConnection)connection;
                // Dereferencing db makes a null connection fail with NullPointerException here,
                // before prepare; the same guard opens each inline-SQL branch.
                db.getClass();
                // COUNT(*)>0 yields 1 or 0, read as a long and tested against zero; for example,
                // three dependency rows naming the argument as prerequisite give 1, so the branch
                // returns true.
                SqlStatement statement = db.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                try{
                    statement.bindText(1,activityId);
                    // If step reports no row, the result stays false.
                    boolean ret = false;
                    if(statement.step()){
                        int num = (int)statement.getLong(0);
                        ret= num != 0;
                    }
                    return ret;
                } finally {
                    // Closing in finally releases the statement on every exit, including when bind
                    // or step throws; every inline branch follows this pattern.
                    statement.close();
                }
            }
            case 4 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                SqlStatement statement = db.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                try{
                    statement.bindText(1,activityId);
                    // Holds the work_spec_id of each dependency row naming the argument as
                    // prerequisite; with no ORDER BY the order is whatever the database returns,
                    // and an empty list means none.
                    ArrayList arrayList = new ArrayList();
                    while(statement.step()){
                        arrayList.add(statement.getText(0));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 5 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // Counts this work_spec_id's dependency rows whose prerequisite workspec row has a
                // state other than 2; COUNT(*)=0 yields 1 only when that count is zero, so two
                // such prerequisites give 0 and the branch returns false.
                String sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN " +
                        "(SELECT id FROM workspec WHERE state!=2)";

                SqlStatement statement = db.prepare(sql);
                try{
                    statement.bindText(1,activityId);
                    boolean ret = false;
                    if(statement.step()){
                        long count = statement.getLong(0);
                        // Narrowing to int before the zero test changes nothing, because the SQL
                        // comparison only yields 0 or 1.
                        ret=(int) count !=0;
                    }
                    return ret;
                } finally {
                    statement.close();
                }
            }

            case 6 -> {
                // Here the connection object is an SqlDatabase: the argument is first stored under
                // WorkDatabase2.KEY, then passed to WorkDatabase2.write, and the branch returns
                // null.
                SqlDatabase database = (SqlDatabase)connection;
                database.put(WorkDatabase2.KEY,activityId);
                WorkDatabase2.write(database, activityId);
                return null;
            }
            case 7 ->{
                // Codes 7, 9, 10 and 13 likewise forward the argument and connection to DAO static
                // methods and return whatever they produce.
                return NumberRatingDao_Impl.queryNumberRating(activityId,(SqlConnection)connection);
            }

            case 8 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // Backticks make key be read as a column identifier in the WHERE clause.
                SqlStatement statement =  db.prepare("SELECT long_value FROM Preference where `key`=?");
                try{
                    statement.bindText(1,activityId);
                    // Null covers both outcomes with no value: no Preference row for this key, or
                    // a row whose long_value is NULL; callers cannot tell these apart.
                    Long ret =null;
                    if(statement.step()){
                        if (!statement.isNull(0)) {
                            long rawValue= statement.getLong(0);
                            ret = rawValue;
                        }
                    }
                    return ret;
                } finally {
                    statement.close();
                }
            }
            case 9 ->{
                return SpamNumberDao_Impl.callFindByNormalizedPhoneSingle(activityId,(SqlConnection)connection);
            }
            case 10 ->{
                return SpamNumberDao_Impl.callFindByNormalizedPhone(activityId,(SqlConnection)connection);
            }
            case 11 ->{
                String carrier = (String)connection;
                // Here the connection object is the carrier string; requireNonNull throws
                // NullPointerException for a null carrier before the blank test runs.
                Objects.requireNonNull(carrier);
                String ret;
                // For a blank carrier, the longer of the two strings is returned, with the carrier
                // winning ties; if a carrier of length 2 counts as blank and the argument is
                // "abc", the result is "abc".
                if(StringUtils.isBlank(carrier)){
                    ret = carrier.length()>=activityId.length()?carrier:activityId;
                }
                else{
                    // Otherwise the argument comes first, so argument "49" with carrier "x" gives
                    // "49x".
                    ret=activityId+carrier;
                }
                return ret;
            }

            case 12 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                SqlStatement statement = db.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
                try{
                    statement.bindText(1,activityId);
                    statement.step();
                    // The DELETE's affected-row count is never checked, so deleting nothing still
                    // returns Schedulers.INSTANCE; codes 15, 21 and 24 return the same object.
                    return Schedulers.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 13 -> {
                return WhiteListDao_Impl.queryByPhoneNumber(activityId,(SqlConnection)connection);
            }
            case 14 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                SqlStatement statement = db.prepare("SELECT name FROM workname WHERE work_spec_id=?");
                try{
                    statement.bindText(1,activityId);
                    // Every name linked to the work_spec_id, duplicates included, in database
                    // order; an empty list when there are none.
                    ArrayList arrayList = new ArrayList();
                    while(statement.step()){
                        String name  = statement.getText(0);
                        arrayList.add(name);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 15 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // Removes the WorkProgress rows for the id, with the same return convention as
                // code 12.
                SqlStatement statement = db.prepare("DELETE from WorkProgress where work_spec_id=?");
                try{
                    statement.bindText(1,activityId);
                    statement.step();
                    return Schedulers.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 16 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // SELECT * returns columns in table order, so each index is looked up by column
                // name instead of being hard-coded.
                SqlStatement statement = db.prepare("SELECT * FROM workspec WHERE id=?");

                try{
                    statement.bindText(1,activityId);
                    // Column metadata is available from the prepared statement before step is
                    // called, so all 33 indexes are resolved up front.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(statement, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(statement, "state");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(statement, "input");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(statement, "output");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(statement, "initial_delay");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(statement, "interval_duration");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(statement, "flex_duration");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                    int columnIndex15 = CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                    int columnIndex16 = CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                    int columnIndex17 = CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                    int columnIndex18 = CursorUtil.getColumnIndexOrThrow(statement, "period_count");
                    int columnIndex19 = CursorUtil.getColumnIndexOrThrow(statement, "generation");
                    int columnIndex20 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                    int columnIndex21 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                    int columnIndex22 = CursorUtil.getColumnIndexOrThrow(statement, "stop_reason");
                    int columnIndex23 = CursorUtil.getColumnIndexOrThrow(statement, "trace_tag");
                    int columnIndex24 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                    int columnIndex25 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_type");
                    int columnIndex26 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_request");
                    int columnIndex27 = CursorUtil.getColumnIndexOrThrow(statement, "requires_charging");
                    int columnIndex28 = CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                    int columnIndex29 = CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                    int columnIndex30 = CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                    int columnIndex31 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                    int columnIndex32 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                    int columnIndex33 = CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                    // Stays null when no workspec row has this id, which is then what the branch
                    // returns.
                    WorkSpecRecord workSpecRecord = null;

                    // Only the first row is read; any further rows are ignored.
                    if (statement.step()) {
                        String id = statement.getText(columnIndex);
                        // Integer columns are read as long and cast to int, which drops high bits
                        // for values outside int range; the WorkTypeConverters methods then map
                        // the ints to enum values.
                        WorkInfoState state = WorkTypeConverters.intToState((int)statement.getLong(columnIndex2));
                        String workerClassName = statement.getText(columnIndex3);
                        String inputMergerClassName = statement.getText(columnIndex4);
                        Data input = DataConverters.fromByteArray(statement.getBlob(columnIndex5));
                        Data output = DataConverters.fromByteArray(statement.getBlob(columnIndex6));
                        long initialDelay = statement.getLong(columnIndex7);
                        long intervalDuration = statement.getLong(columnIndex8);
                        long flexDuration = statement.getLong(columnIndex9);
                        int runAttemptCount = (int)statement.getLong(columnIndex10);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)statement.getLong(columnIndex11));
                        long backoffDelayDuration = statement.getLong(columnIndex12);
                        long lastEnqueueTime = statement.getLong(columnIndex13);
                        long minimumRetentionDuration = statement.getLong(columnIndex14);
                        long scheduleRequestedAt = statement.getLong(columnIndex15);
                        // Flags are stored as integers, and any nonzero value reads as true, so 2
                        // gives true just as 1 does.
                        boolean runInForeground = ((int)statement.getLong(columnIndex16)) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)statement.getLong(columnIndex17));
                        int periodCount = (int)statement.getLong(columnIndex18);

                        int generation = (int)statement.getLong(columnIndex19);
                        long scheduleTimeOverride = statement.getLong(columnIndex20);
                        int scheduleTimeOverrideGeneration = (int)statement.getLong(columnIndex21);
                        int stopReason = (int)statement.getLong(columnIndex22);
                        // trace_tag and backoff_on_system_interruptions are nullable: NULL gives
                        // null, otherwise the text or an Integer, so backoffOnInterruptions ends
                        // up null, false or true.
                        String traceTag = statement.isNull(columnIndex23) ? null : statement.getText(columnIndex23);
                        Integer backoffOnInterruptionsValue = statement.isNull(columnIndex24) ? null : (int)statement.getLong(columnIndex24);
                        boolean isRunInForeground = runInForeground;
                        Boolean backoffOnInterruptions = null;
                        if (backoffOnInterruptionsValue != null) {
                            backoffOnInterruptions = backoffOnInterruptionsValue != 0;
                        }
                        NetworkType networkType = WorkTypeConverters.intToNetworkType((int)statement.getLong(columnIndex25));
                        NetworkRequest networkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(columnIndex26));
                        boolean requiresCharging = ((int)statement.getLong(columnIndex27)) != 0;
                        boolean requiresDeviceIdle = ((int)statement.getLong(columnIndex28)) != 0;
                        boolean requiresBatteryNotLow = ((int)statement.getLong(columnIndex29)) != 0;
                        boolean requiresStorageNotLow = ((int)statement.getLong(columnIndex30)) != 0;
                        long contentTriggerUpdateDelayMillis = statement.getLong(columnIndex31);
                        long contentTriggerMaxDelayMillis = statement.getLong(columnIndex32);
                        LinkedHashSet contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(columnIndex33));
                        // The constraint columns are gathered into one Constraints object, which
                        // the record takes in place of the individual fields.
                        Constraints constraints = new Constraints(networkRequest,networkType,requiresCharging,requiresDeviceIdle,requiresBatteryNotLow,requiresStorageNotLow,contentTriggerUpdateDelayMillis,contentTriggerMaxDelayMillis, contentUriTriggers);
                        // Arguments must follow the WorkSpecRecord constructor order exactly; many
                        // neighbours share the type long or int, so swapping two would still
                        // compile.
                        workSpecRecord = new WorkSpecRecord(id,state,workerClassName,inputMergerClassName,input,output,initialDelay,intervalDuration,flexDuration,constraints,runAttemptCount,backoffPolicy,backoffDelayDuration,lastEnqueueTime,minimumRetentionDuration,scheduleRequestedAt,isRunInForeground,outOfQuotaPolicy,periodCount,generation,scheduleTimeOverride,scheduleTimeOverrideGeneration,stopReason,traceTag, backoffOnInterruptions);
                    }
                    return workSpecRecord;
                } finally {
                    statement.close();
                }
            }
            case 17 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                SqlStatement statement = db.prepare("SELECT state FROM workspec WHERE id=?");
                try{
                    statement.bindText(1,activityId);
                    WorkInfoState workInfoState = null;
                    if(statement.step()){
                        // Null comes back when no row exists or the state column is NULL;
                        // otherwise the int is converted to a WorkInfoState.
                        Integer state = statement.isNull(0) ? null:(int)statement.getLong(0);
                        if(state!=null) {
                            WorkInfoState resolvedState = WorkTypeConverters.intToState(state);
                            workInfoState =resolvedState;
                        }
                    }
                    return workInfoState;
                } finally {
                    statement.close();
                }
            }
            case 18 ->{
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // Ids of work carrying this name whose state is not 2, 3 or 5; IN only tests
                // membership, so an id listed several times in workname still appears once.
                String sql = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN " +
                        "(SELECT work_spec_id FROM workname WHERE name=?)";
                SqlStatement statement = db.prepare(sql);
                try{
                    statement.bindText(1,activityId);
                    ArrayList arrayList = new ArrayList();
                    while(statement.step()){
                        String id = statement.getText(0);
                        arrayList.add(id);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 19 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // An UPDATE evaluates every SET expression against the row's old values, so the
                // CASE sees the state before it becomes 5: old state 1 gives stop_reason 1, any
                // other gives -256.
                String sql =
                        "UPDATE workspec SET stop_reason = CASE " +
                                "WHEN state=1 THEN 1 " +
                                "ELSE -256 " +
                                "END, " +
                                "state=5 " +
                                "WHERE id=?";
                SqlStatement statement = db.prepare(sql);
                try{
                    statement.bindText(1,activityId);
                    statement.step();
                    // The count is taken from SqlChanges.getTotalChangedRows after step, once the
                    // UPDATE has run.
                    int count = SqlChanges.getTotalChangedRows(db);
                    return count;
                } finally {
                    statement.close();
                }
            }
            case 20->{
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // Resets run_attempt_count to 0 and, like code 19, returns the changed-row figure
                // from SqlChanges.
                SqlStatement statement = db.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                try{
                    statement.bindText(1,activityId);
                    statement.step();
                    return SqlChanges.getTotalChangedRows(db);
                } finally {
                    statement.close();
                }
            }
            case 21 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // The increment happens inside SQL, so read and write are one statement; an
                // unknown id changes nothing and still returns Schedulers.INSTANCE.
                SqlStatement statement = db.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                try {
                    statement.bindText(1,activityId);
                    statement.step();
                    return Schedulers.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 22 -> {
                SqlConnection db =(SqlConnection) connection;
                db.getClass();
                // Converts the output blob of each prerequisite of this work_spec_id to Data; the
                // newline and spaces inside the string are plain whitespace to the SQL parser.
                String sql ="SELECT output FROM workspec WHERE id IN\n" +
                        "             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)";

                SqlStatement statement = db.prepare(sql);
                try{
                    statement.bindText(1,activityId);
                    ArrayList arrayList = new ArrayList();
                    while(statement.step()) {
                        arrayList.add(DataConverters.fromByteArray(statement.getBlob(0)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 23 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // Counterpart of code 20: increments instead of resetting, and returns the
                // changed-row figure from SqlChanges.
                SqlStatement statement = db.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                try{
                    statement.bindText(1,activityId);
                    statement.step();
                    return SqlChanges.getTotalChangedRows(db);
                } finally {
                    statement.close();
                }
            }
            case 24 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // Deletes the workspec row with this id, with the same return convention as code
                // 12.
                SqlStatement statement = db.prepare("DELETE FROM workspec WHERE id=?");
                try{
                    statement.bindText(1,activityId);
                    statement.step();
                    return Schedulers.INSTANCE;
                } finally {
                    statement.close();
                }

            }
            case 25 -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                // Unlike code 18, no state filter applies: every work with this name comes back as
                // a WorkInfoTuple holding its id and converted state.
                SqlStatement statement = db.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");

                try{
                    statement.bindText(1,activityId);
                    ArrayList arrayList = new ArrayList();
                    while(statement.step()) {
                        String id = statement.getText(0);
                        WorkInfoState workInfoState = WorkTypeConverters.intToState((int) statement.getLong(1));
                        WorkInfoTuple tuple = new WorkInfoTuple();
                        tuple.id = id;
                        tuple.state = workInfoState;
                        arrayList.add(tuple);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            // Reached by every code not listed above, including negative ones; DISTINCT collapses
            // repeated tags, so each tag appears once in the list.
            default -> {
                SqlConnection db = (SqlConnection) connection;
                db.getClass();
                SqlStatement statement = db.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
                try{
                    statement.bindText(1,activityId);
                    ArrayList arrayList = new ArrayList();
                    while(statement.step()) {
                        String id = statement.getText(0);
                        arrayList.add(id);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }

            }
        }
    }

}
