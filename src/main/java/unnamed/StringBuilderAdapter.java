/*
 * Converts between a StringBuilder and a plain string value, passing null through both ways.
 */
package unnamed;

import java.io.IOException;

public class StringBuilderAdapter extends ValueAdapter {
    @Override public final Object read(ValueReader valueReader) {
        // Peek code 9 is the token that nextNull consumes, so a null value reads as null rather
        // than an empty builder.
        if (valueReader.peek() == 9) {
            valueReader.nextNull();
            return null;
        }
        return new StringBuilder(valueReader.nextString());
    }

    @Override public final void write(ValueWriter valueWriter, Object obj) throws IOException {
        StringBuilder sb = (StringBuilder) obj;
        valueWriter.value(sb == null ? null : sb.toString());
    }
}
