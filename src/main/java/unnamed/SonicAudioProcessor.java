/*
 * Changes the speed, pitch and sample rate of PCM samples, read as shorts, by feeding them through
 * a SonicStream. configure records the formats and marks a new stream as needed. flush builds that
 * stream, or clears the existing one, but only while the processor is active. queueInput copies
 * frames into the stream, and getOutput copies processed frames into a reusable direct buffer.
 * queueEndOfStream pads the input with silence so the tail is processed, and reset returns
 * everything to the unconfigured state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SonicAudioProcessor implements AudioProcessor {
    public ShortBuffer shortBuffer;
    public SonicStream stream;
    /**
     * Reusable output buffer, replaced only when a larger one is needed.
     */
    public ByteBuffer buffer = AudioProcessor.EMPTY_BUFFER;
    public AudioFormat2 inputFormat;
    public boolean inputEnded;
    public AudioFormat2 outputFormat;
    /**
     * -1 keeps the input sample rate; reset restores -1.
     */
    public int requestedSampleRate = -1;
    public float speed;
    public float pitch;
    public ByteBuffer outputBuffer;
    public AudioFormat2 pendingInputFormat;
    public AudioFormat2 pendingOutputFormat;
    /**
     * Set by configure, so that flush builds a new stream instead of clearing the old one.
     */
    public boolean pendingConfigure;
    /**
     * Byte counters, cleared by both flush and reset.
     */
    public long inputBytes;
    public long outputBytes;

    public final AudioFormat2 configure(AudioFormat2 audioFormat) throws AudioFormatException {
        // Only encoding 2 is accepted; any other throws, so no other format reaches the stream.
        if (audioFormat.encoding != 2) {
            throw new AudioFormatException(audioFormat);
        }
        int i = this.requestedSampleRate;
        if (i == -1) {
            i = audioFormat.sampleRate;
        }
        this.inputFormat = audioFormat;
        // The output keeps the channel count and encoding and takes the requested rate; with
        // requestedSampleRate -1, a 44100 Hz input stays 44100 Hz.
        AudioFormat2 audioFormat2 = new AudioFormat2(i, audioFormat.channelCount, 2);
        this.outputFormat = audioFormat2;
        this.pendingConfigure = true;
        return audioFormat2;
    }

    public final boolean isActive() {
        // Active only when configured and speed or pitch differs from 1 by at least 0.0001, or the
        // rates differ. Example: speed 1.00005 with equal rates counts as inactive.
        return this.outputFormat.sampleRate != -1 && (Math.abs(this.speed - 1.0f) >= 0.0001f || Math.abs(this.pitch - 1.0f) >= 0.0001f || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    public final void queueInput(ByteBuffer byteBuffer) {
        if (byteBuffer.hasRemaining()) {
            // The stream must already exist, which flush provides only while the processor is
            // active.
            SonicStream sonicStream = this.stream;
            sonicStream.getClass();
            ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
            // remaining counts bytes, while frames are shorts divided by channels. Example: 8
            // bytes of stereo give 4 shorts and so 2 frames.
            int remaining = byteBuffer.remaining();
            this.inputBytes += (long) remaining;
            int remaining2 = asShortBuffer.remaining() / sonicStream.channelCount;
            sonicStream.inputBuffer = sonicStream.ensureSpaceForAdditionalFrames(sonicStream.inputBuffer, sonicStream.inputFrameCount, remaining2);
            // The length ((frames * 2) * channels) / 2 equals frames * channels shorts.
            asShortBuffer.get(sonicStream.inputBuffer, sonicStream.inputFrameCount * sonicStream.channelCount, ((remaining2 * 2) * sonicStream.channelCount) / 2);
            sonicStream.inputFrameCount += remaining2;
            sonicStream.processStreamInput();
            // Reading through the short view does not move the byte buffer, so its position is
            // advanced by hand to mark the input consumed.
            byteBuffer.position(byteBuffer.position() + remaining);
        }
    }

    public final void queueEndOfStream() {
        SonicStream sonicStream = this.stream;
        if (sonicStream != null) {
            int frameCount = sonicStream.inputFrameCount;
            float streamSpeed = sonicStream.speed;
            float streamPitch = sonicStream.pitch;
            // Expected output is the existing output plus input divided by speed/pitch, plus pitch
            // frames, all divided by pitch times rate and rounded. Example: 1000 frames at speed
            // 2, pitch 1, rate 1 and no pitch frames give 500.
            int expectedOutputFrames = sonicStream.outputFrameCount + ((int) ((((((float) frameCount) / (streamSpeed / streamPitch)) + ((float) sonicStream.pitchFrameCount)) / (streamPitch * sonicStream.rate)) + 0.5f));
            int paddingFrames = sonicStream.maxRequiredFrameCount * 2;
            short[] padded = sonicStream.ensureSpaceForAdditionalFrames(sonicStream.inputBuffer, frameCount, paddingFrames + frameCount);
            // Append silence so the remaining input can be fully processed.
            int index = 0;
            while (true) {
                int channels = sonicStream.channelCount;
                if (index >= paddingFrames * channels) {
                    break;
                }
                padded[(channels * frameCount) + index] = 0;
                index++;
            }
            sonicStream.inputBuffer = padded;
            sonicStream.inputFrameCount = paddingFrames + sonicStream.inputFrameCount;
            sonicStream.processStreamInput();
            // The output is cut back to the expected count so the padding adds no audio of its
            // own.
            if (sonicStream.outputFrameCount > expectedOutputFrames) {
                sonicStream.outputFrameCount = expectedOutputFrames;
            }
            // Input and pitch state are cleared so the padded frames are not processed again.
            sonicStream.inputFrameCount = 0;
            sonicStream.remainingInputToCopyFrameCount = 0;
            sonicStream.pitchFrameCount = 0;
        }
        this.inputEnded = true;
    }

    public final ByteBuffer getOutput() {
        int i;
        SonicStream sonicStream = this.stream;
        // The output size in bytes is frames × channels × 2. With no stream or no output, the
        // previous outputBuffer is returned, which is EMPTY_BUFFER unless it was set and not yet
        // handed out.
        if (!(sonicStream == null || (i = (sonicStream.outputFrameCount * sonicStream.channelCount) * 2) <= 0)) {
            if (this.buffer.capacity() < i) {
                ByteBuffer order = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
                this.buffer = order;
                this.shortBuffer = order.asShortBuffer();
            } else {
                this.buffer.clear();
                this.shortBuffer.clear();
            }
            SonicStream sonicStream2 = this.stream;
            ShortBuffer shortBuffer2 = this.shortBuffer;
            // Copies as many whole frames as fit, then shifts the rest to the front of the
            // stream's output array. Because the buffer holds at least the computed byte count,
            // all pending frames fit here.
            int min = Math.min(shortBuffer2.remaining() / sonicStream2.channelCount, sonicStream2.outputFrameCount);
            shortBuffer2.put(sonicStream2.outputBuffer, 0, sonicStream2.channelCount * min);
            int i2 = sonicStream2.outputFrameCount - min;
            sonicStream2.outputFrameCount = i2;
            short[] sArr = sonicStream2.outputBuffer;
            System.arraycopy(sArr, min * sonicStream2.channelCount, sArr, 0, sonicStream2.channelCount * i2);
            this.outputBytes += (long) i;
            // The limit is set by hand because the data was written through the short view, which
            // leaves the byte buffer's position unchanged.
            this.buffer.limit(i);
            this.outputBuffer = this.buffer;
        }
        ByteBuffer byteBuffer = this.outputBuffer;
        // Each result is handed out once; the next call returns EMPTY_BUFFER unless new output was
        // produced.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    public final boolean isEnded() {
        SonicStream sonicStream;
        // Ended only after queueEndOfStream, and only once all stream output has been taken or
        // when there is no stream.
        return this.inputEnded && ((sonicStream = this.stream) == null || (sonicStream.outputFrameCount * sonicStream.channelCount) * 2 == 0);
    }

    public final void flush() {
        // When inactive the stream is left untouched; only the output, the counters and the end
        // flag are reset.
        if (isActive()) {
            this.pendingInputFormat = this.inputFormat;
            AudioFormat2 audioFormat = this.outputFormat;
            this.pendingOutputFormat = audioFormat;
            if (this.pendingConfigure) {
                // The new stream takes the input rate and channels, the current speed and pitch,
                // and the output rate.
                this.stream = new SonicStream(this.pendingInputFormat.sampleRate, this.pendingInputFormat.channelCount, this.speed, this.pitch, audioFormat.sampleRate);
            } else {
                SonicStream sonicStream = this.stream;
                if (sonicStream != null) {
                    // Otherwise the existing stream keeps its settings but loses its buffered
                    // frame counts, rate positions and period and difference state.
                    sonicStream.inputFrameCount = 0;
                    sonicStream.outputFrameCount = 0;
                    sonicStream.pitchFrameCount = 0;
                    sonicStream.oldRatePosition = 0;
                    sonicStream.newRatePosition = 0;
                    sonicStream.remainingInputToCopyFrameCount = 0;
                    sonicStream.prevPeriod = 0;
                    sonicStream.prevMinDiff = 0;
                    sonicStream.minDiff = 0;
                    sonicStream.maxDiff = 0;
                }
            }
        }
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputBytes = 0;
        this.outputBytes = 0;
        this.inputEnded = false;
    }

    public final void reset() {
        // Unlike flush, reset drops the stream and restores speed, pitch and sample rate to their
        // defaults, so configure and flush must run again before use.
        this.speed = 1.0f;
        this.pitch = 1.0f;
        this.inputFormat = AudioFormat2.NOT_SET;
        this.outputFormat = AudioFormat2.NOT_SET;
        this.pendingInputFormat = AudioFormat2.NOT_SET;
        this.pendingOutputFormat = AudioFormat2.NOT_SET;
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.buffer = byteBuffer;
        this.shortBuffer = byteBuffer.asShortBuffer();
        this.outputBuffer = byteBuffer;
        this.requestedSampleRate = -1;
        this.pendingConfigure = false;
        this.stream = null;
        this.inputBytes = 0;
        this.outputBytes = 0;
        this.inputEnded = false;
    }
}
