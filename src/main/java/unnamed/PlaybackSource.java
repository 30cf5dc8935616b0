/*
 * Contract for a playable source: seeking, duration and position queries, event handling and a
 * loading flag.
 */
package unnamed;

public abstract interface PlaybackSource {
    public abstract void seekTo(long j);

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract boolean handleEvent(PlaybackEvent event);

    public abstract boolean isLoading();
}
