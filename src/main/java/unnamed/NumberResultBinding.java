/*
 * Holds direct references to the views of the search_number_result layout, found by id once in the
 * constructor, so NumberResultView can switch between the lookup, progress, error and result
 * states without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.BaseButton;

/**
 * Views of the number lookup row (layout search_number_result).
 */
public final class NumberResultBinding implements ViewBinding {
    public final LinearLayout root;
    public final BaseButton lookupButton;
    public final ProgressBar progressBar;
    public final View errorLayout;
    public final TextView errorText;
    public final View retryButton;
    public final View resultLayout;
    public final TextView resultName;
    public final TextView resultNumber;
    public final TextView resultRating;

    public NumberResultBinding(View root) {
        // The given root must be a LinearLayout, or the cast throws ClassCastException.
        this.root = (LinearLayout) root;
        // None of these lookups is checked: findViewById returns null for an id the layout lacks,
        // and a view whose type differs from the field's fails the cast at assignment.
        this.lookupButton = root.findViewById(R.id.lookup_button);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.errorLayout = root.findViewById(R.id.error_layout);
        this.errorText = root.findViewById(R.id.error_text);
        this.retryButton = root.findViewById(R.id.retry_button);
        this.resultLayout = root.findViewById(R.id.result_layout);
        this.resultName = root.findViewById(R.id.result_name);
        this.resultNumber = root.findViewById(R.id.result_number);
        this.resultRating = root.findViewById(R.id.result_rating);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
