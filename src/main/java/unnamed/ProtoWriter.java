/*
 * Writes typed values, or null, under an int index, with flush and Closeable's close.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
    void flush();

    void writeBytes(int i, byte[] bArr);

    void writeDouble(int i, double d);

    void writeLong(int i, long j);

    void writeNull(int i);

    void writeString(int i, String str);
}
