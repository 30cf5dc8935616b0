package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * One row of the shop's feature list. Built empty (the caller adds the row) or from a text id;
 * a pro feature shown to a non-pro user gets no check mark.
 */
public final class FeatureContainer extends LinearLayout {

    public FeatureContainer(Context context) {
        super(context);
    }

    public FeatureContainer(Context context, int textId, boolean proFeature) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.shop_product_feature_item_pro, this, false);
        addView(view);
        ((TextView) view.findViewById(R.id.feature_text)).setText(textId);
        view.findViewById(R.id.default_feature_check).setVisibility(proFeature ? INVISIBLE : VISIBLE);
    }
}
