/*
 * Reads an MPEG program stream. sniff checks for a pack header. Each call to read skips one
 * header, handles one PES packet or asks for a seek. When the input length is known, read first
 * runs a PsScanner pass that looks for pack headers near the end and then near the start of the
 * file to work out a duration, and then builds the seek map once. Each new stream id gets a
 * StreamState with its reader until a byte limit ends track discovery. read returns 0 to continue,
 * 1 after storing a target position, and -1 at end of input.
 */
package unnamed;

import android.util.SparseArray;

public final class MpegPsExtractor implements Extractor {
    /**
     * Keyed by stream id, the low byte of the start code, with StreamState values.
     */
    public final SparseArray readers;
    public final TimestampAdjuster timestampAdjuster;
    public final ParsableByteArray scratch;
    public final PsScanner psScanner;
    public TrackOutput output;

    /**
     * Set once the seek map has been sent, so it is sent only once.
     */
    public boolean outputInitialized;
    public SubReader subReader;
    public boolean seenAudio;
    public boolean seenVideo;
    /**
     * Input position where the latest new stream was first seen; it feeds the discovery limit.
     */
    public long streamStartPosition;
    /**
     * Once true, no new streams are registered, and packets with unknown ids are skipped.
     */
    public boolean reachedLimit;

    public MpegPsExtractor() {
        this.timestampAdjuster = new TimestampAdjuster(0L);
        this.scratch = new ParsableByteArray(4096);
        this.readers = new SparseArray<>();
        this.psScanner = new PsScanner(0);
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        // Fourteen bytes cover the pack start code, the SCR and mux rate fields, and the stuffing
        // length byte.
        byte[] scratch = new byte[14];
        input.peekFully(scratch, 0, 14);
        // Match pack_start_code, '01', SCR_base[32..30], marker_bits, SCR_base[29..28].
        if (0x000001BA != (((scratch[0] & 0xFF) << 24) | ((scratch[1] & 0xFF) << 16)
                | ((scratch[2] & 0xFF) << 8) | (scratch[3] & 0xFF))) {
            return false;
        }
        if ((scratch[4] & 0xC4) != 0x44 /* '01xxx1xx' */ || (scratch[6] & 0x04) != 0x04 /* 'xxxxx1xx' */
                || (scratch[8] & 0x04) != 0x04 /* 'xxxxx1xx' */
                || (scratch[9] & 0x01) != 0x01 /* 'xxxxxxx1' */
                || (scratch[12] & 0x03) != 0x03 /* 'xxxxxx11' */) {
            return false;
        }
        // Skip the stuffing bytes.
        input.peekFully(scratch, 0, scratch[13] & 0x07);
        // Match packet_start_code_prefix.
        input.peekFully(scratch, 0, 3);
        return 0x000001 == (((scratch[0] & 0xFF) << 16) | ((scratch[1] & 0xFF) << 8) | (scratch[2] & 0xFF));
    }

    @Override
    public void init(TrackOutput output) {
        this.output = output;
    }

