package unnamed;

import android.view.LayoutInflater;

import com.evlavo.kontaktkarte.dialer.controller.PreCallActivity;

/**
 * Pre-call message overlay (warning, old version, terms, no connection): an icon and a status text.
 */
public final class PreCallInfoOverlay extends SwipeDismissView {
    public final OverlayInfoBinding binding;

    public PreCallInfoOverlay(PreCallActivity activity) {
        super(activity);
        this.binding = OverlayInfoBinding.inflate(LayoutInflater.from(activity), this, true);
    }
}
