/*
 * Splits an audio byte stream into LATM frames and passes each frame's payload to a sample sink
 * with a running timestamp. consume runs a byte-driven state machine whose step is kept in state
 * across calls. It looks for a two-byte sync pattern, reads a 13-bit frame length and collects
 * that many bytes into one array. It then parses the frame bit by bit through bitReader, which
 * reads the same array that buffer later hands to the sink. A frame that carries its own stream
 * configuration updates codecs, sample rate and channel count, and publishes a new format when the
 * result differs.
 */
package unnamed;

import java.util.Collections;

public final class AacReader implements ElementaryStreamReader {
    public final BitReader bitReader;
    public final ParsableByteArray buffer;
    public final String trackId;
    public final int selectionFlags;
    /**
     * Parser step: 0 looks for the first sync byte, 1 for the second, 2 reads the length byte, 3
     * collects and parses the frame; any other value makes consume call ErrorReporter.fail and
     * return.
     */
    public int state;
    public int sampleSize;
    /**
     * Second sync byte, kept because its low five bits are the high bits of the frame length.
     */
    public int lastHeader;
    public AudioInputFormat format;
    public SampleSink trackOutput;
    /**
     * Long.MIN_VALUE + 1 marks that no time is set; seek restores it, and no sample is written
     * while it holds.
     */
    public long timeUs = -9223372036854775807L;
    public String codecs;
    /**
     * frameLengthType, crcFlag and subframeCount keep the values from the last parsed
     * configuration and are checked again on every frame that reuses it.
     */
    public int frameLengthType;
    public long frameDurationUs;
    public int crcFlag;
    public int subframeCount;
    public int channelCount;
    public int bytesRead;
    public boolean hasOtherData;
    /**
     * Count of bits skipped after each payload while hasOtherData is set.
     */
    public long otherDataLength;
    /**
     * Filled from the id generator's currentId in createTracks and written into the format's id
     * field, while trackId goes into its language field.
     */
    public String language;
    /**
     * Set once a frame has carried a configuration; until then, frames that reuse a configuration
     * are dropped.
     */
    public boolean headerSeen;
    public int sampleRate;

    public AacReader(String trackId, int selectionFlags) {
        this.trackId = trackId;
        this.selectionFlags = selectionFlags;
        this.buffer = new ParsableByteArray(1024);
        // The bit reader wraps buffer's own array, so bytes copied into bitReader.data in state 3
        // are the ones buffer later exposes to the sink.
        this.bitReader = new BitReader(buffer.data.length, buffer.data);
    }

    @Override // unnamed.ElementaryStreamReader
    public final void seek() {
        // Drops any partial frame and the timestamp, and requires a new configuration before more
        // output; format is kept, so an identical configuration is not published again.
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        this.headerSeen = false;
    }

    @Override // unnamed.ElementaryStreamReader
    public final void packetStarted(boolean z) {
    }

    @Override // unnamed.ElementaryStreamReader
    public final void createTracks(TrackOutput output, IdGenerator idGenerator) {
        idGenerator.generateNewId2();
        idGenerator.checkIdGenerated();
        this.trackOutput = output.track(idGenerator.lastId, 1);
        idGenerator.checkIdGenerated();
        this.language = idGenerator.currentId;
    }

    @Override // unnamed.ElementaryStreamReader
    public final void setSampleTime(int i, long j) {
        this.timeUs = j;
    }

