/*
 * Keeps SessionInfo records keyed by generated ids and decides, for each playback snapshot, which
 * record a window index and MediaPeriodKey belong to. handlePositionUpdate replaces the current id
 * and then calls updateLoadingPeriod. updateLoadingPeriod creates records for the reading period
 * and, for ads, a second record, then activates the current one on the MetricsListener.
 * getOrCreatePeriod is the shared lookup; it also assigns sequence numbers to records that lack
 * one. currentId and lastPeriodDurationUs together set the lowest sequence number still accepted,
 * and listener must be set before updateLoadingPeriod runs because it is dereferenced first.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

/**
 * Determines media periods and whether they are new.
 */
public final class ContentTracker {

    public final TimelineWindow periodInfo;
    public final TimelinePeriod windowInfo;
    /**
     * Maps generated session id strings to records; getOrCreatePeriod is the only place that adds
     * entries, and nothing here removes them.
     */
    public final HashMap periodsById;
    public static final IdGenerator ID_GENERATOR = new IdGenerator(1);
    public static final Random RANDOM = new Random();

    public MediaTimeline timeline;
    public MetricsListener listener;

    public String currentId;
    /**
     * Holds the window sequence number of the last cleared record, -1 until one is cleared; the
     * accepted floor falls back to this plus one.
     */
    public long lastPeriodDurationUs;

    public ContentTracker() {
        this.periodInfo = new TimelineWindow();
        this.windowInfo = new TimelinePeriod();
        this.periodsById = new HashMap<>();
        this.timeline = MediaTimeline.EMPTY;
        this.lastPeriodDurationUs = -1;
    }

    /**
     * Remembers the record's sequence number, when it has one, as the new floor and drops the
     * current id.
     */
    public final void clearCurrentPeriod(SessionInfo info) {
        if (info.windowSequenceNumber != -1) {
            lastPeriodDurationUs = info.windowSequenceNumber;
        }
        currentId = null;
    }

    /**
     * Returns the session matching the window index and period, creating one if none matches.
     */
    public final SessionInfo getOrCreatePeriod(
        int windowIndex, MediaPeriodKey mediaPeriodId
    ) {

        SessionInfo bestMatch = null;
        // Starts at Long.MAX_VALUE so any real sequence number is lower than it.
        long bestMatchDiff = Long.MAX_VALUE;

        for (SessionInfo info : (Collection<SessionInfo>) periodsById.values()) {
            long infoSequenceNumber = info.windowSequenceNumber;
            MediaPeriodKey infoKey = info.periodKey;
            // A session without a sequence number takes the one of a matching, not yet passed period.
            if (infoSequenceNumber == -1 && windowIndex == info.windowIndex && mediaPeriodId != null) {
                long periodSequenceNumber = mediaPeriodId.windowSequenceNumber;
                ContentTracker owner = info.owner;
                SessionInfo ownerCurrent = (SessionInfo) owner.periodsById.get(owner.currentId);
                long minSequenceNumber;
                // The floor is the owner's current record's number, or one past its last cleared
                // number when there is no current record or it has none; e.g. last cleared 4 gives
                // 5, so a period numbered 3 is not assigned.
                if (ownerCurrent == null || (minSequenceNumber = ownerCurrent.windowSequenceNumber) == -1) {
                    minSequenceNumber = owner.lastPeriodDurationUs + 1;
                }
                if (periodSequenceNumber >= minSequenceNumber) {
                    info.windowSequenceNumber = periodSequenceNumber;
                }
            }
            // Without a key only the window index must match. With a key, an unkeyed record
            // matches only a non-ad period of equal sequence number, and a keyed record needs
            // equal sequence number, ad group and ad index.
            if (mediaPeriodId == null) {
                if (windowIndex != info.windowIndex) {
                    continue;
                }
            } else {
                long periodSequenceNumber = mediaPeriodId.windowSequenceNumber;
                if (infoKey == null
                        ? mediaPeriodId.isAd() || periodSequenceNumber != info.windowSequenceNumber
                        : periodSequenceNumber != infoKey.windowSequenceNumber
                        || mediaPeriodId.adGroupIndex != infoKey.adGroupIndex
                        || mediaPeriodId.adIndexInAdGroup != infoKey.adIndexInAdGroup) {
                    continue;
                }
            }
            // A lower number, or no number at all (-1), replaces the best match; once the best is
            // -1, numbered records are skipped. On a tie the later record wins only if both it and
            // the best have keys.
            long sequenceNumber = info.windowSequenceNumber;
            if (sequenceNumber != -1 && sequenceNumber >= bestMatchDiff) {
                if (sequenceNumber == bestMatchDiff) {
                    int sdkInt = PlaybackUtil.SDK_INT;
                    if (bestMatch.periodKey != null && infoKey != null) {
                        bestMatch = info;
                    }
                }
                continue;
            }
            bestMatch = info;
            bestMatchDiff = sequenceNumber;
        }

        // With no match, a record is created under a fresh id from ID_GENERATOR and stored, so
        // repeated calls with the same arguments return the same record.
        if (bestMatch == null) {
            String id = (String) ID_GENERATOR.get();
            bestMatch = new SessionInfo(this, id, windowIndex, mediaPeriodId);
            periodsById.put(id, bestMatch);
        }
        return bestMatch;
    }
    /**
     * Returns the id for the provided {@code mediaPeriodId} using the given {@link MediaTimeline timeline}.
     */
    public final synchronized String resolvePeriodId(MediaTimeline timeline, MediaPeriodKey mediaPeriodId) {
        // The window index comes from looking up the period uid in the timeline into the shared
        // windowInfo object, which this synchronized method reuses.
        return getOrCreatePeriod(timeline.getPeriod(mediaPeriodId.periodUid, windowInfo).windowIndex, mediaPeriodId).sessionId;
    }

