/*
 * Sample sink that discards whatever it is given: format and metadata are ignored, and sample
 * bytes are read into a scratch buffer and dropped.
 */
package unnamed;

import java.io.EOFException;

public final class StreamSampleReader implements SampleOutput {
    /**
     * Scratch space reused by every read; its 4096 bytes cap how much one readSampleData call
     * consumes.
     */
    public final byte[] buffer = new byte[4096];

    @Override
    public final void format(AudioInputFormat format) {}

    @Override
    public final void sampleData(ParsableByteArray parsableByteArray, int length, int n) {
        parsableByteArray.G(length);
    }

    @Override
    public final void sampleMetadata(long timestamp, int n, int size, int n2, SampleCryptoData cryptoData) {}

    @Override
    public final int readSampleData(SampleDataReader input, int buffer, boolean readEof) {
        try {
            final byte[] buf = this.buffer;
            // The buffer parameter holds the requested length on entry and the number of bytes
            // actually read afterwards; for a request of 10000, at most 4096 are read.
            buffer = input.read(buf, 0, Math.min(buf.length, buffer));
            if (buffer == -1) {
                // End of input is reported as -1 only when the caller allows it; otherwise an
                // EOFException is thrown, then rethrown unchanged by the catch below through
                // sneakyThrow.
                if (!readEof) {
                    throw new EOFException();
                }
                return -1;
            } else {
                return buffer;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reader without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
