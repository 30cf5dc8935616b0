/*
 * Click listener whose behaviour depends on kind, with its captured objects cast to match. For
 * kind 0 the layout is a DirectoryAdapter: it reports the click with the flag and the Directory,
 * then opens the string in second via CursorUtil. For any other kind the layout is a ProductsView:
 * it tracks an event and shows a ShopDialogFragment. The dialog receives the captured selection
 * and activity unless the flag is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;
import com.evlavo.kontaktkarte.dialer.view.billing.ProductsView;

import de.evlavo.cdand.model.Directory;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * A Directory for kind 0, a ShopActivity for any other kind.
     */
    public final Object first;
    public final LinearLayout layout;
    /**
     * A String for kind 0, a ProductSelection for any other kind.
     */
    public final Object second;
    /**
     * For kind 0 it is passed to handleDirectoryClick; otherwise, when true, the dialog receives
     * null for both the selection and the activity.
     */
    public final boolean flag;

    public ViewClickHandler(LinearLayout linearLayout, boolean flag, Object first, Object second, int i) {
        this.kind = i;
        this.layout = linearLayout;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public final void onClick(View view) {
        int i = this.kind;
        Object secondValue = this.second;
        Object firstValue = this.first;
        boolean flagValue = this.flag;
        LinearLayout linearLayout = this.layout;
        switch (i) {
            case 0:
                DirectoryAdapter directoryAdapter = (DirectoryAdapter) linearLayout;
                Directory directory = (Directory) firstValue;
                String str = (String) secondValue;
                directoryAdapter.handleDirectoryClick(flagValue, directory);
                CursorUtil.open(directoryAdapter.getContext(), str, null, null);
                return;
            default:
                ProductsView productsView = (ProductsView) linearLayout;
                ShopActivity shopActivity = (ShopActivity) firstValue;
                ProductSelection productSelection = (ProductSelection) secondValue;
                PurchaseTracker purchaseTracker = productsView.analyticsTracker;
                Context context = productsView.getContext();
                // Tracking happens on every click, before the flag is checked.
                purchaseTracker.eventSink.track(ProductFactory.eventBuilder(purchaseTracker.session, 3).toTrackingEvent(context, purchaseTracker.eventContext));
                if (flagValue) {
                    productSelection = null;
                    shopActivity = null;
                }
                ShopDialogFragment shopDialogFragment = new ShopDialogFragment(productSelection, shopActivity);
                // The view's context must be a FragmentActivity, or this cast fails.
                FragmentManager fragmentManager = ((FragmentActivity) productsView.getContext()).getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is tagged with the simple class name.
                transaction.add(shopDialogFragment, ShopDialogFragment.class.getSimpleName());
                // commit runs the transaction later, and throws IllegalStateException if the
                // activity has already saved its state.
                transaction.commit();
                return;
        }
    }
}
