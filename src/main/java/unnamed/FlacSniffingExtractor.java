/*
 * Peeks at the first Ogg page to pick FlacReader, VorbisReader or OpusReader, then drives the
 * chosen reader through a small state machine. The reader is picked by sniff, or by read when no
 * sniff ran. The first read declares a single track, hands the output and the track to the reader
 * and restarts it. After that, read moves through state 0 (header packets), 1 (skip to payload
 * start), 2 (seeking and sample output) and 3 (end of input). seek clears the shared page and
 * buffer state and then either restarts the reader or sets a target granule. setOutput must be
 * called before read.
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;

public final class FlacSniffingExtractor implements MediaExtractor {

    /**
     * Must be set through setOutput before read, which checks that it is not null.
     */
    public TrackOutput output;

    /**
     * Chosen by sniffInternal; stays null until a sniff succeeds.
     */
    public OggReader streamReader;

    /**
     * Set once the first read has attached the track and restarted the reader, so that setup runs
     * only once.
     */
    public boolean streamReaderInitialized;

    public final boolean sniffInternal(ExtractorInput extractorInput) throws ParserException {
        OggPageHeader pageHeader = new OggPageHeader();
        // Only a page whose type has the bit of value 2 set is considered; if that bit is clear or
        // the header cannot be read, the input is rejected.
        if (pageHeader.populate(extractorInput, true) && (pageHeader.type & 2) == 2) {
            // At most 8 payload bytes are peeked; a shorter payload gives a shorter buffer, e.g.
            // payloadSize 5 gives 5 bytes.
            int min = Math.min(pageHeader.payloadSize, 8);
            ParsableByteArray scratch = new ParsableByteArray(min);
            extractorInput.peekFully(scratch.data, 0, min);
            scratch.setPosition(0);
            // Needs 5 bytes, one marker byte plus a 4-byte little-endian value, and both must
            // equal the constants that select FlacReader.
            if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 127 && scratch.readLittleEndianUnsignedInt() == 1128352838L) {
                this.streamReader = new FlacReader();
            } else {
                // Each check consumes bytes, so the position is rewound before the next one.
                scratch.setPosition(0);
                boolean isVorbis = false;
                try {
                    // A ParserException here counts as no match, so the Opus check still runs.
                    isVorbis = CommonUtils.matchesHeader(1, scratch, true);
                } catch (ParserException ignored) {
                }
                if (isVorbis) {
                    this.streamReader = new VorbisReader();
                } else {
                    scratch.setPosition(0);
                    if (OpusReader.matches(scratch, OpusReader.SIGNATURE)) {
                        this.streamReader = new OpusReader();
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        try {
            // A parse error means the format is not recognised, so sniff returns false instead of
            // throwing.
            return sniffInternal(extractorInput);
        } catch (ParserException ignored) {
            return false;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long j, long j2) {
        OggReader oggReader = this.streamReader;
        if (oggReader != null) {
            // Clears the page header, the buffer and the segment index so that parsing starts
            // again at the next page boundary.
            ChunkReader chunkReader = oggReader.reader;
            OggPageHeader pageHeader = chunkReader.headerReader;
            pageHeader.type = 0;
            pageHeader.granulePosition = 0L;
            pageHeader.segmentCount = 0;
            pageHeader.pageSequenceNumber = 0;
            pageHeader.payloadSize = 0;
            ParsableByteArray buffer = chunkReader.buffer;
            buffer.reset(0);
            chunkReader.currentIndex = -1;
            chunkReader.needsContinuation = false;
            // Position 0 restarts the reader, passing true only if no seek map has been sent yet.
            if (j == 0) {
                oggReader.restart(!oggReader.seekMapSent);
            } else if (oggReader.state != 0) {
                // Converts j2 to a granule as sampleRate * j2 / 1,000,000; sampleRate 48000 and j2
                // 2,000,000 give 96000.
                long j3 = (oggReader.sampleRate * j2) / 1000000;
                oggReader.targetGranule = j3;
                oggReader.seeker.startSeek(j3);
                oggReader.state = 2;
            }
        }
    }

    @Override
    public final void setOutput(TrackOutput trackOutput) {
        this.output = trackOutput;
    }

    @Override
    public final int read(ExtractorInput extractorInput, SeekPositionHolder positionHolder) throws EOFException, ParserException {
        Checks.checkNotNullState(this.output);
        if (this.streamReader == null) {
            // read works without a prior sniff; if the stream is not recognised, the container is
            // reported as malformed.
            if (!sniffInternal(extractorInput)) {
                throw ParserException.createForMalformedContainer(null, "Failed to determine bitstream type");
            }
            // Sniffing only peeked, so the peek position is rewound and parsing starts at the
            // sniffed page.
            extractorInput.resetPeekPosition();
        }
        if (!this.streamReaderInitialized) {
            // Only one track is declared before endTracks closes the list.
            TrackHandle track = this.output.track(0, 1);
            this.output.endTracks();
            OggReader oggReader = this.streamReader;
            oggReader.extractorOutput = this.output;
            oggReader.trackOutput = track;
            oggReader.restart(true);
            this.streamReaderInitialized = true;
        }
        OggReader oggReader2 = this.streamReader;
        ChunkReader chunkReader = oggReader2.reader;
        Checks.checkNotNullState(oggReader2.trackOutput);
        int i = oggReader2.state;
        if (i == 0) {
            ParsableByteArray buffer;
            // Reads segments until readHeaders returns false; pendingBytes records how far the
            // input has moved past payloadStart for the packet just read.
            while (true) {
                boolean segmentRead = chunkReader.readSegment(extractorInput);
                buffer = chunkReader.buffer;
                if (!segmentRead) {
                    // Input ended before the headers were finished, so the reader enters the end
                    // state and returns -1.
                    oggReader2.state = 3;
                    return -1;
                }
                long payloadStart = oggReader2.payloadStart;
                oggReader2.pendingBytes = extractorInput.getPosition() - payloadStart;
                if (!oggReader2.readHeaders(buffer, payloadStart, oggReader2.headerPair)) {
                    break;
                }
                // Each header packet moves payloadStart to the current position, so it ends up
                // just past the last header.
                oggReader2.payloadStart = extractorInput.getPosition();
            }
            StreamInfo streamInfo = (StreamInfo) oggReader2.headerPair.format;
            oggReader2.sampleRate = streamInfo.sampleRate;
            // The format goes to the track only once, even when headers are parsed again after a
            // restart.
            if (!oggReader2.formatSent) {
                oggReader2.trackOutput.format(streamInfo);
                oggReader2.formatSent = true;
            }
            // A seeker supplied during header parsing takes priority. Otherwise an unknown length
            // (-1) gives an unseekable seeker, and a known length builds an OggPageSeeker from the
            // current page's size and granule.
            SeekerHandle seekerHandle = (SeekerHandle) oggReader2.headerPair.presetSeeker;
            if (seekerHandle != null) {
                oggReader2.seeker = seekerHandle;
            } else {
                long length = extractorInput.getLength();
                if (length == -1) {
                    oggReader2.seeker = new UnseekableSeeker(19);
                } else {
                    OggPageHeader pageHeader = chunkReader.headerReader;
                    // The bit of value 4 in the page type is passed on as the last-page flag.
                    boolean lastPage = (pageHeader.type & 4) != 0;
                    oggReader2.seeker = new OggPageSeeker(oggReader2, oggReader2.payloadStart, extractorInput.getLength(), pageHeader.headerSize + pageHeader.payloadSize, pageHeader.granulePosition, lastPage);
                }
            }
            oggReader2.state = 2;
            byte[] bArr = buffer.data;
            // The buffer array is replaced by a copy of at least 65025 bytes unless it already has
            // exactly that length; either way the next call continues in state 2.
            if (bArr.length == 65025) {
                return 0;
            }
            byte[] grown = Arrays.copyOf(bArr, Math.max(65025, buffer.limit));
            buffer.replaceData(buffer.limit, grown);
            return 0;
        } else if (i == 1) {
            // State 1 skips straight to payloadStart, cast to int, and then reads payloads.
            extractorInput.skipFully((int) oggReader2.payloadStart);
            oggReader2.state = 2;
            return 0;
        } else if (i == 2) {
            // A non-negative result is a position to jump to: it is stored in positionHolder, and
            // returning 1 asks the caller to seek there.
            long position = oggReader2.seeker.read(extractorInput);
            if (position >= 0) {
                positionHolder.position = position;
                return 1;
            }
            if (position < -1) {
                // Values below -1 encode a page count to skip: -5 skips -(-5+2) = 3 pages, and -1
                // skips nothing.
                oggReader2.skipPages(-(position + 2));
            }
            // The seek map is published once, after the seeker has had its first chance to read.
            if (!oggReader2.seekMapSent) {
                SeekMap seekMap = oggReader2.seeker.createSeekMap();
                Checks.checkNotNullState(seekMap);
                oggReader2.extractorOutput.seekMap(seekMap);
                oggReader2.seekMapSent = true;
            }
            // A packet left over from the header phase (pendingBytes > 0) is processed first
            // without reading a new segment, and pendingBytes is then cleared.
            if (oggReader2.pendingBytes > 0 || chunkReader.readSegment(extractorInput)) {
                oggReader2.pendingBytes = 0;
                ParsableByteArray payload = chunkReader.buffer;
                long readPayload = oggReader2.readPayload(payload);
                if (readPayload >= 0) {
                    long j = oggReader2.samplesRead;
                    // Samples are written only once the running count plus this packet reaches
                    // targetGranule; after the first write targetGranule is -1.
                    if (j + readPayload >= oggReader2.targetGranule) {
                        // Timestamp taken from the samples before this packet, scaled by
                        // 1,000,000: 96000 samples at 48000 give 2,000,000.
                        long j2 = (j * 1000000) / oggReader2.sampleRate;
                        oggReader2.trackOutput.sampleData(payload, payload.limit, 0);
                        oggReader2.trackOutput.sampleMetadata(j2, 1, payload.limit, 0, null);
                        oggReader2.targetGranule = -1;
                    }
                }
                oggReader2.samplesRead += readPayload;
                return 0;
            }
            // No segment was left, so the stream has ended.
            oggReader2.state = 3;
            return -1;
        } else if (i != 3) {
            // Any state other than 0 to 3 is reported through ErrorReporter.fail.
            ErrorReporter.fail();
            return 0;
        }
        return -1;
    }
}
