package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The purchase button block added under the promoted product (shop_promoted_product_purchase_btn).
 */
public final class PurchaseButtonLayout extends LinearLayout {
    public ViewBinding binding;

    public PurchaseButtonLayout(Context context) {
        super(context);
    }
}
