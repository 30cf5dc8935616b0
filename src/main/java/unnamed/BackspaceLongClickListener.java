/*
 * Clears the whole dialed number when the numpad's backspace key is held down.
 */
package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.controller.search.NumpadFragment;

/**
 * A long press on the numpad's backspace clears the number.
 */
public final class BackspaceLongClickListener implements View.OnLongClickListener {
    public final NumpadFragment fragment;

    public BackspaceLongClickListener(NumpadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.binding.number.getText().clear();
        // Returning true consumes the long press, so no ordinary click follows when the finger
        // lifts.
        return true;
    }
}
