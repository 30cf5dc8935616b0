/*
 * Holds a track descriptor with parallel arrays of ids and names. A null argument throws
 * NullPointerException, and arrays of unequal length log a failed check and then throw. keys is a
 * one-element set holding the first name, or an empty set when there are no names.
 */
package unnamed;

import java.util.Set;

public final class TrackGroupInfo {

    public final TrackDescriptor descriptor;
    public final int[] ids;
    public final String[] names;
    public final Set keys;

    public TrackGroupInfo(TrackDescriptor trackDescriptor, int[] ids, String[] names) {
        if (trackDescriptor == null) {

            throw new NullPointerException();
        }

        if (ids == null) {

            throw new NullPointerException();
        }

        if (names == null) {

            throw new NullPointerException();
        } else {
            this.descriptor = trackDescriptor;
            this.ids = ids;
            this.names = names;

            if (ids.length != names.length) {
                DebugLog.log("Check failed.");
                throw null;
            }

            this.keys = names.length == 0 ? EmptySets.EMPTY : SqlChanges.ofSingle(names[0]);
        }
    }
}
