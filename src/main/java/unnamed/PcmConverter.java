/*
 * Audio processor that converts several PCM input encodings to two-byte samples in encoding 2.
 * onConfigure accepts only eight listed encodings and asks for encoding 2 for all but encoding 2
 * itself. queueInput sizes an output buffer from the input byte count and converts each sample
 * from position to limit. It then marks the input consumed and flips the output for reading.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmConverter extends AudioProcessorBase
{
    @Override
    public final void queueInput(final ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        final int limit = byteBuffer.limit();
        // The output size scales the input to two bytes per sample: ×2 for one-byte samples, ÷2
        // for four-byte ones and ÷3×2 for three-byte ones, with two-byte input unchanged. Example:
        // 300 bytes in encoding 21 give 200.
        int j = limit - position;
        switch (super.inputFormat.encoding) {
            case 3: {
                j *= 2;
                break;
            }
            case 4: {
                j /= 2;
                break;
            }
            case 21: {
                j /= 3;
                j *= 2;
                break;
            }
            case 22: {
                j /= 2;
                break;
            }
            case 268435456: {
                break;
            }
            case 1342177280: {
                j /= 3;
                j *= 2;
                break;
            }
            case 1610612736: {
                j /= 2;
                break;
            }
            default: {
                ErrorReporter.unreachable();
                return;
            }
        }
        final ByteBuffer buffer = this.allocateOutput(j);
        switch (super.inputFormat.encoding) {
            case 3: {
                for (; position < limit; position++) {
                    buffer.put((byte)0);
                    // Each input byte becomes a zero low byte followed by the byte minus 128 as
                    // the high byte.
                    buffer.put((byte)((byteBuffer.get(position) & 0xFF) - 128));
                }
                break;
            }
            case 4: {
                for (; position < limit; position += 4) {
                    // Floats are clamped to [-1, 1] before scaling by 32767, so out-of-range
                    // samples saturate instead of wrapping; the low byte is written first.
                    final short n2 = (short)(AudioUtil.constrain(byteBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f);
                    buffer.put((byte)(n2 & 0xFF));
                    buffer.put((byte)(n2 >> 8 & 0xFF));
                }
                break;
            }
            case 21: {
                for (; position < limit; position += 3) {
                    // Keeps bytes 1 and 2 of each three-byte sample in order and drops byte 0;
                    // case 22 does the same with bytes 2 and 3 of four.
                    buffer.put(byteBuffer.get(position + 1));
                    buffer.put(byteBuffer.get(position + 2));
                }
                break;
            }
            case 22: {
                for (; position < limit; position += 4) {
                    buffer.put(byteBuffer.get(position + 2));
                    buffer.put(byteBuffer.get(position + 3));
                }
                break;
            }
            case 268435456: {
                for (; position < limit; position += 2) {
                    // This and the two cases after it swap byte order, copying byte 1 then byte 0
                    // of each sample and dropping any later bytes.
                    buffer.put(byteBuffer.get(position + 1));
                    buffer.put(byteBuffer.get(position));
                }
                break;
            }
            case 1342177280: {
                for (; position < limit; position += 3) {
                    buffer.put(byteBuffer.get(position + 1));
                    buffer.put(byteBuffer.get(position));
                }
                break;
            }
            case 1610612736: {
                for (; position < limit; position += 4) {
                    buffer.put(byteBuffer.get(position + 1));
                    buffer.put(byteBuffer.get(position));
                }
                break;
            }
            default: {
                ErrorReporter.unreachable();
                return;
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) buffer).flip();
    }
    
    @Override
    public final PcmFormat onConfigure(final PcmFormat pcmFormat) throws AudioFormatException {
        final int c = pcmFormat.encoding;
        if (c != 3 && c != 2 && c != 268435456 && c != 21 && c != 1342177280 && c != 22 && c != 1610612736 && c != 4) {
            throw new AudioFormatException(pcmFormat);
        }
        // Input already in encoding 2 gets PcmFormat.UNSET instead of a new format.
        if (c != 2) {
            return new PcmFormat(pcmFormat.sampleRate, pcmFormat.channelCount, 2);
        }
        return PcmFormat.UNSET;
    }
}
