package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.view.billing.ProductsView;

/**
 * Shows the promoted-option overlay while the promoted option itself lies below the visible part
 * of the shop's list (inferred from ProductsView.isPromoVisibleBelow).
 */
public final class ProductsScrollListener implements View.OnScrollChangeListener {
    public final ProductsView view;

    public ProductsScrollListener(ProductsView view) {
        this.view = view;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (view.binding != null) {
            view.binding.promotedProductOverlay.setVisibility(view.isPromoVisibleBelow(scrollY) ? View.VISIBLE : View.GONE);
        }
    }
}
