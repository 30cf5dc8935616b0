/*
 * Picks audio tracks for playback. getLanguageMatch scores how well a format's language fits a
 * requested one, and selectTracks groups the candidates for one renderer and returns the best
 * group under a given comparator. An instance holds the selection finder, the cache and the
 * optional spatializer wrapper. maybeInvalidate reads the finder's tunneling flag under lock and
 * then asks the player's handler to invalidate outside the lock.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Pair;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AudioTrackSelector {
    /**
     * Shared ordering built once in the static initializer from ValueComparator(5).
     */
    public static final RankOrdering FORMAT_ORDER;

    static {
        ValueComparator valueComparator = new ValueComparator(5);
        FORMAT_ORDER = new ComparatorRanking(valueComparator);
    }

    /**
     * Guards the read of selectionFinder state in maybeInvalidate.
     */
    public final Object lock;
    public final boolean spatializationSupported;

    /**
     * Starts as DEFAULT and is mutable after construction.
     */
    public TunnelingMode tunnelingMode;

    public final SelectionFinder selectionFinder;
    public final SelectionCache selectionCache;

    /**
     * Null until assigned; while it is null, maybeInvalidate does nothing.
     */
    public TrackPlayer player;
    public BandwidthEstimate bandwidthEstimate;
    public SpatializerWrapper spatializer;

    public AudioTrackSelector(Context context) {
        // The selection cache is created with 10.
        SelectionCache cache = new SelectionCache(10);
        int maxCandidates = SelectionFinder.MAX_CANDIDATES;
        SelectionContext selectionContext = new SelectionContext(context);
        SelectionFinder finder = new SelectionFinder(selectionContext);
        this.lock = new Object();
        context.getApplicationContext();
        this.selectionCache = cache;
        this.selectionFinder = finder;
        this.tunnelingMode = TunnelingMode.DEFAULT;
        this.spatializationSupported = AudioUtil.isSpatializationSupported(context);
        // A spatializer wrapper exists only when AudioUtil reports no spatialization support and
        // the SDK is 32 or higher. It stays null otherwise, or when no AudioManager is returned.
        if (!this.spatializationSupported && AudioUtil.sdkInt >= 32) {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            this.spatializer = audioManager == null ? null : new SpatializerWrapper(audioManager.getSpatializer());
        }
    }

    /**
     * Scores the language match: 4 exact, 3 prefix, 2 same primary subtag,
     * 1 format without language when allowed, 0 otherwise.
     */
    public static int getLanguageMatch(AudioInputFormat format, String str, boolean allowUndetermined) {
        String normalizeLanguage;
        if (!TextUtils.isEmpty(str) && str.equals(format.language)) {
            return 4;
        }

        // Example: a request for "en" against the format "en-US" is not an exact match, but
        // "en-US" starts with "en", so the score is 3. "en-GB" against "en-US" has no prefix
        // match, but both primary subtags are "en", so the score is 2.
        normalizeLanguage = normalizeLanguage(str);
        String normalizeLanguage2 = normalizeLanguage(format.language);
        if (normalizeLanguage2 == null || normalizeLanguage == null) {
            // The 1 depends only on the format having no language. With allowUndetermined set, a
            // missing format language scores 1 whether or not a language was requested, while a
            // missing request against a tagged format scores 0.
            return (!allowUndetermined || normalizeLanguage2 != null) ? 0 : 1;
        }
        if (normalizeLanguage2.startsWith(normalizeLanguage) || normalizeLanguage.startsWith(normalizeLanguage2)) {
            return 3;
        }
        int i = AudioUtil.sdkInt;
        if (normalizeLanguage2.split("-", 2)[0].equals(normalizeLanguage.split("-", 2)[0])) {
            return 2;
        }
        return 0;
    }

    /**
     * Null, empty and "und" all become null, so each counts as having no language.
     */
    public static String normalizeLanguage(String language) {
        if (TextUtils.isEmpty(language) || TextUtils.equals(language, "und")) {
            return null;
        }
        return language;
    }

    public static Pair selectTracks(int rendererIndex,
                                    DecodingTable decodingTable, int[][][] trackSupport, TrackSelectionFactory selectionFactory,
                                    Comparator comparator) {
        ArrayList groupedCandidates = new ArrayList<>();
        int count = decodingTable.count;
        // Only the table entries whose id equals rendererIndex contribute. Their candidates come
        // from selectionFactory, one list per track group, using that group's support array.
        for (int i = 0; i < count; i++) {
            if (rendererIndex == decodingTable.ids[i]) {
                TrackGroupList trackGroups = decodingTable.tracks[i];
                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    TrackGroupEntry trackGroup = trackGroups.getTrackGroup(groupIndex);
                    EmptyLists trackCandidates = selectionFactory.createCandidates(i, trackGroup, trackSupport[i][groupIndex]);
                    int size = trackGroup.size;
                    boolean[] consumedFlags = new boolean[size];
                    for (int j = 0; j < size; j++) {
                        TrackCandidate trackCandidate = (TrackCandidate) trackCandidates.get(j);
                        int kind = trackCandidate.getKind();
                        // Kind 0 candidates are skipped. Kind 1 forms a group of its own. Kind 2
                        // starts a group and gathers each later kind-2 candidate it is compatible
                        // with. consumedFlags keeps a gathered candidate from starting its own
                        // group. For example, kinds [2,2,1] with the first two compatible give
                        // [c0,c1] and [c2].
                        if (!consumedFlags[j] && kind != 0) {
                            AbstractCollection group;
                            if (kind == 1) {
                                group = CandidateLists.of(trackCandidate);
                            } else {
                                ArrayList arrayList = new ArrayList<>();
                                arrayList.add(trackCandidate);
                                for (int k = j + 1; k < size; k++) {
                                    TrackCandidate other = (TrackCandidate) trackCandidates.get(k);
                                    if (other.getKind() == 2 && trackCandidate.isCompatible(other)) {
                                        arrayList.add(other);
                                        consumedFlags[k] = true;
                                    }
                                }
                                group = arrayList;
                            }
                            groupedCandidates.add(group);
                        }
                    }
                }
            }
        }
        // No usable candidate for this renderer gives null rather than an empty selection.
        if (groupedCandidates.isEmpty()) {
            return null;
        }
        List bestGroup = (List) Collections.max(groupedCandidates, comparator);
        int[] trackIndices = new int[bestGroup.size()];
        for (int i5 = 0; i5 < bestGroup.size(); i5++) {
            trackIndices[i5] = ((TrackCandidate) bestGroup.get(i5)).trackIndex;
        }
        // Every member of a group comes from the same track group, so the first member supplies
        // the group and the selection reason for all the chosen indices.
        TrackCandidate bestTrack = (TrackCandidate) bestGroup.get(0);
        return Pair.create(new SelectedTracks(bestTrack.group, trackIndices), bestTrack.reason);

    }

    /**
     * Invalidation requires tunneling enabled in the finder, no reported spatialization support,
     * SDK 32 or higher and an available spatializer. The handler call happens outside the lock.
     */
    public final void maybeInvalidate() {
        boolean invalidate;
        synchronized (this.lock) {

            SpatializerWrapper spatializerWrapper;
            invalidate = this.selectionFinder.tunnelingEnabled && !this.spatializationSupported && AudioUtil.sdkInt >= 32 && (spatializerWrapper = this.spatializer) != null && spatializerWrapper.available;
        }
        if (invalidate) {
            TrackPlayer trackPlayer = this.player;
            if (trackPlayer != null) {
                trackPlayer.handler.invalidate(10);
            }
        }
    }

}