    @Override
    public void seek(long unsignedTimestamp, long nextStartMs) {
        SparseArray readers = this.readers;
        TimestampAdjuster timestampAdjuster = this.timestampAdjuster;
        long firstTimestampUs;
        synchronized (timestampAdjuster) {
            firstTimestampUs = timestampAdjuster.value;
        }
        // -9223372036854775807 marks an unset time throughout this class. The adjuster is reset
        // when it has no first value, or when it has already adjusted a nonzero timestamp that
        // differs from nextStartMs.
        boolean resetAdjuster = firstTimestampUs == -9223372036854775807L;
        if (!resetAdjuster) {
            long lastAdjustedUs = timestampAdjuster.getLastAdjustedTimestampUs();
            resetAdjuster = !(lastAdjustedUs == -9223372036854775807L || lastAdjustedUs == 0 || lastAdjustedUs == nextStartMs);
        }
        if (resetAdjuster) {
            timestampAdjuster.reset(nextStartMs);
        }
        if (subReader != null) {
            subReader.seek(nextStartMs);
        }
        for (int i = 0; i < readers.size(); i++) {
            StreamState payloadReader = (StreamState) readers.valueAt(i);
            payloadReader.timestampAdjusted = false;
            // Clearing timestampAdjusted lets the next DTS prime the adjuster again after the
            // jump.
            payloadReader.reader.reset();
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public int read(ExtractorInput input, TimestampTracker seekPosition) throws MalformedStreamException {
        // init must have supplied output before the first read.
        CommonUtils.checkNotNull(output);
        long inputLength = input.getLength();
        if (inputLength != -1 && !psScanner.finished) {
            PsScanner scanner = psScanner;
            TimestampAdjuster timestampAdjuster = scanner.timestampAdjuster;
            ParsableByteArray scratch = scanner.scratch;

            if (!scanner.scannedStart) {
                long endOfStream = input.getLength();
                // Searches at most the last 20,000 bytes; for example, a 15,000-byte file is
                // searched from position 0.
                int bytesToSearch = (int) Math.min(20_000L, endOfStream);
                long searchStartPosition = endOfStream - bytesToSearch;
                if (input.getPosition() != searchStartPosition) {
                    // Returning 1 asks the caller to reposition the input at
                    // seekPosition.timestamp and call read again.
                    seekPosition.timestamp = searchStartPosition;
                    return 1;
                }

                scratch.reset(bytesToSearch);
                input.resetPeekPosition();
                input.peekFully(scratch.data, 0, bytesToSearch);
                int searchStartOffset = scratch.position;

                long lastTimestamp = -9223372036854775807L;
                // Search backwards from the end of the buffer for a pack header with a valid SCR.
                for (int startOffset = scratch.limit - 4; startOffset >= searchStartOffset; startOffset--) {
                    if (PsScanner.readStartCode(startOffset, scratch.data) == 0x000001BA) {
                        scratch.setPosition(startOffset + 4 /* startCode Integer size */);
                        long scrValue = PsScanner.readScrUs(scratch);
                        if (scrValue != -9223372036854775807L) {
                            lastTimestamp = scrValue;
                            break;
                        }
                    }
                }
                // If no header was found, firstScrUs stays unset and later calls go through
                // scanForward.
                scanner.firstScrUs = lastTimestamp;
                scanner.scannedStart = true;
            } else if (scanner.firstScrUs == -9223372036854775807L) {
                scanner.scanForward(input);
            } else if (!scanner.scannedEnd) {
                // The second pass reads from position 0 over at most the first 20,000 bytes.
                int scanLimitInt = (int) Math.min(20_000L, input.getLength());
                int seekToPosition = 0; // This is the position we should seek to upon returning.
                if (input.getPosition() != seekToPosition) {
                    seekPosition.timestamp = seekToPosition;
                    return 1;
                }

                scratch.reset(scanLimitInt);
                input.resetPeekPosition();
                input.peekFully(scratch.data, 0, scanLimitInt);
                int limit = scratch.limit;

                long lastTimestamp = -9223372036854775807L;
                // Stops three bytes short so that the four-byte start code read never runs past
                // the buffer.
                int lastTimestampLimit = limit - 3;
                for (int startOffset = scratch.position; startOffset < lastTimestampLimit; startOffset++) {
                    if (PsScanner.readStartCode(startOffset, scratch.data) == 0x000001BA) {
                        scratch.setPosition(startOffset + 4 /* startCode Integer size */);
                        long scrValue = PsScanner.readScrUs(scratch);
                        if (scrValue != -9223372036854775807L) {
                            lastTimestamp = scrValue;
                            break;
                        }
                    }
                }
                scanner.lastScrUs = lastTimestamp;
                scanner.scannedEnd = true;
            } else if (scanner.lastScrUs == -9223372036854775807L) {
                scanner.scanForward(input);
            } else {
                // Duration is firstScrUs passed through adjustFollowing, minus lastScrUs passed
                // through adjust.
                long dataStartTimeUs = timestampAdjuster.adjust(scanner.lastScrUs);
                scanner.durationUs = timestampAdjuster.adjustFollowing(scanner.firstScrUs) - dataStartTimeUs;
                scanner.scanForward(input);
            }
            return 0;
        }
        if (!outputInitialized) {
            outputInitialized = true;
            long durationUs = psScanner.durationUs;
            // With a known duration, a SubReader supplies the seek map; otherwise a
            // ConstantSeekMap holding the unset duration is used.
            if (durationUs != -9223372036854775807L) {
                subReader = new SubReader(new PacketSelector(13),
                        new SeekTimestampConverter(psScanner.timestampAdjuster), durationUs,
                        durationUs + 1,
                        0L, inputLength, 188L, 1000);
                output.seekMap(subReader.seekMap);
            } else {
                output.seekMap(new ConstantSeekMap(durationUs));
            }
        }

        // While subReader.extractors is non-null, each read is handed wholly to the SubReader.
        if (subReader != null && subReader.extractors != null) {
            return subReader.read(input, seekPosition);
        }

        input.resetPeekPosition();

        long remainingBytes = -1;
        if (inputLength != -1) {
            remainingBytes = inputLength - input.getPeekPosition();
        }
        // Fewer than four remaining bytes cannot hold a start code, so the input is treated as
        // ended.
        if (remainingBytes != -1 && remainingBytes < 4) {
            // We're at the end of the file.
            return -1;
        }

        // Validate and peek the start code.
        if (!input.peekFully(scratch.data, 0, 4, true)) {
            // We're at the end of the file.
            return -1;
        }
        scratch.setPosition(0);
        int startCode = scratch.readInt();

        if (startCode == 0x000001BA) {
            // This peek continues after the four start code bytes, so scratch index 9 is header
            // byte 13, whose low three bits give the stuffing length; for example, 0xF8 gives 0,
            // and 14 bytes are skipped.
            input.peekFully(scratch.data, 0, 10);
            scratch.setPosition(9);
            input.skipFully((scratch.readUnsignedByte() & 0x07) + 14);
            // We've skipped the pack_header.
            return 0;
        }
        if (startCode == 0x000001BB) {
            // These two bytes are the system header length, and adding 6 covers the start code and
            // the length field itself.
            input.peekFully(scratch.data, 0, 2);
            scratch.setPosition(0);
            input.skipFully(scratch.readUnsignedShort() + 6);
            // We've skipped the system_header.
            return 0;
        }
        if (startCode == 0x000001B9) {
            // We've reached the end of the file.
            return -1;
        }
        // A code without the prefix causes a one-byte skip, so the reader resynchronises byte by
        // byte.
        if ((startCode & 0xFFFFFF00) >> 8 != 0x000001) {
            // The first three bytes are not the start code prefix 0x000001.
            input.skipFully(1);
            // We've skipped one byte.
            return 0;
        }

        int streamId = startCode & 0xFF;
        StreamState payloadReader = (StreamState) readers.get(streamId);
        if (!reachedLimit) {
            if (payloadReader == null) {
                ElementaryStreamReader elementaryStreamReader = null;
                // 0xBD is private stream 1, ids 0xC0 to 0xDF are audio and ids 0xE0 to 0xEF are
                // video; other ids get no reader.
                if (streamId == 0xBD) {
                    elementaryStreamReader = new PrivateStreamReader();
                    seenAudio = true;
                    streamStartPosition = input.getPosition();
                } else if ((startCode & 0xE0) == 0xC0 /* AUDIO_STREAM */) {
                    elementaryStreamReader = new AudioStreamReader(null, 0);
                    seenAudio = true;
                    streamStartPosition = input.getPosition();
                } else if ((startCode & 0xF0) == 0xE0 /* VIDEO_STREAM */) {
                    elementaryStreamReader = new VideoStreamReader(null);
                    seenVideo = true;
                    streamStartPosition = input.getPosition();
                }

                if (elementaryStreamReader != null) {
                    TrackIdGenerator idGenerator = new TrackIdGenerator(streamId, 256);
                    elementaryStreamReader.createTracks(output, idGenerator);
                    payloadReader = new StreamState(elementaryStreamReader, timestampAdjuster);
                    readers.put(streamId, payloadReader);
                }
            }
            // Once both audio and video are seen, discovery runs to 8,192 bytes past the latest
            // new stream, and otherwise to 1 MiB; for example, a stream first seen at 50,000 ends
            // discovery beyond 58,192.
            long limit = seenAudio && seenVideo ? streamStartPosition + 8192L : 1048576L;
            if (input.getPosition() > limit) {
                reachedLimit = true;
                output.endTracks();
            }
        }

        // Read the PES packet length.
        input.peekFully(scratch.data, 0, 2);
        scratch.setPosition(0);
        // The length field excludes the 6-byte start code and the length field itself; for
        // example, 2028 means 2034 bytes are read.
        int pesLength = scratch.readUnsignedShort() + 6;

        if (payloadReader == null) {
            // Packets of unregistered streams, including every new stream after reachedLimit, are
            // skipped whole.
            input.skipFully(pesLength);
            return 0;
        }
        scratch.reset(pesLength);
        input.readFully(scratch.data, 0, pesLength);

        // Read the (possibly partial) header of the PES packet.
        scratch.setPosition(6); // Skip start code and PES packet length.
        StreamState pesReader = payloadReader;
        ElementaryStreamReader elementaryStreamReader = pesReader.reader;
        ParsableBitArray bits = pesReader.bits;
        scratch.readBytes(bits.data, 0, 3);
        bits.setPosition(0);
        // The first header byte holds the scrambling and priority flags and is skipped, the second
        // begins with the PTS and DTS flags, and the third is the header data length.
        bits.skipBits(8);
        pesReader.ptsFlag = bits.readBit();
        pesReader.dtsFlag = bits.readBit();
        bits.skipBits(6);
        int extraLength = bits.readBits(8);
        scratch.readBytes(bits.data, 0, extraLength);
        bits.setPosition(0);

        // Parse header data.
        TimestampAdjuster pesTimestampAdjuster = pesReader.timestampAdjuster;
        pesReader.pts = 0;
        if (pesReader.ptsFlag) {
            bits.skipBits(4);
            // The 33-bit PTS comes in 3-, 15- and 15-bit parts after a 4-bit prefix, with a marker
            // bit after each part.
            long pts = (long) bits.readBits(3) << 30;
            bits.skipBits(1);
            pts |= bits.readBits(15) << 15;
            bits.skipBits(1);
            pts |= bits.readBits(15);
            bits.skipBits(1);
            // Use the DTS once to initialise the timestamp adjuster.
            if (!pesReader.timestampAdjusted && pesReader.dtsFlag) {
                bits.skipBits(4);
                long dts = (long) bits.readBits(3) << 30;
                bits.skipBits(1);
                dts |= bits.readBits(15) << 15;
                bits.skipBits(1);
                dts |= bits.readBits(15);
                bits.skipBits(1);
                pesTimestampAdjuster.adjust(dts);
                pesReader.timestampAdjusted = true;
            }
            pesReader.pts = pesTimestampAdjuster.adjust(pts);
        }
        // pts stays 0 when the packet carries no PTS.
        elementaryStreamReader.seek(4, pesReader.pts);
        // Complete and return the sample.
        elementaryStreamReader.consume(scratch);
        elementaryStreamReader.flushSample(false);
        scratch.skipBytes(scratch.data.length); // Make sure we don't attempt to reread any data.
        return 0;
    }
}