    @Override // unnamed.ElementaryStreamReader
    public final void consume(ParsableByteArray data) throws ParserException {
        // createTracks must have run before consume.
        CommonUtils.checkNotNull(this.trackOutput);
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case 0:
                    // Any byte other than 86 is discarded while the first sync byte is sought.
                    if (data.readUnsignedByte() == 86) {
                        this.state = 1;
                        break;
                    } else {
                        break;
                    }
                case 1:
                    int t = data.readUnsignedByte();
                    // The mask tests the top three bits, so any byte from 0xE0 to 0xFF completes
                    // the sync pair.
                    if ((t & 224) == 224) {
                        this.lastHeader = t;
                        this.state = 2;
                        break;
                    } else if (t != 86) {
                        this.state = 0;
                        break;
                    }
                    // A repeated 86 stays in state 1, and the newest 86 is treated as the possible
                    // first sync byte.
                    break;
                case 2:
                    // Mask -225 is ~224, so it clears bits 5 to 7 and leaves five length bits
                    // above the new byte, for 0 to 8191 bytes; e.g. lastHeader 0xE1 and byte 0x10
                    // give (1 << 8) | 16 = 272.
                    this.sampleSize = ((this.lastHeader & (-225)) << 8) | data.readUnsignedByte();
                    // The array grows only when a frame does not fit, and the bit reader is
                    // rebound to buffer.data after the reset so both still see the same bytes.
                    if (this.sampleSize > this.buffer.data.length) {
                        this.buffer.reset(this.sampleSize);
                        BitReader reader = this.bitReader;
                        byte[] bytes = this.buffer.data;
                        reader.getClass();
                        reader.reset(bytes.length, bytes);
                    }
                    this.bytesRead = 0;
                    this.state = 3;
                    break;
                case 3:
                    // A frame may arrive over several consume calls: bytesRead carries the fill
                    // level between them, and min stops at the frame end so later bytes go to the
                    // next sync search.
                    int min = Math.min(data.bytesLeft(), this.sampleSize - this.bytesRead);
                    data.readBytes(this.bitReader.data, this.bytesRead, min);
                    this.bytesRead += min;
                    if (this.bytesRead != this.sampleSize) {
                        break;
                    }
                    // Bit parsing starts at bit 0 only once the whole frame is held.
                    this.bitReader.setPosition(0);
                    payload: {
                        // A clear first bit means the frame carries a configuration; a set bit
                        // means it reuses the last one.
                        if (!this.bitReader.readBit()) {
                            this.headerSeen = true;
                            int i = this.bitReader.readBits(1);
                            // Only when mode bit i is 1 is an extra flag read, and a set flag is
                            // rejected.
                            this.crcFlag = i == 1 ? this.bitReader.readBits(1) : 0;
                            if (this.crcFlag != 0) {
                                throw ParserException.createForMalformedContainer((String) null, (Throwable) null);
                            }
                            if (i == 1) {
                                // A two-bit count n sizes an (n + 1)-byte value, which is read and
                                // discarded; e.g. n = 1 skips 16 bits.
                                this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                            }
                            // This bit must be set, or the else branch throws. Of the fields read
                            // next, six bits go to subframeCount, and the following four-bit and
                            // three-bit fields must both be zero.
                            if (this.bitReader.readBit()) {
                                this.subframeCount = this.bitReader.readBits(6);
                                int i2 = this.bitReader.readBits(4);
                                int i3 = this.bitReader.readBits(3);
                                if (i2 != 0 || i3 != 0) {
                                    throw ParserException.createForMalformedContainer((String) null, (Throwable) null);
                                }
                                AudioConfig config;
                                if (i == 0) {
                                    // With i == 0 the configuration is parsed once. The reader
                                    // then rewinds and copies exactly the bits the parser consumed
                                    // into configBytes, which become the format's initialization
                                    // data.
                                    int startPosition = this.bitReader.getPosition();
                                    int bitsLeftBefore = this.bitReader.bitsLeft();
                                    config = AudioConfigParser.parse(this.bitReader, true);
                                    this.codecs = config.codecs;
                                    this.sampleRate = config.sampleRate;
                                    this.channelCount = config.channelCount;
                                    int configBits = bitsLeftBefore - this.bitReader.bitsLeft();
                                    this.bitReader.setPosition(startPosition);
                                    // Rounds up to whole bytes; e.g. 13 bits need (13 + 7) / 8 = 2
                                    // bytes.
                                    byte[] configBytes = new byte[(configBits + 7) / 8];
                                    this.bitReader.readBitsInto(configBits, configBytes);
                                    FormatBuilder builder = new FormatBuilder();
                                    builder.id = this.language;
                                    builder.sampleMimeType = MimeNormalizer.normalize("audio/mp4a-latm");
                                    builder.codecs = this.codecs;
                                    builder.channelCount = this.channelCount;
                                    builder.sampleRate = this.sampleRate;
                                    builder.initializationData = Collections.singletonList(configBytes);
                                    builder.language = this.trackId;
                                    builder.selectionFlags = this.selectionFlags;
                                    AudioInputFormat audioInputFormat = new AudioInputFormat(builder);
                                    // A repeated identical configuration publishes nothing and
                                    // keeps the previous duration.
                                    if (!audioInputFormat.equals(this.format)) {
                                        this.format = audioInputFormat;
                                        // Equals 1024 * 1000000 / sampleRate, so 44100 Hz gives
                                        // 23219 µs after integer division and 48000 Hz gives
                                        // 21333.
                                        this.frameDurationUs = 1024000000L / ((long) this.format.sampleRate);
                                        this.trackOutput.format(this.format);
                                    }
                                } else {
                                    // With i == 1 the configuration is preceded by its length in
                                    // bits. Whatever the parser leaves unread of that length is
                                    // skipped, so the reader ends up just after the declared
                                    // configuration.
                                    int configLength = (int) ((long) this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8));
                                    int bitsLeftBefore = this.bitReader.bitsLeft();
                                    config = AudioConfigParser.parse(this.bitReader, true);
                                    this.codecs = config.codecs;
                                    this.sampleRate = config.sampleRate;
                                    this.channelCount = config.channelCount;
                                    this.bitReader.skipBits(configLength - (bitsLeftBefore - this.bitReader.bitsLeft()));
                                }
                                // Only type 0 allows a payload to be emitted below; the other
                                // accepted types are parsed here and then rejected.
                                this.frameLengthType = this.bitReader.readBits(3);
                                switch (this.frameLengthType) {
                                    case 0:
                                        this.bitReader.skipBits(8);
                                        break;
                                    case 1:
                                        this.bitReader.skipBits(9);
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        this.bitReader.skipBits(6);
                                        break;
                                    case 6:
                                    case 7:
                                        this.bitReader.skipBits(1);
                                        break;
                                    // Type 2 lands here.
                                    default:
                                        ErrorReporter.fail();
                                        return;
                                }
                                // When set, otherDataLength bits follow each payload and are
                                // skipped after it.
                                this.hasOtherData = this.bitReader.readBit();
                                this.otherDataLength = 0;
                                if (this.hasOtherData) {
                                    if (i == 1) {
                                        this.otherDataLength = (long) this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                                    } else {
                                        boolean more;
                                        // Each step reads a continue bit and then eight value
                                        // bits, shifting the earlier bytes up; e.g. 1,0x01 then
                                        // 0,0x20 gives 1 and then (1 << 8) + 32 = 288.
                                        do {
                                            more = this.bitReader.readBit();
                                            this.otherDataLength = (this.otherDataLength << 8) + ((long) this.bitReader.readBits(8));
                                        } while (more);
                                    }
                                }
                                // An optional eight-bit field, skipped when its flag bit is set.
                                if (this.bitReader.readBit()) {
                                    this.bitReader.skipBits(8);
                                }
                            } else {
                                throw ParserException.createForMalformedContainer((String) null, (Throwable) null);
                            }
                        } else if (!this.headerSeen) {
                            // no stream configuration read yet, so this frame cannot be decoded
                            break payload;
                        }
                        // A payload is emitted only for a configuration with the flag clear,
                        // subframeCount zero and frame length type 0; any other configuration
                        // makes every frame that uses it throw.
                        if (this.crcFlag != 0) {
                            throw ParserException.createForMalformedContainer((String) null, (Throwable) null);
                        } else if (this.subframeCount != 0) {
                            throw ParserException.createForMalformedContainer((String) null, (Throwable) null);
                        } else if (this.frameLengthType != 0) {
                            throw ParserException.createForMalformedContainer((String) null, (Throwable) null);
                        } else {
                            int length = 0;
                            int chunk;
                            // The payload length is a sum of bytes that continues while a byte
                            // equals 255; e.g. 255, 255, 10 give 520 bytes.
                            do {
                                chunk = this.bitReader.readBits(8);
                                length += chunk;
                            } while (chunk == 255);
                            int position = this.bitReader.getPosition();
                            // On a byte boundary the payload is passed in place by pointing buffer
                            // at that byte. Otherwise its bits are copied to the start of the same
                            // array, so they are byte-aligned from offset 0.
                            if ((position & 7) == 0) {
                                this.buffer.setPosition(position >> 3);
                            } else {
                                this.bitReader.readBitsInto(length * 8, this.buffer.data);
                                this.buffer.setPosition(0);
                            }
                            this.trackOutput.sampleData(this.buffer, length, 0);
                            // setSampleTime must have given a time since construction or the last
                            // seek before any payload is written.
                            boolean z = this.timeUs != -9223372036854775807L;
                            CommonUtils.checkTrue(z);
                            this.trackOutput.sampleMetadata(this.timeUs, 1, length, 0, null);
                            // A following frame with no new time from setSampleTime is stamped one
                            // frame duration later.
                            this.timeUs += this.frameDurationUs;
                            if (this.hasOtherData) {
                                this.bitReader.skipBits((int) this.otherDataLength);
                            }
                        }
                    }
                    // Every completed frame, written or dropped, returns to the sync search, and
                    // the parsed configuration stays in the fields for the next frame.
                    this.state = 0;
                    break;
                default:
                    ErrorReporter.fail();
                    return;
            }
        }
    }
}
