/*
 * Backspace handler for the numpad that edits the number field's Editable directly, so the field's
 * watchers see the change.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.evlavo.kontaktkarte.dialer.controller.search.NumpadFragment;

/**
 * The numpad's backspace (kind 14): deletes the character before the cursor, or the selection.
 */
public final class NumpadClickListener implements View.OnClickListener {
    public final NumpadFragment fragment;
    public final int kind;

    public NumpadClickListener(NumpadFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditText number = fragment.binding.number;
        Editable text = number.getText();
        int start = number.getSelectionStart();
        int end = number.getSelectionEnd();
        // A negative selection, as when the field has none, is treated as a cursor at the end of
        // the text.
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        // Selections may run backwards, hence min and max. Example: the text 123 with the cursor
        // at 3 deletes the 3; a cursor at 0 deletes nothing.
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }
}
