/*
 * Groups the load-more row's views, a progress bar and a text inside a frame, so callers can reach
 * them without lookups.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the call log's load-more row (layout log_cell_load_entry).
 */
public final class LoadMoreBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final TextView text;

    public LoadMoreBinding(FrameLayout rootView, ProgressBar progressBar, TextView text) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.text = text;
    }

    /**
     * Hands back the frame that was passed to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
