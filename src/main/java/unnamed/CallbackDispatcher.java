package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.PlaybackMetrics;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.telecom.Call;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.preference.Preference;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.cloudmessaging.CloudMessagingClient;
import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.ironsource.R6;
import com.ironsource.S6$a;
import com.evlavo.kontaktkarte.dialer.controller.CallBlockService;
import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.NumberRatings;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;

import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.util.AbstractPermissionUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

// One callback object shared by many call sites; kind selects the behaviour.
public final class CallbackDispatcher implements AcknowledgePurchaseResponseListener, EventConsumer, Cancellable,
        SuccessContinuation, Continuation, PlayerEventListener, ListenerEvent, Transformer, TrackSelectionFactory,
        OnCompleteListener, Combiner, ActionCallback, ResultCallback, Action, PreferenceClickAction, ResultListener,
        R6.a.a_2, ResultResolver {

    /**
     * kind selects the branch in each callback method. first and second are cast per kind, so a
     * mismatched pairing fails with ClassCastException only when the callback fires.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onEvent(ResultEmitter emitter) {
        ScopeContext scope = (ScopeContext) this.first;
        Block block = (Block) this.second;
        ScopeContext context = BundleUtils.newContext(CoroutineDefaults.DEFAULT, scope, true);
        DefaultSettings dispatcher = DispatcherDefaults.DEFAULT_LEVEL;
        // The default dispatcher is added only when the context is not already it and carries no
        // CoroutineProvider2.KEY element, so a caller-supplied one is kept.
        ScopeContext resolved = context != dispatcher && context.get(CoroutineProvider2.KEY) == null
                ? context.plus(dispatcher) : context;
        EmitterCoroutine coroutine = new EmitterCoroutine(resolved, emitter);
        ContinuationWrap wrapper = new ContinuationWrap(coroutine);
        // Cancellation is wired to the emitter before the coroutine starts, so a cancel during the
        // block already reaches it.
        DisposableUtils.setCancellable(emitter, new ActionWrapper(wrapper));
        coroutine.start(CoroutineStartMode.DEFAULT, coroutine, block);
    }

    @Override
    public void accept(Object value) {
        try {
            int kind = this.kind;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 1:
                    {
                        CallBlockService service = (CallBlockService) first;
                        Call.Details details = (Call.Details) second;
                        NumberData data = (NumberData) value;
                        int instanceCount = CallBlockService.instanceCount;
                        // Numbers already marked as spam are blocked at once. Others get a
                        // spam-contact lookup bounded by a 500 ms timeout.
                        if (data.isSpam()) {
                            service.blockCall(data, details);
                        } else {
                            AsyncSingle evlavoSpamContactByNumber = service.dataProvider
                                    .getEvlavoSpamContactByNumber(data.getPhoneNumber());
                            evlavoSpamContactByNumber.getClass();
                            TaskScheduler scheduler = TaskSchedulers.DEFAULT;
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            Objects.requireNonNull(unit, "unit is null");
                            Objects.requireNonNull(scheduler, "scheduler is null");
                            SpamCallAction onSuccess = new SpamCallAction(service, data, details, 1);
                            SpamCallAction onError = new SpamCallAction(service, data, details, 2);
                            SingleSubscriber subscriber = new ChainedSubscriber(0, onSuccess, onError);
                            try {
                                SubscribeWrapper wrapper = new SubscribeWrapper(subscriber);
                                // The subscriber sees onSubscribe before any signal. The timeout
                                // is armed before the source is subscribed, so a source that never
                                // answers still ends.
                                subscriber.onSubscribe(wrapper);
                                DisposableUtils.replace(wrapper.timeoutTask, scheduler.scheduleDirect(wrapper, 500L, unit));
                                evlavoSpamContactByNumber.subscribe(wrapper);
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable e) {
                                ErrorHandler.report(e);
                                Throwable failure = new NullPointerException("subscribeActual failed");
                                failure.initCause(e);
                                throw failure;
                            }
                        }
                        return;
                    }
                case 12:
                    {
                        ResolverContext context = (ResolverContext) first;
                        PageCallback callback = (PageCallback) second;
                        NumberRatings ratings = (NumberRatings) value;
                        // The registration is removed first so no further updates arrive for this
                        // request. The result is always page 1 with the ratings' total page count.
                        Registration registration = (Registration) context.registration;
                        if (registration != null) {
                            ((Remover) context.remover).remove(registration);
                            context.registration = null;
                        }
                        ArrayList list = context.toPageItems(ratings);
                        int totalPages = ratings.getTotalPages();
                        callback.accept(new PageResult(1, totalPages, list));
                        return;
                    }
                default:
                    {
                        NumberHolder holder = (NumberHolder) first;
                        PhoneNumber number = (PhoneNumber) second;
                        NumberData data = (NumberData) value;
                        NumberTypeResult result = ((NumberDataHelper) holder.lookup.helper).resolve(data);
                        // Results are appended, so a number resolved twice appears twice.
                        holder.results.add(new Pair(number, result));
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Object apply(Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 19:
                return NumberDataProvider.applyAmount((NumberDataProvider) first, (NumberDataProvider.Amount) second,
                        (NumberData) value);
            case 20:
                return NumberDataProvider.loadContactAndCache((NumberDataProvider) first, (NumberData) second,
                        (LocalContact) value);
            default:
                {
                    EventQueryHelper helper = (EventQueryHelper) first;
                    EventQuery query = (EventQuery) second;
                    SQLiteDatabase database = (SQLiteDatabase) value;
                    QueryLimit limit = helper.limit;
                    // The query's own type is read first, up to limit.count. The other types then
                    // fill the remainder in enum order. Example: limit 10 and 7 own-type rows
                    // leave 3 for the next type.
                    ArrayList list = helper.queryEvents(database, query, limit.count);
                    for (EventType type : EventType.values()) {
                        if (type != query.type) {
                            int remaining = limit.count - list.size();
                            if (remaining <= 0) {
                                break;
                            }
                            list.addAll(helper.queryEvents(database, query.withType(type), remaining));
                        }
                    }
                    HashMap map = new HashMap<>();
                    StringBuilder builder = new StringBuilder("event_id IN (");
                    for (int i = 0; i < list.size(); i++) {
                        builder.append(((EventEntry) list.get(i)).id);
                        if (i < list.size() - 1) {
                            builder.append(',');
                        }
                    }
                    StringBuilder selection = builder.append(')');
                    Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"},
                            selection.toString(), null, null, null, null);
                    try {
                        while (cursor.moveToNext()) {
                            long eventId = cursor.getLong(0);
                            // Metadata rows are grouped by event id into a set per event.
                            Set set = (Set) map.get(eventId);
                            if (set == null) {
                                set = new HashSet<>();
                                map.put(eventId, set);
                            }
                            set.add(new Metadata(cursor.getString(1), cursor.getString(2)));
                        }
                    } finally {
                        // The cursor is closed even if reading a row throws.
                        cursor.close();
                    }
                    // Entries with metadata are replaced in place, keeping list order. Entries
                    // without metadata stay as they are.
                    ListIterator iterator = list.listIterator();
                    while (iterator.hasNext()) {
                        EventEntry entry = (EventEntry) iterator.next();
                        long id = entry.id;
                        if (!map.containsKey(id)) {
                            continue;
                        }
                        EventBuilder eventBuilder = entry.template.newBuilder();
                        for (Metadata metadata : (Set<Metadata>) map.get(id)) {
                            eventBuilder.addMetadata(metadata.name, metadata.value);
                        }
                        EventQuery entryQuery = entry.query;
                        EventTemplate template = eventBuilder.build();
                        iterator.set(new EventEntry(id, entryQuery, template));
                    }
                    return list;
                }
        }
    }

    @Override
    public void onPlayerEvents(Object listener, SparseKeys events) {
        TrackGroupHolder holder = (TrackGroupHolder) this.first;
        PlayerHandle player = (PlayerHandle) this.second;
        PlaybackMetricsCollector collector = (PlaybackMetricsCollector) listener;
        SparseArray groups = holder.groups;
        SparseArray array = new SparseArray<>(events.flags.size());
        // Each flagged event's state is snapshotted before any handler runs. A flagged key with no
        // state fails here with NullPointerException from getClass.
        for (int i = 0; i < events.flags.size(); i++) {
            int key = events.keyAt(i);
            TrackGroupState state = (TrackGroupState) groups.get(key);
            state.getClass();
            array.append(key, state);
        }
        collector.getClass();
        if (events.flags.size() != 0) {
            int i = 0;
            while (true) {
                int size = events.flags.size();
                int autoTransition = 1;
                if (i >= size) {
                    break;
                }
                int key = events.keyAt(i);
                TrackGroupState state = (TrackGroupState) array.get(key);
                state.getClass();
                ContentTracker tracker = collector.tracker;
                if (key == 0) {
                    // Timeline change, under the tracker lock. Periods that are no longer valid in
                    // the new timeline or have finished are dropped. The current period is cleared
                    // before its session-finished call.
                    synchronized (tracker) {
                        tracker.listener.getClass();
                        TimelineSnapshot previous = tracker.currentTimeline;
                        tracker.currentTimeline = state.timeline;
                        Iterator iterator = tracker.periodsById.values().iterator();
                        while (iterator.hasNext()) {
                            TrackedPeriod period = (TrackedPeriod) iterator.next();
                            if (period.stillValid(previous, tracker.currentTimeline) && !period.isFinished(state)) {
                                continue;
                            }
                            iterator.remove();
                            if (period.active) {
                                if (period.id.equals(tracker.lastId)) {
                                    tracker.clearCurrentPeriod(period);
                                }
                                tracker.listener.onSessionFinished(state, period.id);
                            }
                        }
                        tracker.updateSessions(state);
                    }
                } else if (key == 11) {
                    int discontinuity = collector.discontinuity;
                    synchronized (tracker) {
                        tracker.listener.getClass();
                        if (discontinuity != 0) {
                            autoTransition = 0;
                        }
                        Iterator iterator = tracker.periodsById.values().iterator();
                        while (iterator.hasNext()) {
                            TrackedPeriod period = (TrackedPeriod) iterator.next();
                            if (period.isFinished(state)) {
                                iterator.remove();
                                if (period.active) {
                                    boolean isCurrent = period.id.equals(tracker.lastId);
                                    if (autoTransition != 0 && isCurrent) {
                                        boolean flag = period.flag;
                                    }
                                    if (isCurrent) {
                                        tracker.clearCurrentPeriod(period);
                                    }
                                    tracker.listener.onSessionFinished(state, period.id);
                                }
                            }
                        }
                        tracker.updateSessions(state);
                    }
                } else {
                    tracker.updateSessionsForEvent(state);
                }
                i++;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (events.flags.get(0)) {
                TrackGroupState state = (TrackGroupState) array.get(0);
                state.getClass();
                if (collector.playbackMetricsBuilder != null) {
                    collector.updateTimelineMetrics(state.timeline, state.periodId);
                }
            }
            if (events.flags.get(2) && collector.playbackMetricsBuilder != null) {
                PlayerImpl impl = (PlayerImpl) player;
                impl.ensureReady();
                ListCursor cursor = ((TrackSelectionState) impl.playbackInfo.trackSelection.tracks).groups.listIterator(0);
                DrmData drmData;
                // Finds the DRM data of the first selected format that has any, across renderer
                // configs in order.
                search: while (true) {
                    if (!cursor.hasNext()) {
                        drmData = null;
                        break;
                    }
                    RendererConfig config = (RendererConfig) cursor.next();
                    for (int j = 0; j < config.length; j++) {
                        if (config.selected[j]) {
                            drmData = config.group.formats[j].drmData;
                            if (drmData != null) {
                                break search;
                            }
                        }
                    }
                }
                if (drmData != null) {
                    PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) collector.playbackMetricsBuilder;
                    int j = 0;
                    // The first known scheme decides the reported DRM type.
                    while (true) {
                        int drmType;
                        if (j < drmData.schemeCount) {
                            UUID uuid = drmData.schemes[j].uuid;
                            if (uuid.equals(Uuids.WIDEVINE)) {
                                drmType = 3;
                            } else if (uuid.equals(Uuids.PLAYREADY)) {
                                drmType = 2;
                            } else {
                                if (!uuid.equals(Uuids.CLEARKEY)) {
                                    j++;
                                    continue;
                                }
                                drmType = 6;
                            }
                        } else {
                            drmType = 1;
                        }
                        MetricsApi.setDrmType(builder, drmType);
                        break;
                    }
                }
            }
            if (events.flags.get(1011)) {
                collector.droppedFrames++;
            }
            // Every path below leaves newState at 13. The state machine further down overwrites it
            // in most cases.
            PlaybackError error = collector.playbackError;
            int newState;
            if (error == null) {
                newState = 13;
            } else {
                int errorCode = error.errorCode;
                Context context = collector.context;
                int modeFlag = collector.mode == 4 ? 1 : 0;
                ErrorInfo info;
                // Error code 1001 maps straight to 20. Otherwise IOException causes are classified
                // first and the renderer fields only matter for other causes. Every ErrorInfo
                // built here uses 2 as its last argument.
                if (errorCode != 1001) {
                    int rendererFailure;
                    int rendererCode;
                    if (error instanceof RendererError) {
                        RendererError rendererError = (RendererError) error;
                        if (rendererError.kind == 1) {
                            rendererFailure = 1;
                        } else {
                            rendererFailure = 0;
                        }
                        rendererCode = rendererError.code;
                    } else {
                        rendererFailure = 0;
                        rendererCode = 0;
                    }
                    Throwable cause = error.getCause();
                    cause.getClass();
                    if (cause instanceof IOException) {
                        if (cause instanceof InvalidResponseException) {
                            int responseCode = ((InvalidResponseException) cause).responseCode;
                            info = new ErrorInfo(5, responseCode, 2);
                            newState = 13;
                        } else if (!(cause instanceof UdpException) && !(cause instanceof StreamParseException)) {
                            boolean isHttp = cause instanceof HttpException;
                            if (!isHttp && !(cause instanceof ConnectionException)) {
                                // Error code 1002 outranks the DRM and file checks for IOException
                                // causes that are neither HTTP nor connection failures.
                                if (errorCode == 1002) {
                                    info = new ErrorInfo(21, 0, 2);
                                    newState = 13;
                                } else if (cause instanceof DrmException) {
                                    Throwable drmCause = cause.getCause();
                                    drmCause.getClass();
                                    int sdkInt = AudioUtil.SDK_INT;
                                    // The state exception's diagnostic value becomes the sub-code.
                                    // mapDrmError results 6002-6005 choose 24, 28, 25 and 26, and
                                    // anything else chooses 27.
                                    if (sdkInt >= 21 && drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        int diagnostic = AudioUtil.getDiagnosticInt(
                                                ((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                        int code;
                                        switch (AudioUtil.mapDrmError(diagnostic)) {
                                            case 6002:
                                                code = 24;
                                                break;
                                            case 6003:
                                                code = 28;
                                                break;
                                            case 6004:
                                                code = 25;
                                                break;
                                            case 6005:
                                                code = 26;
                                                break;
                                            default:
                                                code = 27;
                                                break;
                                        }
                                        info = new ErrorInfo(code, diagnostic, 2);
                                    } else if (sdkInt >= 23 && drmCause instanceof MediaDrmResetException) {
                                        info = new ErrorInfo(27, 0, 2);
                                    } else if (drmCause instanceof NotProvisionedException) {
                                        info = new ErrorInfo(24, 0, 2);
                                    } else if (drmCause instanceof DeniedByServerException) {
                                        info = new ErrorInfo(29, 0, 2);
                                    } else if (drmCause instanceof DrmSessionException) {
                                        info = new ErrorInfo(23, 0, 2);
                                    } else if (drmCause instanceof DrmKeysExpiredException) {
                                        info = new ErrorInfo(28, 0, 2);
                                    } else {
                                        info = new ErrorInfo(30, 0, 2);
                                    }
                                    newState = 13;
                                } else if (cause instanceof FileException && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable fileCause = cause.getCause();
                                    fileCause.getClass();
                                    Throwable rootCause = fileCause.getCause();
                                    // A missing file whose root cause is EACCES maps to 32. Any
                                    // other missing file maps to 31.
                                    if (AudioUtil.SDK_INT >= 21 && rootCause instanceof ErrnoException
                                            && ((ErrnoException) rootCause).errno == OsConstants.EACCES) {
                                        info = new ErrorInfo(32, 0, 2);
                                    } else {
                                        info = new ErrorInfo(31, 0, 2);
                                    }
                                    newState = 13;
                                } else {
                                    info = new ErrorInfo(9, 0, 2);
                                    newState = 13;
                                }
                            } else if (NetworkTypeMonitor.getInstance(context).getNetworkType() != 1) {
                                Throwable networkCause = cause.getCause();
                                if (networkCause instanceof UnknownHostException) {
                                    info = new ErrorInfo(6, 0, 2);
                                    newState = 13;
                                } else if (networkCause instanceof SocketTimeoutException) {
                                    info = new ErrorInfo(7, 0, 2);
                                    newState = 13;
                                } else if (!isHttp || ((HttpException) cause).type != 1) {
                                    info = new ErrorInfo(8, 0, 2);
                                    newState = 13;
                                } else {
                                    info = new ErrorInfo(4, 0, 2);
                                    newState = 13;
                                }
                            } else {
                                info = new ErrorInfo(3, 0, 2);
                                newState = 13;
                            }
                        } else {
                            info = new ErrorInfo(modeFlag != 0 ? 10 : 11, 0, 2);
                            newState = 13;
                        }
                    } else {
                        int drmCode = 24;
                        // A renderer failure with code 0 or 1 maps to 35, code 3 to 15 and code 2
                        // to 23. Other causes are classified by exception type.
                        if (rendererFailure != 0 && (rendererCode == 0 || rendererCode == 1)) {
                            info = new ErrorInfo(35, 0, 2);
                            newState = 13;
                        } else if (rendererFailure != 0 && rendererCode == 3) {
                            info = new ErrorInfo(15, 0, 2);
                            newState = 13;
                        } else if (rendererFailure == 0 || rendererCode != 2) {
                            if (cause instanceof DecoderInitException) {
                                int diagnostic = AudioUtil.getDiagnosticInt(((DecoderInitException) cause).diagnosticInfo);
                                newState = 13;
                                info = new ErrorInfo(13, diagnostic, 2);
                            } else {
                                newState = 13;
                                if (cause instanceof CodecDecodeException) {
                                    int codecError = ((CodecDecodeException) cause).errorCode;
                                    info = new ErrorInfo(14, codecError, 2);
                                } else if (cause instanceof OutOfMemoryError) {
                                    info = new ErrorInfo(14, 0, 2);
                                } else if (cause instanceof AudioTrackInitException) {
                                    int audioTrackState = ((AudioTrackInitException) cause).audioTrackState;
                                    info = new ErrorInfo(17, audioTrackState, 2);
                                } else if (cause instanceof WriteException) {
                                    int writeError = ((WriteException) cause).errorCode;
                                    info = new ErrorInfo(18, writeError, 2);
                                } else if (cause instanceof MediaCodec.CryptoException) {
                                    int cryptoError = ((MediaCodec.CryptoException) cause).getErrorCode();
                                    // Same bucket table as the MediaDrm case. drmCode starts at
                                    // 24, so 6002 keeps 24, and the raw crypto error code is the
                                    // sub-code.
                                    switch (AudioUtil.mapDrmError(cryptoError)) {
                                        case 6002:
                                            break;
                                        case 6003:
                                            drmCode = 28;
                                            break;
                                        case 6004:
                                            drmCode = 25;
                                            break;
                                        case 6005:
                                            drmCode = 26;
                                            break;
                                        default:
                                            drmCode = 27;
                                            break;
                                    }
                                    info = new ErrorInfo(drmCode, cryptoError, 2);
                                } else {
                                    info = new ErrorInfo(22, 0, 2);
                                }
                            }
                        } else {
                            info = new ErrorInfo(23, 0, 2);
                            newState = 13;
                        }
                    }
                } else {
                    info = new ErrorInfo(20, 0, 2);
                    newState = 13;
                }
                collector.reporter.reportPlaybackErrorEvent(MetricsBuilder.playbackErrorBuilder()
                        .setTimeSinceCreatedMillis(elapsedRealtime - collector.startRealtime)
                        .setErrorCode(info.errorCode).setSubErrorCode(info.subErrorCode).setException(error).build());
                // The error is cleared once reported, so each playback error produces exactly one
                // error event.
                collector.hasPendingUpdate = true;
                collector.playbackError = null;
            }
            if (events.flags.get(2)) {
                PlayerImpl impl = (PlayerImpl) player;
                impl.ensureReady();
                TrackSelectionState tracks = (TrackSelectionState) impl.playbackInfo.trackSelection.tracks;
                boolean hasVideo = tracks.isTypeSelected(2);
                boolean hasAudio = tracks.isTypeSelected(1);
                boolean hasText = tracks.isTypeSelected(3);
                // Formats are cleared only when at least one of video, audio or text is selected.
                // isTypeSelected uses 2, 1 and 3 for video, audio and text, while
                // notifyTrackChange uses 1, 0 and 2.
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !AudioUtil.areEqual(collector.videoFormat, null)) {
                        collector.videoFormat = null;
                        collector.notifyTrackChange(1, elapsedRealtime, null);
                    }
                    if (!hasAudio && !AudioUtil.areEqual(collector.audioFormat, null)) {
                        collector.audioFormat = null;
                        collector.notifyTrackChange(0, elapsedRealtime, null);
                    }
                    if (!hasText && !AudioUtil.areEqual(collector.textFormat, null)) {
                        collector.textFormat = null;
                        collector.notifyTrackChange(2, elapsedRealtime, null);
                    }
                }
            }
            if (collector.hasPending(collector.pendingVideo)) {
                AudioInputFormat format = (AudioInputFormat) collector.pendingVideo.first;
                // A pending video format waits until its height is known (not -1). Audio and text
                // are applied at once.
                if (format.height != -1) {
                    if (!AudioUtil.areEqual(collector.videoFormat, format)) {
                        collector.videoFormat = format;
                        collector.notifyTrackChange(1, elapsedRealtime, format);
                    }
                    collector.pendingVideo = null;
                }
            }
            if (collector.hasPending(collector.pendingAudio)) {
                AudioInputFormat format = (AudioInputFormat) collector.pendingAudio.first;
                if (!AudioUtil.areEqual(collector.audioFormat, format)) {
                    collector.audioFormat = format;
                    collector.notifyTrackChange(0, elapsedRealtime, format);
                }
                collector.pendingAudio = null;
            }
            if (collector.hasPending(collector.pendingText)) {
                AudioInputFormat format = (AudioInputFormat) collector.pendingText.first;
                if (!AudioUtil.areEqual(collector.textFormat, format)) {
                    collector.textFormat = format;
                    collector.notifyTrackChange(2, elapsedRealtime, format);
                }
                collector.pendingText = null;
            }
            int networkType;
            // Monitor types map to reported types as 0->0, 1->9, 2->2, 3->4, 4->5, 5->6, 7->3,
            // 9->8 and 10->7. Any other value maps to 1, and an event is sent only when the mapped
            // value changes.
            switch (NetworkTypeMonitor.getInstance(collector.context).getNetworkType()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
                default:
                    networkType = 1;
                    break;
            }
            if (networkType != collector.networkType) {
                collector.networkType = networkType;
                collector.reporter.reportNetworkEvent(MetricsBuilder.networkEventBuilder().setNetworkType(networkType)
                        .setTimeSinceCreatedMillis(elapsedRealtime - collector.startRealtime).build());
            }
            PlayerImpl playerImpl = (PlayerImpl) player;
            if (playerImpl.getPlaybackState() != 2) {
                collector.isBuffering = false;
            }
            playerImpl.ensureReady();
            int fallbackState;
            if (playerImpl.playbackInfo.error == null) {
                collector.hasSeenReady = false;
                fallbackState = 10;
            } else {
                SparseBooleanArray flags = events.flags;
                fallbackState = 10;
                if (flags.get(10)) {
                    collector.hasSeenReady = true;
                }
            }
            int playbackState = playerImpl.getPlaybackState();
            // Buffering outranks everything and gives 5. When hasSeenReady is set, newState keeps
            // 13.
            if (collector.isBuffering) {
                newState = 5;
            } else if (!collector.hasSeenReady) {
                if (playbackState == 4) {
                    newState = 11;
                } else {
                    newState = 12;
                    if (playbackState == 2) {
                        int current = collector.playbackState;
                        // Buffering at the start (previous state 0, 2 or 12) gives 2. Paused gives
                        // 7, playing unsuppressed gives 6, and playing suppressed gives 10.
                        if (current == 0 || current == 2 || current == 12) {
                            newState = 2;
                        } else if (!playerImpl.isPlaying()) {
                            newState = 7;
                        } else {
                            playerImpl.ensureReady();
                            if (playerImpl.playbackInfo.suppressionReason == 0) {
                                newState = 6;
                            } else {
                                newState = fallbackState;
                            }
                        }
                    } else {
                        // Ready state 3 gives 4 when paused, 3 when playing and 9 when suppressed.
                        // State 1 keeps 13 unless nothing was reported yet. Any other state
                        // repeats the previous one.
                        fallbackState = 3;
                        if (playbackState != 3) {
                            if (playbackState != 1 || collector.playbackState == 0) {
                                newState = collector.playbackState;
                            }
                        } else if (!playerImpl.isPlaying()) {
                            newState = 4;
                        } else {
                            playerImpl.ensureReady();
                            if (playerImpl.playbackInfo.suppressionReason != 0) {
                                newState = 9;
                            } else {
                                newState = fallbackState;
                            }
                        }
                    }
                }
            }
            // A state event is reported only on change, timed from startRealtime.
            if (collector.playbackState != newState) {
                collector.playbackState = newState;
                collector.hasPendingUpdate = true;
                collector.reporter.reportPlaybackStateEvent(MetricsBuilder.playbackStateBuilder()
                        .setState(collector.playbackState)
                        .setTimeSinceCreatedMillis(elapsedRealtime - collector.startRealtime).build());
            }
            // Event 1028 drops every tracked period. The current one is cleared first, and the
            // listener is null-checked before each finished call.
            if (events.flags.get(1028)) {
                ContentTracker tracker = collector.tracker;
                TrackGroupState state = (TrackGroupState) array.get(1028);
                state.getClass();
                synchronized (tracker) {
                    String lastId = tracker.lastId;
                    if (lastId != null) {
                        TrackedPeriod period = (TrackedPeriod) tracker.periodsById.get(lastId);
                        period.getClass();
                        tracker.clearCurrentPeriod(period);
                    }
                    Iterator iterator = tracker.periodsById.values().iterator();
                    while (iterator.hasNext()) {
                        TrackedPeriod period = (TrackedPeriod) iterator.next();
                        iterator.remove();
                        if (period.active) {
                            PlaybackMetricsCollector sessionListener = tracker.listener;
                            if (sessionListener != null) {
                                sessionListener.onSessionFinished(state, period.id);
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
    }

    @Override
    public void cancel() {
        S6$a.b((Handler) first, (Runnable) second);
    }

    @Override
    public SelectionList createTrackSelections(int rendererIndex, TrackGroupInfo group, int[] support) {
        int kind = this.kind;
        Object second = this.second;
        TrackSelectionParams params = (TrackSelectionParams) this.first;
        switch (kind) {
            case 10:
                {
                    int mixedSupport = ((int[]) second)[rendererIndex];
                    int viewportWidth = params.viewportWidth;
                    int viewportHeight = params.viewportHeight;
                    boolean orientationMayChange = params.orientationMayChange;
                    int maxPixels;
                    // An unbounded viewport in either dimension leaves the cap at
                    // Integer.MAX_VALUE. The cap also stays there when no format reaches 98% of
                    // its fitted size, and then every format is within the viewport.
                    if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                        maxPixels = Integer.MAX_VALUE;
                        for (int i = 0; i < group.length; i++) {
                            AudioInputFormat format = group.formats[i];
                            int width = format.width;
                            int height = format.height;
                            if (width > 0 && height > 0) {
                                int targetHeight;
                                int targetWidth;
                                // When the orientation may change and the format's
                                // landscape/portrait shape differs from the viewport's, the
                                // viewport sides are swapped before fitting.
                                if (orientationMayChange
                                        && (width > height ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                                    targetHeight = viewportWidth;
                                    targetWidth = viewportHeight;
                                } else {
                                    targetWidth = viewportWidth;
                                    targetHeight = viewportHeight;
                                }
                                // Each format is fitted into the viewport at its own aspect ratio,
                                // rounding up. Example: viewport 1920x1080 and format 1280x720
                                // give 1280*1080 = 1382400 and 720*1920 = 1382400, so the point is
                                // (1920, ceil(1382400/1280)) = (1920, 1080).
                                int scaledWidth = width * targetHeight;
                                int scaledHeight = height * targetWidth;
                                Point point;
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(targetWidth, AudioUtil.ceilDivide(scaledHeight, width));
                                } else {
                                    point = new Point(AudioUtil.ceilDivide(scaledWidth, height), targetHeight);
                                }
                                int formatWidth = format.width;
                                int pixels = formatWidth * height;
                                // A format counts only if it reaches 98% of the fitted size in
                                // both dimensions. The smallest such pixel count becomes the cap.
                                // In the example 1280x720 falls short of 1881 wide, while
                                // 1920x1080 passes and sets the cap to 2073600.
                                if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F)
                                        && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    } else {
                        maxPixels = Integer.MAX_VALUE;
                    }
                    ListBuilder builder = ImmutableLists.builder();
                    for (int i = 0; i < group.length; i++) {
                        AudioInputFormat format = group.formats[i];
                        int width = format.width;
                        int height;
                        int pixels;
                        if (width != -1 && (height = format.height) != -1) {
                            pixels = width * height;
                        } else {
                            pixels = -1;
                        }
                        // With no cap every format is within the viewport, even one of unknown
                        // size. With a cap, unknown sizes (-1) are outside it. In the example
                        // 1280x720 (921600) is within and 3840x2160 is not.
                        boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
                        builder.append(new TrackSelectionItem(rendererIndex, group, i, params, support[i], mixedSupport,
                                withinViewport));
                    }
                    return builder.build();
                }
            default:
                {
                    String language = (String) second;
                    ListBuilder builder = ImmutableLists.builder();
                    for (int i = 0; i < group.length; i++) {
                        builder.append(new TextTrackSelectionItem(rendererIndex, group, i, params, support[i], language));
                    }
                    return builder.build();
                }
        }
    }

    @Override
    public void onResult(CallResult result) {
        ResultCallback firstCallback = (ResultCallback) this.first;
        ResultCallback secondCallback = (ResultCallback) this.second;
        // The second callback is not called if the first throws.
        firstCallback.onResult(result);
        secondCallback.onResult(result);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ActivityLauncher launcher = (ActivityLauncher) this.first;
        Context activity = (Activity) this.second;
        // The request time is recorded before launching the call-screening role request. Returning
        // true consumes the click.
        RoleChecker.lastRequestTime = System.currentTimeMillis();
        launcher.launch(((RoleManager) activity.getSystemService("role"))
                .createRequestRoleIntent("android.app.role.CALL_SCREENING"), null);
        return true;
    }

    @Override
    public void invoke(Object listener) {
        TrackGroupState state = (TrackGroupState) this.first;
        SelectionChange change = (SelectionChange) this.second;
        PlaybackMetricsCollector collector = (PlaybackMetricsCollector) listener;
        collector.getClass();
        TrackDescriptor periodId = state.periodId;
        if (periodId != null) {
            AudioInputFormat format = change.format;
            format.getClass();
            ContentTracker tracker = collector.tracker;
            TimelineSnapshot timeline = state.timeline;
            periodId.getClass();
            String sessionId = tracker.sessionIdFor(timeline, periodId);
            NumberDataHelper pending = new NumberDataHelper(24, format, sessionId);
            int trackType = change.trackType;
            // Track types 0 and 2 both set the pending video format, 1 sets audio and 3 sets text.
            // Any other type is dropped, and nothing is stored without a period id.
            if (trackType != 0) {
                if (trackType == 1) {
                    collector.pendingAudio = pending;
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    collector.pendingText = pending;
                    return;
                }
            }
            collector.pendingVideo = pending;
            return;
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        PurchaseUpdateListener handler = (BillingUpdateHandler) this.first;
        Purchase purchase = (Purchase) this.second;
        // Response code 0 moves the token from pending to acknowledged. Any other code is handed
        // to onPurchasesUpdated with just this purchase.
        if (result.getResponseCode() == 0) {
            AckTracker tracker = handler.ackTracker;
            tracker.pendingTokens.remove(purchase.getPurchaseToken());
            tracker.acknowledgedTokens.add(purchase.getPurchaseToken());
            return;
        }
        handler.onPurchasesUpdated(result, Collections.singletonList(purchase));
    }

    @Override
    public void onActivityResult(Object result) {
        AbstractPermissionUtils permissionUtils = (PermissionChecker) this.first;
        Activity activity = (InAppBillingActivity) this.second;
        if (permissionUtils.shouldOpenSettings((Map) result, activity)) {
            activity.startActivity(PermissionChecker.createAppSettingsIntent(activity));
        }
    }

    @Override
    public void onCancel() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 9:
                {
                    Animator animator = (Animator) first;
                    androidx.fragment.app.v operation = (androidx.fragment.app.v) second;
                    // end() jumps the animator to its final state instead of leaving it mid-way.
                    animator.end();
                    if (androidx.fragment.app.q.G(2)) {
                        Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
                    }
                    return;
                }
            default:
                {
                    CancellableTask task = (CancellableTask) first;
                    DispatchRunnable2 runnable = (DispatchRunnable2) second;
                    // The task is cancelled before the runnable runs.
                    task.cancel();
                    runnable.run();
                    return;
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        ((DismissListener) first).onDismiss((Intent) second);
    }

    @Override
    public Object resolveValue(ResolverContext container) {
        int kind = this.kind;
        Object second = this.second;
        String name = (String) this.first;
        switch (kind) {
            case 2:
                {
                    DependencyNode node = (DependencyNode) second;
                    try {
                        // endSection is in finally, so a throwing factory still closes the trace
                        // section on this thread.
                        Trace.beginSection(name);
                        return node.factory.resolveValue(container);
                    } finally {
                        Trace.endSection();
                    }
                }
            default:
                {
                    SettingLevel level = (SettingLevel) second;
                    Context context = (Context) container.get(Context.class);
                    int levelKind = level.kind;
                    String s = "";
                    // Unavailable values resolve to the empty string. Form factor is checked in
                    // the order tv, watch, auto, embedded, and the first match wins.
                    switch (levelKind) {
                        case 25:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                if (applicationInfo != null) {
                                    s = String.valueOf(applicationInfo.targetSdkVersion);
                                }
                                break;
                            }
                        case 26:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                if (applicationInfo != null) {
                                    s = String.valueOf(applicationInfo.minSdkVersion);
                                }
                                break;
                            }
                        case 27:
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                                s = "tv";
                                break;
                            }
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                s = "watch";
                                break;
                            }
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                s = "auto";
                                break;
                            }
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                s = "embedded";
                            }
                            break;
                        default:
                            {
                                String installerPackageName = context.getPackageManager()
                                        .getInstallerPackageName(context.getPackageName());
                                if (installerPackageName != null) {
                                    s = FirebaseCommonRegistrar.a(installerPackageName);
                                }
                                break;
                            }
                    }
                    return new SettingValue(name, s);
                }
        }
    }

    @Override
    public void run() {
        ObservableApiClient.removeHotObservable((ObservableApiClient) first, (String) second);
    }

    @Override
    public Object then(Task task) {
        try {
            int kind = this.kind;
            int retryable = 1;
            switch (kind) {
                case 4:
                    return ((ConfigStorageClient) this.first).fetch(task, 0L, (HashMap) this.second);
                case 5:
                    {
                        ConfigStorageClient client = (ConfigStorageClient) this.first;
                        Date fetchTime = (Date) this.second;
                        // last_fetch_status is -1 after success, 2 after throttling and 1 after
                        // any other failure. A failed task with no exception writes nothing.
                        if (task.isSuccessful()) {
                            CachedStore metadata = (CachedStore) client.metadata;
                            synchronized (metadata.lock) {
                                metadata.prefs.edit().putInt("last_fetch_status", -1)
                                        .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                            }
                        } else {
                            Exception exception = task.getException();
                            if (exception != null) {
                                boolean throttled = exception instanceof ThrottledException;
                                CachedStore metadata = (CachedStore) client.metadata;
                                Object lock = metadata.lock;
                                if (throttled) {
                                    synchronized (lock) {
                                        metadata.prefs.edit().putInt("last_fetch_status", 2).apply();
                                    }
                                } else {
                                    synchronized (lock) {
                                        metadata.prefs.edit().putInt("last_fetch_status", 1).apply();
                                    }
                                }
                            }
                        }
                        // The original task is returned so the chain keeps its outcome.
                        return task;
                    }
                case 6:
                    {
                        FetchClient client = (FetchClient) this.first;
                        Task connectionTask = (Task) this.second;
                        Clock clock = client.clock;
                        InputStream inputStream = null;
                        InputStream openedStream = null;
                        InputStream errorStream = null;
                        Integer statusCode = null;
                        int responseCode;
                        connected: {
                            Throwable failure;
                            failed: {
                                IOException ioException;
                                try {
                                    try {
                                        openedStream = null;
                                        errorStream = null;
                                        statusCode = null;
                                        if (!connectionTask.isSuccessful()) {
                                            throw new IOException(connectionTask.getException());
                                        }
                                        openedStream = (client.connection = (HttpURLConnection) connectionTask.getResult())
                                                .getInputStream();
                                        inputStream = openedStream;
                                        errorStream = client.connection.getErrorStream();
                                        responseCode = client.connection.getResponseCode();
                                        statusCode = responseCode;
                                        if (responseCode == 200) {
                                            synchronized (client) {
                                                // A 200 response restores the retry budget to 8 and
                                                // clears the backoff before the stream reader starts
                                                // listening.
                                                client.retriesRemaining = 8;
                                            }
                                            client.metadata.setBackoff(0, CachedStore.DEFAULT_BACKOFF);
                                            (client.streamReader = client.createStreamReader(client.connection)).listen();
                                        }
                                        break connected;
                                    } catch (IOException e) {
                                        ioException = e;
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                inputStream = openedStream;
                                try {
                                    // In the background, an IO failure restores the full retry
                                    // budget instead of logging.
                                    if (client.inBackground) {
                                        synchronized (client) {
                                            client.retriesRemaining = 8;
                                        }
                                    } else {
                                        Log.d("FirebaseRemoteConfig",
                                                "Exception connecting to real-time RC backend. Retrying the connection...",
                                                ioException);
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                client.closeStreams(inputStream, errorStream);
                                // connecting is cleared under the client lock on every exit path,
                                // so a later attempt can start.
                                synchronized (client) {
                                    client.connecting = false;
                                }
                                // A null statusCode means no response was read. That counts as
                                // retryable unless the client is in the background.
                                if (client.inBackground || statusCode != null && !FetchClient.isRetryableStatus(statusCode)) {
                                    retryable = 0;
                                }
                                if (retryable != 0) {
                                    client.recordFailedAttempt(new Date(clock.currentTimeMillis()));
                                }
                                if (retryable == 0 && statusCode.intValue() != 200) {
                                    String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                            statusCode);
                                    // For 403 the message is replaced by the error text parsed
                                    // from the connection's error stream.
                                    String errorMessage = statusCode.intValue() == 403
                                            ? FetchClient.parseErrorMessage(client.connection.getErrorStream()) : message;
                                    new RealtimeException(statusCode.intValue(), errorMessage, 0);
                                    client.propagateError();
                                    client.connection = null;
                                    client.streamReader = null;
                                    return Tasks.forResult(null);
                                }
                                client.retryConnection();
                                client.connection = null;
                                client.streamReader = null;
                                return Tasks.forResult(null);
                            }
                            client.closeStreams(inputStream, errorStream);
                            synchronized (client) {
                                client.connecting = false;
                            }
                            if (client.inBackground || statusCode != null && !FetchClient.isRetryableStatus(statusCode)) {
                                retryable = 0;
                            }
                            if (retryable != 0) {
                                client.recordFailedAttempt(new Date(clock.currentTimeMillis()));
                            }
                            if (retryable == 0 && statusCode.intValue() != 200) {
                                String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                        statusCode);
                                String errorMessage = statusCode.intValue() == 403
                                        ? FetchClient.parseErrorMessage(client.connection.getErrorStream()) : message;
                                new RealtimeException(statusCode.intValue(), errorMessage, 0);
                                client.propagateError();
                            } else {
                                client.retryConnection();
                            }
                            // Failures other than IOException still get the same stream cleanup
                            // and retry-or-propagate decision, then are rethrown. The outer catch
                            // passes them on unchecked.
                            throw failure;
                        }
                        client.closeStreams(openedStream, errorStream);
                        synchronized (client) {
                            client.connecting = false;
                        }
                        // This runs after the connection opened without throwing. A 200 status
                        // always ends in retryConnection and never in propagateError.
                        if (client.inBackground || !FetchClient.isRetryableStatus(responseCode)) {
                            retryable = 0;
                        }
                        if (retryable != 0) {
                            client.recordFailedAttempt(new Date(clock.currentTimeMillis()));
                        }
                        if (retryable != 0 || responseCode == 200) {
                            client.retryConnection();
                        } else {
                            String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                    statusCode);
                            String errorMessage = responseCode == 403
                                    ? FetchClient.parseErrorMessage(client.connection.getErrorStream()) : message;
                            new RealtimeException(responseCode, errorMessage, 0);
                            client.propagateError();
                        }
                        client.connection = null;
                        client.streamReader = null;
                        return Tasks.forResult(null);
                    }
                case 15:
                    {
                        MessagingRegistrar registrar = (MessagingRegistrar) this.first;
                        ExecutorService executor = (ExecutorService) this.second;
                        registrar.getClass();
                        Task next;
                        // A failed task with no exception is reported as ExecutionException
                        // wrapping "Unexpected Error".
                        if (!task.isSuccessful()) {
                            next = Tasks.forException(task.getException() != null ? task.getException()
                                    : new ExecutionException(new RuntimeException("Unexpected Error")));
                        } else {
                            String result = (String) task.getResult();
                            // The result string from the previous task is passed as the instance
                            // id to kind 16. That step then runs on its own named single-thread
                            // executor.
                            next = ((InstallationsImpl) (InstallationsApi) registrar.installations).getToken()
                                    .continueWithTask(Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io")),
                                    new CallbackDispatcher(16, registrar, result))
                                    .continueWith(executor, new RegistrationContinuation(result));
                        }
                        return next;
                    }
                case 16:
                    {
                        MessagingRegistrar registrar = (MessagingRegistrar) this.first;
                        String instanceId = (String) this.second;
                        InstallationsClient app = (InstallationsClient) registrar.app;
                        Task<String> next;
                        if (!task.isSuccessful()) {
                            next = Tasks.forException(task.getException() != null ? task.getException()
                                    : new ExecutionException(new RuntimeException("Unexpected Error")));
                        } else {
                            String token = ((InstallationResult) task.getResult()).token;
                            // checkNotDeleted guards each read of the app options.
                            app.checkNotDeleted();
                            AppInfo options = app.options;
                            String apiKey = options.apiKey;
                            app.checkNotDeleted();
                            String applicationId = options.applicationId;
                            String sdkVersion = SdkVersionProvider.getSdkVersion(app);
                            RegisterRequest request = new RegisterRequest(sdkVersion, applicationId, apiKey, instanceId,
                                    token, "22.0.1");
                            next = ((CloudMessagingClient) registrar.messagingClient).register(request);
                        }
                        return next;
                    }
                default:
                    {
                        RequestDeduplicator deduplicator = (RequestDeduplicator) this.first;
                        String key = (String) this.second;
                        // The key is removed under the deduplicator lock once the request ends,
                        // successful or not. The next identical request then starts afresh.
                        synchronized (deduplicator) {
                            ((PendingMap) deduplicator.pendingRequests).remove(key);
                        }
                        return task;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Task then(Object value) {
        ConfigCache cache = (ConfigCache) this.first;
        ConfigResult result = (ConfigResult) this.second;
        Void ignored = (Void) value;
        // The completed result is cached under the cache lock before being returned.
        synchronized (cache) {
            cache.cachedTask = Tasks.forResult(result);
        }
        return Tasks.forResult(result);
    }

    /**
     * The cast to T is erased at runtime, so checked exceptions pass through undeclared. Returning
     * RuntimeException lets callers write "throw rethrowUnchecked(...)" so the compiler treats the
     * path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
