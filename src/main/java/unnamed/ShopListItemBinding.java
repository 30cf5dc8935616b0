/*
 * Holder for one product row of the shop list. contentLayout is both a field and the root returned
 * by getRoot(), while the other eight views are typed only as View, so each use needs a cast to
 * the real widget type.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of shop_list_item (ProductListItem); callers cast them.
 */
public final class ShopListItemBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    /**
     * Kept as plain View so the binding does not fix the widget classes; a wrong cast at a call
     * site fails only at run time, with ClassCastException.
     */
    public final View productDuration;
    public final View extraInformation;
    public final View productIcon;
    public final View productInformation;
    public final View productName;
    public final View productPrice;
    public final View purchaseStateIcon;
    public final View purchaseStateText;

    public ShopListItemBinding(LinearLayout contentLayout, View productDuration, View extraInformation, View productIcon, View productInformation,
                               View productName, View productPrice, View purchaseStateIcon, View purchaseStateText) {
        this.contentLayout = contentLayout;
        this.productDuration = productDuration;
        this.extraInformation = extraInformation;
        this.productIcon = productIcon;
        this.productInformation = productInformation;
        this.productName = productName;
        this.productPrice = productPrice;
        this.purchaseStateIcon = purchaseStateIcon;
        this.purchaseStateText = purchaseStateText;
    }

    @Override
    public View getRoot() {
        return contentLayout;
    }
}