    public final void handlePositionUpdate(StateSnapshot snapshot) {
        MediaTimeline yts = snapshot.firstConfig;
        int windowCount = snapshot.firstFlags;
        MediaPeriodKey lastPlayingId = snapshot.firstSpec;
        // An empty timeline only clears the current record; period.getClass() throws
        // NullPointerException if currentId has no record.
        if (yts.isEmpty()) {
            if (currentId != null) {
                SessionInfo period = (SessionInfo) periodsById.get(currentId);
                period.getClass();
                clearCurrentPeriod(period);
            }
            return;
        }

        // The previous record is read before currentId is replaced, so the ad check below compares
        // against what was current before this update.
        SessionInfo currentPlayingPeriod = (SessionInfo) periodsById.get(currentId);
        currentId = getOrCreatePeriod(windowCount, lastPlayingId).sessionId;
        updateLoadingPeriod(snapshot);
        if (lastPlayingId != null) {
            long position = lastPlayingId.windowSequenceNumber;
            if (lastPlayingId.isAd()) {
                // Nothing to add when the ad belongs to the period that was already playing.
                boolean alreadyReportedToListener =
                        currentPlayingPeriod != null
                                && currentPlayingPeriod.windowSequenceNumber == position
                                && currentPlayingPeriod.periodKey != null
                                && currentPlayingPeriod.periodKey.adGroupIndex == lastPlayingId.adGroupIndex
                                && currentPlayingPeriod.periodKey.adIndexInAdGroup == lastPlayingId.adIndexInAdGroup;
                // For an ad whose sequence number, group or index differ from the previous record,
                // a record is looked up or created for a key built from the ad's sequence number
                // and period uid.
                if (!alreadyReportedToListener) {
                    getOrCreatePeriod(
                            windowCount,
                            new MediaPeriodKey(position, lastPlayingId.periodUid));

                    listener.getClass();
                }
            }
        }
    }

    public final synchronized void updateLoadingPeriod(StateSnapshot snapshot) {
        listener.getClass();
        if (snapshot.firstConfig.isEmpty()) {
            // There's no period to add yet.
            return;
        }
        // Ignore periods that lie before the currently playing one.
        MediaPeriodKey readingPeriodId = snapshot.firstSpec;
        // A reading period below the floor is ignored; e.g. a current record numbered 7 rejects a
        // period numbered 6.
        if (readingPeriodId != null) {
            long periodPositionUs = readingPeriodId.windowSequenceNumber;
            SessionInfo currentPlayingPeriod = (SessionInfo) periodsById.get(currentId);
            long currentPlayingPeriodDurationUs;
            if (currentPlayingPeriod == null
                    || (currentPlayingPeriodDurationUs = currentPlayingPeriod.windowSequenceNumber) == -1) {
                currentPlayingPeriodDurationUs = lastPeriodDurationUs + 1;
            }
            if (periodPositionUs < currentPlayingPeriodDurationUs) {
                return;
            }
            currentPlayingPeriod = (SessionInfo) periodsById.get(this.currentId);
            // Also ignored while the current record has no number and lies in a different window.
            if (currentPlayingPeriod != null
                    && currentPlayingPeriod.windowSequenceNumber == -1
                    && currentPlayingPeriod.windowIndex != snapshot.firstFlags) {
                return;
            }
        }
        SessionInfo bcInfo = getOrCreatePeriod(snapshot.firstFlags, snapshot.firstSpec);

        // The first record seen becomes current when none is set.
        if (currentId == null) {
            currentId = bcInfo.sessionId;
        }
        if (snapshot.firstSpec != null && snapshot.firstSpec.isAd()) {
            // Make sure the period holding the ad has its own session as well.
            MediaPeriodKey adTagIndex = snapshot.firstSpec;
            // The extra key takes the ad's uid, ad group index and sequence number, and its record
            // is marked created only once.
            MediaPeriodKey adPeriodId =
                    new MediaPeriodKey(adTagIndex.periodUid, adTagIndex.adGroupIndex, adTagIndex.windowSequenceNumber);

            SessionInfo adInfo = getOrCreatePeriod(snapshot.firstFlags, adPeriodId);
            if (!adInfo.isCreated) {
                adInfo.isCreated = true;

                snapshot.firstConfig.getPeriod(
                        snapshot.firstSpec.periodUid, windowInfo);
                windowInfo.getAdGroupTimeUs(snapshot.firstSpec.adGroupIndex);
                Math.max(0L, PlaybackUtil.usToMs(0L) + PlaybackUtil.usToMs(windowInfo.positionInWindowUs));
                listener.getClass();
            }
        }
        // isCreated ensures each record is marked created once.
        if (!bcInfo.isCreated) {
            bcInfo.isCreated = true;
            listener.getClass();
        }
        // A record is activated once and only while it is current. For a non-ad key the listener
        // finishes its session, adopts this id, starts a new metrics builder and reads timeline
        // metadata; an ad key only sets the flag.
        if (bcInfo.sessionId.equals(currentId) && !bcInfo.isActive) {
            bcInfo.isActive = true;
            MetricsListener activeListener = listener;
            String sessionId = bcInfo.sessionId;
            activeListener.getClass();
            MediaPeriodKey periodKey = snapshot.firstSpec;
            if (periodKey == null || !periodKey.isAd()) {
                activeListener.finishCurrentSession();
                activeListener.activeSessionId = sessionId;
                activeListener.metricsBuilder = MetricsHelper.finish(MetricsHelper.prepare(MetricsBuilderSource.create()));
                activeListener.updateTimelineMetadata(snapshot.firstConfig, snapshot.firstSpec);
            }
        }
    }
}
