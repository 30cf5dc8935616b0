/*
 * Input filter that strips every character other than digits, plus, star and hash from text typed
 * or pasted into the field.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only dial characters (digits, +, *, #) into the numpad's number.
 */
public final class NumberInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || c == '+' || c == '*' || c == '#') {
                kept.append(c);
            }
        }
        // Null keeps the source unchanged; otherwise the kept characters replace it, so pasting
        // 12-34 inserts 1234.
        return kept.length() == end - start ? null : kept;
    }
}
