/*
 * Groups a PrimaryRef, a SecondaryRef and an int index in final fields, with no behaviour.
 */
package unnamed;

public final class SnapshotTriple {
    public final PrimaryRef primary;
    public final SecondaryRef secondary;
    public final int index;

    public SnapshotTriple(PrimaryRef primary, SecondaryRef secondary, int index) {
        this.primary = primary;
        this.secondary = secondary;
        this.index = index;
    }
}
