/*
 * Displays a shop status box with a headline, an info text, a progress bar, a report button and a
 * retry button. The constructor inflates the layout, resolves all five views into a binding and
 * sets the retry button's click handler with this view. If a view is absent, it throws with the
 * resource name of the first one not found. showError switches the box into an error state, and
 * setListener stores a PurchaseHandler in a public field for other code to read.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.PurchaseHandler;
import unnamed.ShopInfoClickListener;
import unnamed.ShopInfoMessageBinding;

public class ShopInfoMessage extends RelativeLayout {

    public static final int DEFAULT_STATE = 0;

    public final ShopInfoMessageBinding binding;
    public PurchaseHandler listener;

    public ShopInfoMessage(Context context, AttributeSet attrs) {
        super(context, attrs);

        View inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.shop_info_message, this, false);
        addView(inflatedView);

        // Each lookup first records its ID in missingId, so the exception below reports the view
        // that was not found; the five lookups stop at the first null.
        int missingId = R.id.headline;
        TextView headline = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.headline);
        if (headline != null) {
            missingId = R.id.info_text;
            TextView infoText = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.info_text);
            if (infoText != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflatedView, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.report_btn;
                    Button reportBtn = (Button) ViewBindings.findChildViewById(inflatedView, R.id.report_btn);
                    if (reportBtn != null) {
                        missingId = R.id.retry_btn;
                        Button retryBtn = (Button) ViewBindings.findChildViewById(inflatedView, R.id.retry_btn);
                        if (retryBtn != null) {
                            LinearLayout rootLayout = (LinearLayout) inflatedView;
                            binding = new ShopInfoMessageBinding(rootLayout, headline, infoText, progressBar, reportBtn, retryBtn);
                            retryBtn.setOnClickListener(new ShopInfoClickListener(this, 26));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }

    /**
     * message is a string resource ID used for the headline, while the info text is always the
     * fixed loading-error string.
     */
    public final void showError(int message) {
        ((Button) binding.reportBtn).setVisibility(GONE);
        ((ProgressBar) binding.progressBar).setVisibility(GONE);

        // The box itself is made visible as well as its headline and retry button, so the error
        // shows even if the box was hidden before.
        setVisibility(VISIBLE);

        ((TextView) binding.infoText).setText(R.string.shop_loading_error);
        TextView headline = (TextView) binding.headline;
        headline.setText(message);
        headline.setVisibility(VISIBLE);

        Button retryBtn = (Button) binding.retryBtn;
        retryBtn.setVisibility(VISIBLE);
        // Clickable is set explicitly, so the retry button accepts taps whatever its earlier
        // clickable state was.
        retryBtn.setClickable(true);
    }

    public void setListener(PurchaseHandler listener) {
        this.listener = listener;
    }
}
