/*
 * Holds the three views of the post-call call indicator (the indicator icon, the call text and the
 * clock image) exactly as the caller passes them in; it neither inflates nor looks them up.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.view.CallIndicatorIcon;

/**
 * Views of the post-call call indicator (layout postcall_call_indicator).
 */
public final class CallIndicatorBinding {
    public final CallIndicatorIcon callIndicator;
    public final TextView callText;
    public final ImageView icClock;

    public CallIndicatorBinding(CallIndicatorIcon callIndicator, TextView callText, ImageView icClock) {
        this.callIndicator = callIndicator;
        this.callText = callText;
        this.icClock = icClock;
    }
}
