package unnamed;

import android.widget.TextView;

/**
 * Views of the silent-mode info banner.
 */
public final class BannerViewHolder {
    public final TextView actionView;

    public BannerViewHolder(TextView actionView) {
        this.actionView = actionView;
    }
}
