package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Holder of one shop_product_feature_dialog_item row in ProFeaturesView.
 */
public final class FeatureItemView extends LinearLayout {

    public FeatureItemView(Context context) {
        super(context);
    }
}
