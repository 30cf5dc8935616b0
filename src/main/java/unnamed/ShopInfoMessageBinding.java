/*
 * Typed holder for the views of the shop info message: headline, info text, progress bar, and
 * report and retry buttons. getRoot() hands back the outer LinearLayout, as ViewBinding requires.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of shop_info_message (ShopInfoMessage).
 */
public final class ShopInfoMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView headline;
    public final TextView infoText;
    public final ProgressBar progressBar;
    public final Button reportBtn;
    public final Button retryBtn;

    public ShopInfoMessageBinding(LinearLayout rootView, TextView headline, TextView infoText, ProgressBar progressBar, Button reportBtn, Button retryBtn) {
        this.rootView = rootView;
        this.headline = headline;
        this.infoText = infoText;
        this.progressBar = progressBar;
        this.reportBtn = reportBtn;
        this.retryBtn = retryBtn;
    }

    @Override
    public View getRoot() {
        // The root is the stored LinearLayout itself, so this never depends on where the layout is
        // attached.
        return rootView;
    }
}
