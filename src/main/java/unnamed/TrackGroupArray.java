/*
 * Holds a fixed list of TrackGroup values built from the constructor's varargs and checks every
 * pair of them for equality. It defines equality and a lazily cached hash over that list.
 */
package unnamed;

/**
 * An immutable array of {@link TrackGroup}s.
 */
public final class TrackGroupArray {
    /**
     * Shared instance with no groups; static fields and blocks run in textual order, so this is
     * built before the static block calls AudioUtil.initialize(0).
     */
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    public final EmptyLists trackGroups;

    /**
     * Zero means not yet computed; hashCode fills it on first call and reuses it afterwards.
     */
    public int cachedHashCode;

    static {
        AudioUtil.initialize(0);
    }

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = ListUtil.copyOf(trackGroups);
        // length is taken from the argument array, not from the list built from it.
        this.length = trackGroups.length;

        // Identical groups are only logged, not rejected.
        for (int i = 0; i < this.trackGroups.size; i++) {
            // Starting j at i + 1 compares each unordered pair once; for three groups that is
            // (0,1), (0,2) and (1,2).
            for (int j = i + 1; j < this.trackGroups.size; j++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    CommonUtils.logErrorWithThrowable("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }

            TrackGroupArray other = (TrackGroupArray) o;

            // The cheap length test runs before the list comparison.
            if (this.length != other.length || !this.trackGroups.equals(other.trackGroups)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.trackGroups.hashCode();
        }

        return this.cachedHashCode;
    }

    public final TrackGroup getTrackGroup(int index) {
        return (TrackGroup) this.trackGroups.get(index);
    }
}
