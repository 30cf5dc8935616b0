/*
 * Runs one of several small UI actions against an untyped target object; an integer opcode fixed
 * at construction picks the action. This lets one Runnable class be posted for different screens:
 * refreshing a pager adapter, sending queued requests, starting an overlay animation, revealing a
 * promoted product, refreshing search or speed-dial items, scrolling settings, posting a consent
 * action, dismissing a dialog, or switching a contact icon. Callers must pair each opcode with the
 * target type it expects.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.BaseCircularImageView;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.SimpleContactIcon;
import com.evlavo.kontaktkarte.dialer.view.billing.ProductsView;
import com.evlavo.kontaktkarte.dialer.view.billing.PromotedProductPurchaseOption;

public final class DispatchRunnable4 implements Runnable
{

    /**
     * Selects the branch in run; values without a case make run a no-op.
     */
    public final int opcode;
    /**
     * Cast in run to the type its opcode expects; it is held as Object so one field serves every
     * case.
     */
    public final Object target;

    public DispatchRunnable4(final Object target, final int opcode)
    {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Each opcode casts target to its own type, so a runnable built with a mismatched target
        // fails with ClassCastException. Any other opcode does nothing.
        switch (this.opcode)
        {
            case 1:
            {
                ((ViewPager2) target).getAdapter().notifyDataSetChanged();
                return;
            }
            case 2:
            {
                MainActivity m = (MainActivity) target;
                // Runs the activity's pending requests with its RestTemplate.
                m.pendingRequests.execute(m.restTemplate);
                return;
            }
            case 11:
            {
                SwipeDismissLayout layout = (SwipeDismissLayout) target;
                // Acts only from state 1. State is set to 2 before the animator starts, so a
                // second post of this runnable during the animation does nothing.
                if (layout.state == 1)
                {
                    layout.reset();
                    layout.setVisibility(View.VISIBLE);
                    OverlayCloseListener listener = new OverlayCloseListener(layout, 0);
                    layout.animator.addListener(listener);
                    layout.state = 2;
                    layout.animator.start();
                }
                return;
            }
            case 13:
            {
                ProductsView view = (ProductsView) target;
                ScrollView content = (ScrollView) view.binding.contentList;
                int scrollY = content.getScrollY();
                // This branch only makes the overlay visible and never hides it; it runs once the
                // promo check passes for the current scroll offset.
                if (view.isPromoVisibleBelow(scrollY))
                {
                    PromotedProductPurchaseOption option = (PromotedProductPurchaseOption) view.binding.promotedProductOverlay;
                    option.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 16:
                ((SearchActivity) target).refreshResults();
                return;
            case 17:
            {
                SettingsFragment fragment = (SettingsFragment) target;
                // The saved position is consumed once. It is cleared below whether the scroll ran
                // now or was parked (without a list yet, the preference fragment keeps it for later).
                String category = fragment.scrollPosition;
                fragment.scrollToPreference(category);
                fragment.scrollPosition = null;
                return;
            }
            case 18:
            {
                // For this opcode, target is a PrivacySettingsLoadCallback whose own target field
                // holds the settings fragment.
                SettingsFragment fragment = (SettingsFragment) (((PrivacySettingsLoadCallback) target).target);
                ConsentManager consentManager = fragment.consentManager;
                Activity purpose = (AppCompatActivity) fragment.getActivity();
                DispatchRunnable2 runnable = new DispatchRunnable2(18, consentManager, purpose);
                // The consent runnable is posted on the UI thread only while the activity exists
                // and is not finishing; otherwise it is built and dropped.
                if ((purpose != null) && (!purpose.isFinishing()))
                {
                    DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(19, purpose, runnable);
                    purpose.runOnUiThread(dispatchRunnable2);
                }
                return;
            }
            case 20:
                ((ShopDialogFragment) target).dismiss();
                return;
            case 23:
            {
                // Hides both font-icon views and shows the image view, switching the contact icon
                // to picture display.
                SimpleContactIcon icon = (SimpleContactIcon) target;
                ((TextView) icon.viewHolder.fontIconText).setVisibility(View.GONE);
                ((ImageView) icon.viewHolder.fontIcon).setVisibility(View.GONE);
                ((BaseCircularImageView) icon.viewHolder.image).setVisibility(View.VISIBLE);
                return;
            }
            case 24:
                ((SpeedDialFragment) target).contactAction.refreshItems();
                return;
        }
    }
}
