/*
 * Detects and reads a raw stream of sync-marked frames, feeding fixed 2048-byte chunks to a single
 * stream payload reader. sniff skips any leading ID3 tags, then peeks for a run of consecutive
 * frames. setOutput must run before read, since read null-checks the output; it creates the
 * reader's tracks. seek only resets timing, so the next read stamps the reader with the requested
 * time. No seeking within the stream is offered.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class Mp3Extractor implements MediaExtractor {

    public TrackOutput output;

    public final StreamPayloadReader payloadReader = new StreamPayloadReader(0, null, true);
    public final ParsableByteArray packetBuffer = new ParsableByteArray(2048);
    public boolean seekMapSent;
    public long firstFramePosition = -1L;
    public long seekTimeUs;
    public boolean firstSampleSent;
    public final ParsableByteArray headerBuffer = new ParsableByteArray(10);
    /**
     * Wraps headerBuffer's own array, so bit reads see whatever bytes were last peeked into
     * headerBuffer.
     */
    public final BitBuffer bitReader;

    public Mp3Extractor() {
        byte[] headerData = headerBuffer.data;
        bitReader = new BitBuffer(headerData.length, headerData);
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        // Running byte count of all ID3 tags skipped so far; the frame search starts at this
        // offset.
        int peekedId3Bytes = 0;
        while (true) {
            ParsableByteArray headerBuffer = this.headerBuffer;
            extractorInput.peekFully(headerBuffer.data, 0, 10);
            headerBuffer.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if (headerBuffer.readUnsignedInt24() != 4801587) {
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition(peekedId3Bytes);
                if (firstFramePosition == -1L) {
                    // Recorded on the first sniff only, as the offset just past the tags.
                    firstFramePosition = peekedId3Bytes;
                }
                int validFramesCount = 0;
                int candidateFrameSize = 0;
                // Offset where the current run of frames is assumed to start; it moves forward one
                // byte each time a run breaks.
                int candidateSynchronizedHeader = peekedId3Bytes;
                do {
                    byte[] data = headerBuffer.data;
                    BufferedExtractorInput kn0 = (BufferedExtractorInput) extractorInput;
                    kn0.peekBytes(data, 0, 2, false);
                    headerBuffer.setPosition(0);
                    // frame sync word check
                    if ((headerBuffer.readUnsignedShort() & 0xFFF6) == 65520) {
                        // Accepts only a run of at least 4 frames whose earlier sizes add up to
                        // more than 188 bytes, so a few chance sync matches do not pass.
                        if (++validFramesCount >= 4 && candidateFrameSize > 188) {
                            return true;
                        }
                        kn0.peekBytes(headerBuffer.data, 0, 4, false);
                        BitBuffer bitReader = this.bitReader;
                        bitReader.setPosition(14);
                        // The 2 sync bytes and 4 more have been peeked, so reads a 13-bit frame
                        // size starting at bit 14 of those 4 bytes and skips frameSize - 6 to
                        // reach the next header; e.g. size 400 skips 394.
                        int frameSize = bitReader.readBits(13);
                        if (frameSize > 6) {
                            kn0.advancePeekBy(frameSize - 6, false);
                            candidateFrameSize += frameSize;
                            // Goes straight to the loop test with the run counts kept, so the next
                            // pass checks the following frame.
                            continue;
                        }
                        // A size of 6 or less cannot hold a frame, so the run breaks like a sync
                        // miss.
                        candidateSynchronizedHeader++;
                        // Peeking restarts from offset 0 and moves to the new candidate start, one
                        // byte past the old one.
                        kn0.peekPosition = 0;
                        kn0.advancePeekBy(candidateSynchronizedHeader, false);
                    } else {
                        candidateSynchronizedHeader++;
                        kn0.peekPosition = 0;
                        kn0.advancePeekBy(candidateSynchronizedHeader, false);
                    }
                    validFramesCount = 0;
                    candidateFrameSize = 0;
                } while (candidateSynchronizedHeader - peekedId3Bytes < 8192);
                return false;
            }
            headerBuffer.skipBytes(3);
            // ID3 size excludes the 10-byte header, so a tag of size 1000 advances peekedId3Bytes
            // by 1010 before the next tag check.
            int framesTotalSize = headerBuffer.readSynchSafeInt();
            peekedId3Bytes += framesTotalSize + 10;
            extractorInput.advancePeekPosition(framesTotalSize);
        }
    }

    @Override
    public final void seek(long unused, long seekTimeUs) {
        // Makes the next read give the reader seekTimeUs as its start time.
        firstSampleSent = false;
        payloadReader.seek();
        this.seekTimeUs = seekTimeUs;
    }

    @Override
    public final int read(ExtractorInput extractorInput, TimestampTracker timestampTracker) throws InterruptedIOException, UnsupportedEncodingException, MediaDecodeException, StreamParseException, ExtractorStateException {
        CommonUtils.checkNotNull(output);
        extractorInput.getLength();
        int bytesRead = extractorInput.read(packetBuffer.data, 0, 2048);
        boolean endOfStream = bytesRead == -1;
        if (!seekMapSent) {
            // Sent once, before the end-of-stream test, so the output gets a seek map even for an
            // empty stream.
            output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
            seekMapSent = true;
        }
        if (endOfStream) {
            return -1;
        }
        packetBuffer.setPosition(0);
        packetBuffer.setLimit(bytesRead);
        boolean firstTimeRead = firstSampleSent;
        StreamPayloadReader payloadReader = this.payloadReader;
        // Only the first chunk after start or a seek sets the reader's time; later chunks let the
        // reader continue its own timing.
        if (!firstTimeRead) {
            payloadReader.timeUs = seekTimeUs;
            firstSampleSent = true;
        }
        payloadReader.consume(packetBuffer);
        // Returns 0 to ask for another read; -1 above marks the end of input.
        return 0;
    }

    @Override
    public final void release() {
        // Nothing to release.
    }

    @Override public final void setOutput(TrackOutput trackOutput) {
        this.output = trackOutput;
        // Track ids come from this generator, and endTracks then declares that no more tracks
        // follow.
        IdGenerator idGenerator = new IdGenerator(0, 1);
        payloadReader.createTracks(trackOutput, idGenerator);
        trackOutput.endTracks();
    }
}
