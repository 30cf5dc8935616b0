/*
 * Base renderer that keeps the stream, formats, time offset and reading position that subclasses
 * share, and leaves most lifecycle hooks as empty overrides. startStream installs a source and its
 * offset and then calls onStreamChanged. readSource pulls data from that source, shifts buffer
 * times and format subsample offsets by streamOffsetUs, and records the furthest time read.
 * createRendererException asks the subclass's supportsFormat for a support level, with a flag that
 * keeps the query from nesting. reset may only run in state 0.
 */
package unnamed;

public abstract class BaseRenderer implements MediaRenderer {

    public final int trackType;
    public final Object lock;

    public RendererConfiguration rendererConfiguration;
    public int index;

    public int state;

    public SampleSource stream;
    public AudioInputFormat[] formats;
    /**
     * Added to every buffer time and every finite format subsample offset that passes through
     * readSource.
     */
    public long streamOffsetUs;
    /**
     * Largest adjusted buffer time read so far, or Long.MIN_VALUE while no stream has been started
     * and again after a buffer with flag 4 is read.
     */
    public long readingPositionUs;
    public long bufferedPositionUs;
    public boolean streamIsFinal;
    /**
     * Set only while createRendererException is calling supportsFormat.
     */
    public boolean inRendererException;
    public PlayerId playerId;
    public Clock clock;
    public Timeline timeline;
    public AudioTrackSelector eventDispatcher;

    public final NumberDataHelper formatHolder;

    public BaseRenderer(int trackType) {
        lock = new Object();
        this.trackType = trackType;
        this.formatHolder = new NumberDataHelper(13, false);
        // Starting at Long.MIN_VALUE makes hasReadStreamToEnd report true until startStream
        // supplies a start position.
        this.readingPositionUs = Long.MIN_VALUE;
        this.timeline = Timeline.EMPTY;
    }

    public static int combineSupportFlags(int adaptiveSupport, int mixedMimeTypeAdaptationSupport, int tunnelSupport, int connectivityAwareness) {
        // The constant 128 is ORed in every time, so the result has that bit whatever the
        // arguments are; for example, arguments 4, 0, 0, 0 give 132.
        return adaptiveSupport | mixedMimeTypeAdaptationSupport | tunnelSupport | 128 | connectivityAwareness;
    }

    public static boolean isSupportedFormat(int supportFlags, boolean platformDecoderSupport) {
        // Only the low three bits are checked: 0x84 gives 4 and passes, while 0x83 gives 3 and
        // passes only when platformDecoderSupport is true.
        int result = (supportFlags & 7);
        return result == 4 || platformDecoderSupport && result == 3;
    }

    public void setSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) {
    }

    public int getCapabilities() {
        return 0;
    }

    @Override
    public void handleMessage(int messageType, Object message) {
    }

    public final RendererException createRendererException(Exception cause, AudioInputFormat format, boolean isRecoverable, int operation) {
        int formatSupportResult = 4;
        // While the flag is set, a nested call that arrives during supportsFormat skips the query
        // and keeps the default 4.
        if (format != null && !this.inRendererException) {
            this.inRendererException = true;
            try {
                int support = this.supportsFormat(format);
                formatSupportResult = support & 7;
            } catch (Exception e) {
                // Only a renderer exception falls back to the default result
                if (!(e instanceof RendererException)) {
                    // A RendererException from supportsFormat leaves the result at 4, and any
                    // other exception propagates; in both cases the finally block clears the flag.
                    throw e;
                }
            } finally {
                this.inRendererException = false;
            }
        }

        // A null format is always reported with 4, whatever the query would have returned.
        return new RendererException(1, cause, operation, this.getName(), this.index, format, format == null ? 4 : formatSupportResult, isRecoverable);
    }

    public MediaClock getMediaClock() {
        return null;
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    }

    public void onDisabled() {
    }

    public final int readSource(NumberDataHelper formatHolder, DecoderBuffer buffer, int readFlags) {
        SampleSource stream = this.stream;
        // stream is set only by startStream, so calling this before startStream throws a
        // NullPointerException.
        int result = stream.readData(formatHolder, buffer, readFlags);
        if (result == -4) {
            // A buffer with flag 4 marks the stream as read to the end, which hasReadStreamToEnd
            // then reports; the method returns -4 only when streamIsFinal is set, and -3
            // otherwise.
            if (buffer.hasFlag(4)) {
                this.readingPositionUs = Long.MIN_VALUE;
                if (this.streamIsFinal) {
                    return -4;
                } else {
                    return -3;
                }
            } else {
                // The buffer time is shifted in place, and the position only moves forward: with
                // an offset of 5000, a buffer at 1000 becomes 6000, and a later buffer at 800
                // becomes 5800 but leaves the position at 6000.
                long timeUs = buffer.timeUs += this.streamOffsetUs;
                this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
            }

            return result;
        } else {
            if (result == -5) {
                AudioInputFormat format = (AudioInputFormat) formatHolder.payload;
                long subsampleOffsetUs = format.subsampleOffsetUs;
                // Long.MAX_VALUE is left unshifted; any other offset is rebuilt into a new format,
                // so 200 becomes 5200 with an offset of 5000, and that format replaces the
                // holder's payload.
                if (subsampleOffsetUs != Long.MAX_VALUE) {
                    FormatBuilder builder = format.buildUpon();
                    builder.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
                    AudioInputFormat formatWithAdjustedTimestampOffset = new AudioInputFormat(builder);
                    formatHolder.payload = formatWithAdjustedTimestampOffset;
                }
            }

            return result;
        }
    }

    public final void startStream(AudioInputFormat[] formats, SampleSource stream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        // A new stream cannot be started once streamIsFinal is set.
        CommonUtils.checkState(!this.streamIsFinal);
        this.stream = stream;
        // An existing reading position is kept; startPositionUs is adopted only when the position
        // is Long.MIN_VALUE, which is the case before the first stream or after reading to the
        // end.
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = startPositionUs;
        }

        this.formats = formats;
        this.streamOffsetUs = offsetUs;
        // The subclass is notified after the fields are assigned, so it sees the new formats and
        // offset.
        this.onStreamChanged(formats, startPositionUs, offsetUs);
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public final void reset() {
        // Reset is allowed only in state 0; the shared format holder is cleared before the
        // subclass hook runs.
        CommonUtils.checkState(this.state == 0);
        this.formatHolder.reset();
        this.onReset();
    }

    public void onReset() {
    }

    public void onRelease() {
    }

    public abstract String getName();

    public abstract int supportsFormat(AudioInputFormat format);

    public abstract boolean isEnded();

    public abstract boolean isReady();

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public abstract void onPositionReset(long positionUs, boolean joining);

    public abstract void maybeThrowError();

    public abstract void onStreamChanged(AudioInputFormat[] formats, long startPositionUs, long offsetUs);

    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }
}
