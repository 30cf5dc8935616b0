/*
 * Holder for the shop products screen's twelve views. Only the feature headline, payment info and
 * info icon carry widget types; the rest are plain View for callers to cast.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of shop_products (ProductsView). The shop's own view types are held as View; callers cast.
 */
public final class ShopProductsBinding implements ViewBinding {
    public final View contentList;
    public final TextView featureHeadline;
    public final View features;
    public final ImageView infoIcon;
    public final TextView paymentInfo;
    public final View productWarningHint;
    public final View products;
    public final View promotedProduct;
    public final View promotedProductOverlay;
    public final View shopInfoMessage;
    public final View thanksMessage;
    public final View trialPeriods;

    public ShopProductsBinding(View contentList, TextView featureHeadline, View features, ImageView infoIcon, TextView paymentInfo,
                               View productWarningHint, View products, View promotedProduct, View promotedProductOverlay,
                               View shopInfoMessage, View thanksMessage, View trialPeriods) {
        this.contentList = contentList;
        this.featureHeadline = featureHeadline;
        this.features = features;
        this.infoIcon = infoIcon;
        this.paymentInfo = paymentInfo;
        this.productWarningHint = productWarningHint;
        this.products = products;
        this.promotedProduct = promotedProduct;
        this.promotedProductOverlay = promotedProductOverlay;
        this.shopInfoMessage = shopInfoMessage;
        this.thanksMessage = thanksMessage;
        this.trialPeriods = trialPeriods;
    }

    @Override
    public View getRoot() {
        // No root is stored; it is derived as contentList's parent. contentList must therefore be
        // a direct child of the layout root and attached to it, or getRoot() returns null. A
        // parent that is not a View makes the cast throw.
        return (View) contentList.getParent();
    }
}
