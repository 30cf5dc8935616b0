/*
 * Turns bytes into printable C-style escaped text. The public entry points all end in the
 * EscapableBytes version of escapeBytes: strings are UTF-8 encoded first, and ByteString and
 * byte[] inputs are wrapped in small adapters. escapeDoubleQuotesAndBackslashes is a lighter
 * variant that touches only those two characters.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class TextEscaper {
    private TextEscaper(){}

    public static String escapeBytes(EscapableBytes input) {
        // The capacity is the input size, a lower bound, since escapes expand one byte to two or
        // four characters.
        StringBuilder stringBuilder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte byteAt = input.byteAt(i);
            // Quotes, apostrophes and backslashes are handled first, so they never reach the
            // printable-character branch.
            if (byteAt != 34) {
                if (byteAt == 39) {
                    stringBuilder.append("\\'");
                } else if (byteAt != 92) {
                    switch (byteAt) {
                        case 7:
                            stringBuilder.append("\\a");
                            break;
                        case 8:
                            stringBuilder.append("\\b");
                            break;
                        case 9:
                            stringBuilder.append("\\t");
                            break;
                        case 10:
                            stringBuilder.append("\\n");
                            break;
                        case 11:
                            stringBuilder.append("\\v");
                            break;
                        case 12:
                            stringBuilder.append("\\f");
                            break;
                        case 13:
                            stringBuilder.append("\\r");
                            break;
                        default:
                            // Bytes are signed, so every byte from 0x80 up is negative and lands
                            // here along with the remaining control bytes. Each is written as a
                            // backslash and three octal digits: 27 gives \033 and -1 (0xFF) gives
                            // \377.
                            if (byteAt < 32 || byteAt > 126) {
                                stringBuilder.append('\\');
                                stringBuilder.append((char) (((byteAt >>> 6) & 3) + 48));
                                stringBuilder.append((char) (((byteAt >>> 3) & 7) + 48));
                                stringBuilder.append((char) ((byteAt & 7) + 48));
                                break;
                            }
                            stringBuilder.append((char) byteAt);
                            break;
                    }
                } else {
                    stringBuilder.append("\\\\");
                }
            } else {
                stringBuilder.append("\\\"");
            }
        }
        return stringBuilder.toString();
    }

    public static String escapeDoubleQuotesAndBackslashes(String replace) {
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslashes added for the quotes.
        return replace.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static String escapeText(String str) {
        // Non-ASCII characters become multi-byte UTF-8 sequences, and each of those bytes is
        // printed as an octal escape.
        return escapeBytes(ByteString.copyFromUtf8(str));
    }

    public static String escapeBytes(final ByteString byteString) {
        return escapeBytes(new EscapableBytes() {
            @Override
            public byte byteAt(int index) {
                return byteString.byteAt(index);
            }

            @Override
            public int size() {
                return byteString.size();
            }
        });
    }


    public static String escapeBytes(final byte[] bytes) {
        return escapeBytes(new EscapableBytes() {
            @Override
            public byte byteAt(int index) {
                return bytes[index];
            }

            @Override
            public int size() {
                return bytes.length;
            }
        });
    }

}
