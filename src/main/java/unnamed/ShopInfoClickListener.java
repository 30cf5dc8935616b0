package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.view.billing.ShopInfoMessage;

/**
 * Retry button of a ShopInfoMessage: asks the shop (its PurchaseHandler) to load the products again.
 */
public final class ShopInfoClickListener implements View.OnClickListener {
    public final ShopInfoMessage message;
    public final int kind;

    public ShopInfoClickListener(ShopInfoMessage message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (message.listener != null) {
            message.listener.loadProducts();
        }
    }
}
