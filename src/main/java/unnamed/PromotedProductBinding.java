package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of shop_one_product_purchase (PromotedProductPurchaseOption): the "more
 * products" icon and button and the product item.
 */
public final class PromotedProductBinding implements ViewBinding {
    public final View moreIcon;
    public final View moreButton;
    public final View productItem;

    public PromotedProductBinding(View moreIcon, View moreButton, View productItem) {
        this.moreIcon = moreIcon;
        this.moreButton = moreButton;
        this.productItem = productItem;
    }

    @Override
    public View getRoot() {
        return (View) productItem.getParent();
    }
}
