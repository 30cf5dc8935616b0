package unnamed;

import android.view.View;

/**
 * Click forwarded to another view: kind 17 (post-call question) clicks the one visible answer
 * button.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final View target;
    public final int kind;

    public ViewActionListener(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 17) {
            target.performClick();
        }
    }
}
