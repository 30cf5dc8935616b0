/*
 * Puts many one-argument operations into one class: the constructor's int picks the operation, and
 * invoke casts the two captured values and its own argument to the types that operation expects.
 * Most variants take a DAO and a record and insert the record on the SqlConnection passed in.
 * Variants 14, 16 and 17 run SQL on the workspec table directly, and the rest forward to InMobi,
 * disk-cache, handler, serializer and result-sink code. Any Throwable, checked or not, leaves
 * invoke unchanged through sneakyThrow, so a wrong argument type surfaces as a ClassCastException
 * from invoke.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hf;
import com.inmobi.media.Jc;

import de.evlavo.cdand.model.api.PendingRequestAO;
import de.evlavo.cdand.model.db.PendingRequestDao_Impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.cache.DiskLruCache;

/**
 * Single-argument callback whose behaviour is selected by {@link #variant};
 * {@link #first} and {@link #second} hold the captured values.
 */
public final class WorkDbCallable implements SingleArgFunction {

    public final int variant;

    /**
     * For most variants the DAO or owning object; in variant 16 it is the work id, and in variant
     * 17 the output data.
     */
    public final Object first;

    /**
     * The record or value that goes with first; in variant 16 it holds the DAO.
     */
    public final Object second;

    public WorkDbCallable(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.variant;
            WorkSpec workSpec = null;
            // Returned by the variants that only have a side effect and no result of their own.
            Schedulers result = Schedulers.INSTANCE;
            Object obj2 = this.second;
            Object obj3 = this.first;
            switch (i) {
                case 0:
                    ProgressDaoImpl progressDaoImpl = (ProgressDaoImpl) obj3;
                    ProgressEntity progressEntity = (ProgressEntity) obj2;
                    SqlConnection sqlConnection = (SqlConnection) obj;
                    // Inserts through the DAO's adapter on the caller's connection; variants 10,
                    // 11, 12, 13, 15 and 18 follow the same pattern.
                    progressDaoImpl.insertAdapter.insert(sqlConnection, progressEntity);
                    return result;
                case 1:
                    // Passes the cache, the editor and the IOException argument to the library
                    // helper and returns its result.
                    return DiskLruCache.Editor.a((DiskLruCache) obj3, (DiskLruCache.Editor) obj2, (IOException) obj);
                case 2:
                    ((HandlerOwner) obj3).handler.removeCallbacks((DelayedRunnable) obj2);
                    return result;
                case 3:
                    // Variants 3 to 5 each pass the captured object, a different second value and
                    // the native ad argument to an overload of Jc.a and return its result.
                    return Jc.a((Jc) obj3, (AdMetaInfo) obj2, (InMobiNative) obj);
                case 4:
                    return Jc.a((Jc) obj3, (com.inmobi.media.lk) obj2, (InMobiNative) obj);
                case 5:
                    return Jc.a((Jc) obj3, (InMobiAdRequestStatus) obj2, (InMobiNative) obj);
                case 6:
                    Serializer keySerializer = (Serializer) obj3;
                    Serializer valueSerializer = (Serializer) obj2;
                    DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                    // Adds two elements, named key and value in that order, each with the
                    // descriptor of its serializer.
                    DescriptorBuilder.addElement(descriptorBuilder, "key", keySerializer.getDescriptor());
                    DescriptorBuilder.addElement(descriptorBuilder, "value", valueSerializer.getDescriptor());
                    return result;
                case 7:
                    Cancellable cancellable = (CancellableTask) obj3;
                    ResultSink resultSink = (ResultSink) obj2;
                    Payload payload = (Payload) obj;
                    // The task is cancelled before the payload is delivered to the sink.
                    cancellable.cancel(null);
                    ((ResultSinkImpl) resultSink).deliver(payload);
                    return result;
                case 8:
                    // Variant 8 handles one request and variant 9 an array of them, both on the
                    // connection passed in.
                    return PendingRequestDao_Impl.applyToRequest((PendingRequestDao_Impl) obj3, (PendingRequestAO) obj2, (SqlConnection) obj);
                case 9:
                    return PendingRequestDao_Impl.applyToRequests((PendingRequestDao_Impl) obj3, (PendingRequestAO[]) obj2, (SqlConnection) obj);
                case 10:
                    PreferenceDaoImpl preferenceDaoImpl = (PreferenceDaoImpl) obj3;
                    PreferenceEntity preferenceEntity = (PreferenceEntity) obj2;
                    SqlConnection sqlConnection2 = (SqlConnection) obj;
                    preferenceDaoImpl.insertAdapter.insert(sqlConnection2, preferenceEntity);
                    return result;
                case 11:
                    SystemIdInfoDaoImpl systemIdInfoDaoImpl = (SystemIdInfoDaoImpl) obj3;
                    SystemIdInfoEntity systemIdInfoEntity = (SystemIdInfoEntity) obj2;
                    SqlConnection sqlConnection3 = (SqlConnection) obj;
                    systemIdInfoDaoImpl.insertAdapter.insert(sqlConnection3, systemIdInfoEntity);
                    return result;
                case 12:
                    WorkNameDaoImpl workNameDaoImpl = (WorkNameDaoImpl) obj3;
                    WorkNameEntity workNameEntity = (WorkNameEntity) obj2;
                    SqlConnection sqlConnection4 = (SqlConnection) obj;
                    workNameDaoImpl.insertAdapter.insert(sqlConnection4, workNameEntity);
                    return result;
                case 13:
                    WorkTagDaoImpl workTagDaoImpl = (WorkTagDaoImpl) obj3;
                    WorkTagEntity workTagEntity = (WorkTagEntity) obj2;
                    SqlConnection sqlConnection5 = (SqlConnection) obj;
                    workTagDaoImpl.insertAdapter.insert(sqlConnection5, workTagEntity);
                    return result;
                case 14:
                    WorkInfoState workInfoState = (WorkInfoState) obj3;
                    String str = (String) obj2;
                    SqlConnection sqlConnection6 = (SqlConnection) obj;
                    // Here first is the new state and second is the work id.
                    SqlStatement prepare = sqlConnection6.prepare("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        // The state enum is stored as its integer code.
                        prepare.bindLong(1, WorkTypeConverters.stateToInt(workInfoState));
                        prepare.bindText(2, str);
                        prepare.step();
                        // Returns the connection's change count instead of the unit result.
                        return SqlChanges.changeCount(sqlConnection6);
                    } finally {
                        // The statement is closed even when binding or stepping throws.
                        prepare.close();
                    }
                case 15:
                    WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl) obj3;
                    WorkSpecRecord workSpecRecord = (WorkSpecRecord) obj2;
                    SqlConnection sqlConnection7 = (SqlConnection) obj;
                    workSpecDaoImpl.insertAdapter.insert(sqlConnection7, workSpecRecord);
                    return result;
                case 16:
                    // The roles are swapped compared with the insert variants: first is the id and
                    // second is the DAO.
                    String str2 = (String) obj3;
                    WorkSpecDaoImpl workSpecDaoImpl2 = (WorkSpecDaoImpl) obj2;
                    SqlConnection sqlConnection8 = (SqlConnection) obj;
                    // The column indexes used below follow this list, from 0 (id) to 22
                    // (stop_reason).
                    SqlStatement prepare2 = sqlConnection8.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id=?");
                    try {
                        prepare2.bindText(1, str2);
                        ArrayMap arrayMap = new ArrayMap(0);
                        ArrayMap arrayMap2 = new ArrayMap(0);
                        // First pass: every returned id gets an empty list in both maps, under the
                        // same key.
                        while (prepare2.step()) {
                            String tagKey = prepare2.getText(0);
                            if (!arrayMap.containsKey(tagKey)) {
                                arrayMap.put(tagKey, new ArrayList());
                            }
                            String progressKey = prepare2.getText(0);
                            if (!arrayMap2.containsKey(progressKey)) {
                                arrayMap2.put(progressKey, new ArrayList());
                            }
                        }
                        // Rewinds the statement so the row can be read again after the related
                        // queries run on the same connection.
                        prepare2.reset();
                        // Fills the tag lists, then the progress lists, for the collected ids.
                        workSpecDaoImpl2.fetchTags(sqlConnection8, arrayMap);
                        workSpecDaoImpl2.fetchProgress(sqlConnection8, arrayMap2);
                        // Only the first row becomes a WorkSpec; with no row the method returns
                        // null.
                        if (prepare2.step()) {
                            String id = prepare2.getText(0);
                            WorkInfoState state = WorkTypeConverters.intToState((int) prepare2.getLong(1));
                            EmptyData output = DataConverters.fromBytes(prepare2.getBlob(2));
                            int i2 = (int) prepare2.getLong(3);
                            int i3 = (int) prepare2.getLong(4);
                            long j = prepare2.getLong(14);
                            // The flags in columns 7 to 10 are true for any non-zero value, e.g.
                            // requires_charging 1 gives true; the network request from column 6 is
                            // passed before the network type from column 5.
                            Constraints constraints = new Constraints(WorkTypeConverters.bytesToNetworkRequest(prepare2.getBlob(6)), WorkTypeConverters.intToNetworkType((int) prepare2.getLong(5)), ((int) prepare2.getLong(7)) != 0, ((int) prepare2.getLong(8)) != 0, ((int) prepare2.getLong(9)) != 0, ((int) prepare2.getLong(10)) != 0, prepare2.getLong(11), prepare2.getLong(12), WorkTypeConverters.bytesToContentUriTriggers(prepare2.getBlob(13)));
                            // Both lists are looked up by the row's id, which the first pass put
                            // into each map.
                            List list = (List) MathUtils.requireValue(prepare2.getText(0), arrayMap);
                            List list2 = (List) MathUtils.requireValue(prepare2.getText(0), arrayMap2);
                            // Argument order differs from column order: initial_delay (column 14)
                            // follows output, and run_attempt_count and generation are placed
                            // separately.
                            workSpec = new WorkSpec(id, state, output, j, prepare2.getLong(15), prepare2.getLong(16), constraints, i2, WorkTypeConverters.intToBackoffPolicy((int) prepare2.getLong(17)), prepare2.getLong(18), prepare2.getLong(19), (int) prepare2.getLong(20), i3, prepare2.getLong(21), (int) prepare2.getLong(22), list, list2);
                        }
                        return workSpec;
                    } finally {
                        prepare2.close();
                    }
                case 17:
                    EmptyData emptyData = (EmptyData) obj3;
                    String str3 = (String) obj2;
                    SqlConnection sqlConnection9 = (SqlConnection) obj;
                    // Here first is the output data and second is the work id.
                    SqlStatement prepare3 = sqlConnection9.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        EmptyData emptyData2 = EmptyData.EMPTY;
                        // The data is serialised to bytes for the output column, and the unit
                        // result is returned, not a change count.
                        prepare3.bindBlob(1, DataConverters.toBytes(emptyData));
                        prepare3.bindText(2, str3);
                        prepare3.step();
                        return result;
                    } finally {
                        prepare3.close();
                    }
                case 18:
                    WorkSpecDependencyDaoImpl workSpecDependencyDaoImpl = (WorkSpecDependencyDaoImpl) obj3;
                    Dependency dependency = (Dependency) obj2;
                    SqlConnection sqlConnection10 = (SqlConnection) obj;
                    workSpecDependencyDaoImpl.insertAdapter.insert(sqlConnection10, dependency);
                    return result;
                default:
                    // Any variant number not listed above, including 19 and higher or a negative
                    // one, forwards its three values to com.inmobi.media.xa.a.
                    return com.inmobi.media.xa.a((com.inmobi.media.xa) obj3, (Hf) obj2, (com.inmobi.media.gi) obj);
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException pass through unwrapped, although invoke
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time; the RuntimeException return type
        // only lets callers write throw, and no value is ever returned.
        throw (T) thrown;
    }
}
