/*
 * Reads big-endian variable-length integers of one to eight bytes, whose size is marked by the
 * highest set bit of the first byte. state and length keep a first byte already read, so a call
 * that throws while reading the rest can be repeated without consuming that byte again.
 */
package unnamed;

public final class VarintReader {
   // Masks that identify the encoded length from the leading bits of the first byte.
   public static final long[] lengthMasks = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
   public final byte[] buffer;
   public int state;
   public int length;

   public VarintReader(byte[] buffer, int state, int length) {
      this.buffer = buffer;
      this.state = state;
      this.length = length;
   }

   public VarintReader() {
      this.buffer = new byte[8];
   }

   public static long decodeVarint(int length, boolean removeLengthMask, byte[] bytes) {
      // For example, length 2 with bytes 0x41 0x02 and mask removal gives 0x01, then 0x0102, which
      // is 258.
      long value = bytes[0] & 255L;
      if (removeLengthMask) {
         value &= ~lengthMasks[length - 1];
      }

      for (int i = 1; i < length; ++i) {
         value = value << 8 | bytes[i] & 255L;
      }

      return value;
   }

   public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) {
      int state = this.state;
      byte[] buffer = this.buffer;
      if (state == 0) {
         if (!input.tryReadFully(buffer, 0, 1, allowEndOfInput)) {
            // -1 is returned when tryReadFully reports that no first byte could be read.
            return -1L;
         }

         int firstByte = buffer[0] & 255;
         int parsedLength = -1;
         for (int i = 0; i < 8; ++i) {
            if ((lengthMasks[i] & firstByte) != 0L) {
               parsedLength = i + 1;
               break;
            }
         }

         this.length = parsedLength;
         // Only a zero first byte has no set bit; it is logged and yields 0 while state stays 0.
         if (parsedLength == -1) {
            DebugLog.error("No valid varint length mask found");
            return 0L;
         }

         this.state = 1;
      }

      int length = this.length;
      // A value longer than allowed returns -2 and resets state, leaving its remaining bytes
      // unread.
      if (length > maximumAllowedLength) {
         this.state = 0;
         return -2L;
      }

      if (length != 1) {
         input.readFully(buffer, 1, length - 1);
      }

      this.state = 0;
      return decodeVarint(this.length, removeLengthMask, buffer);
   }
}
