package unnamed;

import android.view.View;

/**
 * Purchase button of the pro-features dialog (ProFeaturesView): closes the dialog and starts the
 * purchase of the selected product.
 */
public final class ProFeaturePurchaseClickListener implements View.OnClickListener {
    public final PurchaseHandler handler;
    public final ProductSelection selection;
    public final Runnable closeListener;
    public final int kind;

    public ProFeaturePurchaseClickListener(PurchaseHandler handler, ProductSelection selection, Runnable closeListener, int kind) {
        this.handler = handler;
        this.selection = selection;
        this.closeListener = closeListener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        closeListener.run();
        handler.startPurchase(selection, "startSubscription_proFeatures");
    }
}
