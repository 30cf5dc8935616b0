/*
 * An immutable record of a renderer index, a track index and whether that track is supported.
 */
package unnamed;

public final class TrackInfo2 {

    public final int rendererIndex;
    public final int trackIndex;
    public final boolean supported;

    public TrackInfo2(int rendererIndex, int trackIndex, boolean supported) {
        this.rendererIndex = rendererIndex;
        this.supported = supported;
        this.trackIndex = trackIndex;
    }

}
