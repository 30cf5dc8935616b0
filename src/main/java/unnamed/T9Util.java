package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone keypad letters: each letter (lower and upper case) maps to the digit key that carries it.
 */
public final class T9Util {

    public static final Map<Character, Character> LETTER_DIGITS = new HashMap<>();

    static {
        String[] keys = {"abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"};
        for (int i = 0; i < keys.length; i++) {
            char digit = (char) ('2' + i);
            for (char letter : keys[i].toCharArray()) {
                LETTER_DIGITS.put(letter, digit);
                LETTER_DIGITS.put(Character.toUpperCase(letter), digit);
            }
        }
    }

    private T9Util() {
    }
}
