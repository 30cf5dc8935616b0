/*
 * Parses an MPEG-2 video elementary stream that arrives in chunks through consume. Each chunk goes
 * to the track output as sample data right away. The chunk is then scanned for start codes, and
 * later sample metadata marks where each picture begins and ends. Until the format is known, the
 * sequence header and its extension are collected to find the width, height, pixel aspect and
 * frame duration. When a caption reader is given, user data units are gathered and passed to it
 * with the current picture time. createTracks must run before consume, because consume needs
 * trackOutput and trackId.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2VideoReader implements qx0 {
    /**
     * Indexed by the frame rate code minus one, so codes 1 to 8 map to these rates and 0 or 9 to
     * 15 map to nothing.
     */
    public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    /**
     * Holds the sequence header, plus any extension, until formatParsed is set. The buffer starts
     * at 128 bytes.
     */
    public final SequenceHeaderBuffer headerBuffer;
    /**
     * Gathers units that begin with start code 178. It exists only when a caption reader is
     * present.
     */
    public final StartCodeUnitBuffer userDataReader;
    public final CaptionTrackReader captionReader;
    /**
     * Start code search state kept between calls, so a 00 00 01 prefix split across two chunks is
     * still found.
     */
    public final boolean[] prefixFlags;
    public final st2 userDataBuffer;
    /**
     * Total bytes fed in since reset. Sample sizes and start positions are measured against it.
     */
    public long bytesRead;
    public boolean formatParsed;
    public boolean frameStarted;
    public long frameDurationUs;
    /**
     * Timestamp from the latest packet, used at the next sample start. -9223372036854775807L is
     * the unset sentinel throughout.
     */
    public long pendingTimeUs;
    public long currentTimeUs;
    public long lastPictureStart;
    public SampleSink trackOutput;
    public String trackId;
    /**
     * Set by a code 184 unit and passed on as flag value 1 in the next sample's metadata.
     */
    public boolean groupStart;
    /**
     * True when the last boundary code seen was a picture (0) rather than a sequence header (179).
     */
    public boolean lastWasPicture;

    public Mpeg2VideoReader(CaptionTrackReader captionReader) {
        this.captionReader = captionReader;
        prefixFlags = new boolean[4];
        SequenceHeaderBuffer header = new SequenceHeaderBuffer();
        header.data = new byte[128];
        headerBuffer = header;
        if (captionReader != null) {
            userDataReader = new StartCodeUnitBuffer(178);
            userDataBuffer = new st2();
        } else {
            userDataReader = null;
            userDataBuffer = null;
        }
        pendingTimeUs = -9223372036854775807L;
        currentTimeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(st2 buffer) {
        CommonUtils.checkNotNull(trackOutput);
        int offset = buffer.position;
        int limit = buffer.limit;
        byte[] data = buffer.data;
        // Counted before scanning, so every start code position can be written as bytesRead minus
        // the bytes left after it.
        bytesRead += (long) buffer.bytesLeft();
        // The whole chunk is written at once. Sample edges are set afterwards through size and
        // trailing offsets in the metadata.
        trackOutput.writeSampleData(buffer, buffer.bytesLeft(), 0);
        while (true) {
            // Returns limit when no start code is found. It can point before offset when the
            // prefix began in the previous chunk.
            int startCodeIndex = StartCodeUtil.findStartCode(data, offset, limit, this.prefixFlags);
            SequenceHeaderBuffer header = this.headerBuffer;
            StartCodeUnitBuffer userData = this.userDataReader;
            // Without a start code, the rest of the chunk is added to the open buffers and the
            // method waits for more data.
            if (startCodeIndex == limit) {
                if (!formatParsed) {
                    header.append(data, offset, limit);
                }
                if (userData != null) {
                    userData.append(data, offset, limit);
                    return;
                }
                return;
            }
            byte[] nextData = buffer.data;
            // Points at the code byte after the three prefix bytes. Scanning resumes from here at
            // the end of the loop.
            int nextOffset = startCodeIndex + 3;
            int startCodeValue = nextData[nextOffset] & 255;
            int lengthBeforeStartCode = startCodeIndex - offset;
            if (!formatParsed) {
                if (lengthBeforeStartCode > 0) {
                    header.append(data, offset, startCodeIndex);
                }
                // When the prefix began in the previous chunk, those prefix bytes are already in
                // the header and are removed. For example, a start code at offset minus 2 trims 2
                // bytes.
                int bytesToTrim = lengthBeforeStartCode < 0 ? -lengthBeforeStartCode : 0;
                if (header.filling) {
                    int len = header.length -= bytesToTrim;
                    // Collection goes on only when an extension (181) comes straight after a
                    // header that has no extension yet. Any other code finishes the header.
                    if (header.extensionOffset != 0 || startCodeValue != 181) {
                        header.filling = false;
                        String formatId = this.trackId;
                        formatId.getClass();
                        byte[] sequenceHeader = Arrays.copyOf(header.data, header.length);
                        int hsizeHigh = sequenceHeader[4] & 0xff;
                        byte sizeByte = sequenceHeader[5];
                        int vsizeLow = sequenceHeader[6] & 0xff;
                        // Width is 12 bits: all of byte 4, then the top nibble of byte 5. Height
                        // is the low nibble of byte 5, then byte 6. For example, 2D 02 40 gives
                        // 0x2D0 = 720 by 0x240 = 576.
                        int width = (sizeByte & 0xff) >> 4 | (hsizeHigh << 4);
                        int height = (vsizeLow) | ((sizeByte & 0xf) << 8);
                        // pixel aspect ratio derived from the aspect ratio code
                        int aspectRatioCode = (sequenceHeader[7] & 0xf0) >> 4;
                        float pixelAspect;
                        float numerator;
                        int denominator;
                        // Codes 2 and 3 give 4:3 and 16:9 display shapes, code 4 uses a 121/100
                        // factor, and every other code gives square pixels. For example, 720x576
                        // at code 2 gives 576*4/(720*3) ≈ 1.067.
                        if (aspectRatioCode != 2) {
                            if (aspectRatioCode != 3) {
                                if (aspectRatioCode != 4) {
                                    pixelAspect = 1.0f;
                                } else {
                                    numerator =  (float) height * 121;
                                    denominator = width * 100;
                                    pixelAspect = numerator / denominator;
                                }
                            } else {
                                numerator =  (float) height * 16;
                                denominator = width * 9;
                                pixelAspect = numerator / denominator;
                            }
                        } else {
                            numerator =  (float) height * 4;
                            denominator = width * 3;
                            pixelAspect = numerator / denominator;
                        }
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = formatId;
                        builder.mimeType = MimeTypeUtil.normalize("video/mpeg2");
                        builder.width = width;
                        builder.height = height;
                        builder.pixelRatio = pixelAspect;
                        // The raw header, with its extension if any, is kept as the format's
                        // initialization data.
                        builder.initData = Collections.singletonList(sequenceHeader);
                        AudioInputFormat format = new AudioInputFormat(builder);
                        // frame rate code is 1-based
                        int frameRateIndex = (sequenceHeader[7] & 0xf) - 1;
                        long durationUs;
                        // Code 0 becomes -1, and that or any code above 8 leaves the duration at
                        // 0.
                        if (frameRateIndex >= 0 && frameRateIndex < FRAME_RATES.length) {
                            double frameRate = FRAME_RATES[frameRateIndex];
                            byte pictureByte = sequenceHeader[header.extensionOffset + 9];
                            // Bits 5-6 and bits 0-4 of the byte 9 past extensionOffset scale the
                            // rate by (a+1)/(b+1). For example, code 4 with a=1 and b=0 gives
                            // 59.94 fps, so 16683 µs, instead of 33366 µs.
                            int pictureCodingExtra = (pictureByte & 96) >> 5;
                            int vbvLow = pictureByte & 31;
                            if (pictureCodingExtra != vbvLow) {
                                double frameRateMultiplier = (pictureCodingExtra + 1.0) / (vbvLow + 1);
                                frameRate *= frameRateMultiplier;
                            }
                            durationUs = (long) (1000000 / frameRate);
                        } else {
                            durationUs = 0L;
                        }
                        Pair result = Pair.create(format, durationUs);
                        trackOutput.setFormat((AudioInputFormat) result.first);
                        frameDurationUs = (Long) result.second;
                        // From now on no header bytes are collected, and later sequence headers do
                        // not change the format.
                        formatParsed = true;
                    } else {
                        // Records where the extension's prefix will begin. Appending the prefix
                        // makes the stored extension start with 00 00 01.
                        header.extensionOffset = len;
                        header.append(SequenceHeaderBuffer.START_CODE, 0, 3);
                    }
                } else {
                    // Only a sequence header (179) turns on filling, and the prefix is added so
                    // the stored unit starts with the full start code.
                    if (startCodeValue == 179) {
                        header.filling = true;
                    }
                    header.append(SequenceHeaderBuffer.START_CODE, 0, 3);
                }
            }
            if (userData != null) {
                int trimmed;
                if (lengthBeforeStartCode > 0) {
                    userData.append(data, offset, startCodeIndex);
                    trimmed = 0;
                } else {
                    // Counts prefix bytes from the previous chunk that the user data buffer
                    // already holds.
                    trimmed = -lengthBeforeStartCode;
                }
                // When a user data unit has just closed, it is unescaped in place and put in the
                // reused userDataBuffer. It then goes to the caption reader with currentTimeUs.
                if (userData.end(trimmed)) {
                    byte[] userDataBytes = (byte[]) userData.data;
                    int userDataLength = StartCodeUtil.unescape(userData.length, userDataBytes);
                    int sdkLevel = PlatformUtil.sdkLevel;
                    byte[] userDataBytes2 = (byte[]) userData.data;
                    st2 userDataPacket = userDataBuffer;
                    userDataPacket.setData(userDataLength, userDataBytes2);
                    captionReader.consume(currentTimeUs, userDataPacket);
                }
                // A new unit opens only at code 178, and only when the prefix byte before the code
                // in this chunk is 01.
                if (startCodeValue == 178 && buffer.data[startCodeIndex + 2] == 1) {
                    userData.start(startCodeValue);
                }
            }
            if (startCodeValue == 0 || startCodeValue == 179) {
                // Bytes from this start code to the end of the chunk are already written but
                // belong to the next sample. For example, with limit 1000, index 900, bytesRead
                // 5000 and lastPictureStart 3000, the size is 2000 - 100 = 1900 and the offset is
                // 100.
                int trailing = limit - startCodeIndex;
                // Metadata is written only after a picture, once the format is known and a
                // timestamp is set.
                if (lastWasPicture && formatParsed) {
                    long time = currentTimeUs;
                    if (time != -9223372036854775807L) {
                        int flags = groupStart ? 1 : 0;
                        int size = (int) (bytesRead - lastPictureStart) - trailing;
                        trackOutput.writeSampleMetadata(time, flags, size, trailing, null);
                    }
                }
                // A new sample starts at the first code after reset, or after a picture. A
                // sequence header followed by a picture stays in one sample.
                if (!frameStarted || lastWasPicture) {
                    lastPictureStart = bytesRead - trailing;
                    long pending = pendingTimeUs;
                    // Without a packet time, the time is carried forward by one frame duration,
                    // for example 40000 + 40000 = 80000 µs. If neither time is known, it stays
                    // unset.
                    if (pending == -9223372036854775807L) {
                        long time = currentTimeUs;
                        if (time != -9223372036854775807L) {
                            pending = time + frameDurationUs;
                        } else {
                            pending = -9223372036854775807L;
                        }
                    }
                    currentTimeUs = pending;
                    groupStart = false;
                    pendingTimeUs = -9223372036854775807L;
                    frameStarted = true;
                }
                lastWasPicture = startCodeValue == 0;
            } else if (startCodeValue == 184) {
                groupStart = true;
            }
            offset = nextOffset;
        }
    }

    @Override
    public final void reset() {
        // Clears any partial prefix, so bytes from before the reset cannot finish a start code.
        // formatParsed, frameDurationUs and lastWasPicture keep their values.
        StartCodeUtil.clearPrefixFlags(prefixFlags);
        SequenceHeaderBuffer header = this.headerBuffer;
        header.filling = false;
        header.length = 0;
        header.extensionOffset = 0;
        StartCodeUnitBuffer userData = this.userDataReader;
        if (userData != null) {
            userData.reset();
        }
        bytesRead = 0L;
        frameStarted = false;
        pendingTimeUs = -9223372036854775807L;
        currentTimeUs = -9223372036854775807L;
    }

    @Override
    public final void flushSample(boolean z) {
        CommonUtils.checkNotNull(trackOutput);
        // Writes the last open sample, from lastPictureStart to the end of all data, with no
        // trailing bytes. currentTimeUs is used as it stands.
        if (z) {
            int flags = groupStart ? 1 : 0;
            int size = (int) (bytesRead - lastPictureStart);
            trackOutput.writeSampleMetadata(currentTimeUs, flags, size, 0, null);
        }
    }

    @Override
    public final void createTracks(z51 output, IdGenerator idGenerator) {
        idGenerator.generateNewId2();
        idGenerator.checkIdGenerated();
        // The current id becomes the format id, and the last id names the track created with type
        // 2. The caption reader then sets up its own tracks from the same generator.
        trackId = idGenerator.currentId;
        idGenerator.checkIdGenerated();
        trackOutput = output.createTrack(idGenerator.lastId, 2);
        CaptionTrackReader captionTrack = captionReader;
        if (captionTrack != null) {
            captionTrack.createTracks(output, idGenerator);
        }
    }

    @Override
    public final void onPacketTimestamp(int flags, long timeUs) {
        // Flags are ignored. The time takes effect at the next sample start, and then is cleared.
        pendingTimeUs = timeUs;
    }
}
