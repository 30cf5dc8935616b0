package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.evlavo.kontaktkarte.dialer.controller.search.NumpadFragment;

/**
 * Handles a numpad key: its touch tone (ActionClickListener 10 asks the preference first), a short
 * vibration and the key typed into the number at the cursor.
 */
public final class ToneKeyHandlerController {
    private static final int TONE_LENGTH_MS = 150;
    private static final long VIBRATE_MS = 20;

    public final NumpadFragment fragment;

    public ToneKeyHandlerController(NumpadFragment fragment) {
        this.fragment = fragment;
    }

    public void playTone(int tone) {
        fragment.toneGenerator.startTone(tone, TONE_LENGTH_MS);
    }

    public void onKeyPressed(String key) {
        fragment.vibrator.vibrate(VIBRATE_MS);
        EditText number = fragment.binding.number;
        Editable text = number.getText();
        int start = number.getSelectionStart();
        int end = number.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        text.replace(Math.min(start, end), Math.max(start, end), key);
    }
}
