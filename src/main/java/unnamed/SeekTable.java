/*
 * Seek index for one track, kept as parallel timestamp and offset arrays that start with room for
 * 512 entries. getSeekPoints turns a requested value into offset units and searches offsets for
 * the floor entry. It returns that entry twice on an exact match, otherwise that entry and the
 * next.
 */
package unnamed;

public final class SeekTable
{
    public int currentIndex;
    public int sampleCount;
    public int sampleStart;
    public int sampleEnd;
    public int lastIndex;
    public final long durationUs;
    public final int timeScale;
    public final TrackSink source;
    public final int fourccHeader;
    public final int fourccTail;
    public long[] timestamps;
    public int[] offsets;
    
    public SeekTable(final int n, final int n2, final long durationUs, final int timeScale, final TrackSink source) {
        CommonUtils.checkCondition(n2 == 1 || n2 == 2);
        this.durationUs = durationUs;
        this.timeScale = timeScale;
        this.source = source;
        final int n3 = (n2 == 2) ? 1667497984 : 1651965952;
        // Two ASCII digits of n, with the ones digit in bits 8–15 and the tens digit in the low
        // byte; n = 3 gives 0x3330.
        final int n4 = (n % 10 + 48) << 8 | (n / 10 + 48);
        this.fourccHeader = (n4 | n3);
        // When n2 is 1 this stores -1.
        this.fourccTail = ((n2 == 2) ? (n4 | 0x62640000) : -1);
        this.timestamps = new long[512];
        this.offsets = new int[512];
    }
    
    public final SeekPoint getSeekPoint(final int n) {
        // durationUs / timeScale is integer division done first: 1000 and 3 give 333 per offset
        // unit.
        return new SeekPoint(this.durationUs / this.timeScale * this.offsets[n], this.timestamps[n]);
    }
    
    public final SeekPointPair getSeekPoints(final long n) {
        final int index = AudioUtil.binarySearchFloor(this.offsets, (int)(n / (this.durationUs / this.timeScale)), true, true);
        if (this.offsets[index] == (int)(n / (this.durationUs / this.timeScale))) {
            SeekPoint seekPoint;
            return new SeekPointPair(seekPoint = this.getSeekPoint(index), seekPoint);
        }
        final SeekPoint seekPoint2 = this.getSeekPoint(index);
        final int n2 = index + 1;
        if (n2 < this.timestamps.length) {
            return new SeekPointPair(seekPoint2, this.getSeekPoint(n2));
        }
        return new SeekPointPair(seekPoint2, seekPoint2);
    }
}
