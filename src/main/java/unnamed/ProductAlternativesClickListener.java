package unnamed;

import android.view.View;
import android.widget.ScrollView;

import com.evlavo.kontaktkarte.dialer.view.billing.ProductsView;

/**
 * "More products" of the promoted option (kind 0) and of its overlay (kind 1): shows the product
 * grid; from the overlay the list also scrolls to it (inferred).
 */
public final class ProductAlternativesClickListener implements View.OnClickListener {
    public final ProductsView view;
    public final int kind;

    public ProductAlternativesClickListener(ProductsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        view.binding.products.setVisibility(View.VISIBLE);
        if (kind == 1) {
            ((ScrollView) view.binding.contentList).smoothScrollTo(0, view.binding.products.getTop());
        }
    }
}
