/*
 * Adapts a Runnable to View.OnClickListener: each click runs the stored runnable once, on the
 * thread that delivers the click, and ignores which view was clicked.
 */
package unnamed;

import android.view.View;

/**
 * Runs a Runnable on click (kind 0).
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable runnable;
    public final int kind;

    public RunnableClickListener(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        runnable.run();
    }
}
