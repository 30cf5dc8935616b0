/*
 * Shows one promoted shop product with its own purchase button and an optional toggle for
 * alternative products. The constructor inflates the layout and resolves the arrow icon, the
 * alternatives button and a ProductListItem into a binding, and throws if any of them is absent.
 * bindProduct must run after construction: it binds the product into that item, builds a purchase
 * button panel and hands it to the item as extra information before refreshing it. The two
 * alternatives methods only change the icon's rotation and the alternatives button.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;

import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.DebugLog;
import unnamed.ProductSelection;
import unnamed.PromotedProductBinding;
import unnamed.PurchaseButtonLayout;
import unnamed.TermsPageBinding;
import unnamed.ViewFinder;

public class PromotedProductPurchaseOption extends LinearLayout {

    public final PromotedProductBinding binding;

    public PromotedProductPurchaseOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot false and then added by hand, so the layout's
        // root becomes a child of this LinearLayout.
        View inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.shop_one_product_purchase, this, false);
        addView(inflatedView);

        // missingId always holds the ID about to be looked up, so a null lookup makes the
        // exception below name exactly that view; the three lookups run in order and stop at the
        // first absent one.
        int missingId = R.id.btn_icon_more_products;
        ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(inflatedView, R.id.btn_icon_more_products);
        if (moreIcon != null) {
            missingId = R.id.btn_more_products;
            LinearLayout moreButton = (LinearLayout) ViewBindings.findChildViewById(inflatedView, R.id.btn_more_products);
            if (moreButton != null) {
                missingId = R.id.product_item;
                ProductListItem productItem = (ProductListItem) ViewBindings.findChildViewById(inflatedView, R.id.product_item);
                if (productItem != null) {
                    LinearLayout rootLayout = (LinearLayout) inflatedView;
                    binding = new PromotedProductBinding(moreIcon, moreButton, productItem);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }

    public final void bindProduct(ProductSelection product, ShopActivity activity, int starCount) {
        ((ProductListItem) binding.productItem).bind(product, activity);
        ((LinearLayout) ((ProductListItem) binding.productItem).binding.contentLayout).setGravity(Gravity.CENTER_HORIZONTAL);

        // A new PurchaseButtonLayout is built on every call, and its inflated views are resolved
        // the same way as the constructor's views.
        PurchaseButtonLayout purchaseBtn = new PurchaseButtonLayout(getContext());
        View buttonView = LayoutInflater.from(purchaseBtn.getContext())
                .inflate(R.layout.shop_promoted_product_purchase_btn, purchaseBtn, false);
        purchaseBtn.addView(buttonView);

        int missingId = R.id.btn_purchase;
        Button purchaseButton = (Button) ViewBindings.findChildViewById(buttonView, R.id.btn_purchase);
        if (purchaseButton != null) {
            missingId = R.id.txt_info;
            TextView infoText = (TextView) ViewBindings.findChildViewById(buttonView, R.id.txt_info);
            if (infoText != null) {
                LinearLayout buttonLayout = (LinearLayout) buttonView;
                purchaseBtn.binding = new TermsPageBinding(purchaseButton, infoText);
                TermsPageBinding buttonBinding = (TermsPageBinding) purchaseBtn.binding;
                // Only this product id gets a purchase panel; any other product is logged and the
                // method returns with the item bound by the earlier bind call but with no panel,
                // star count or refresh.
                if ("clever_dialer_pro_annual".equals(product.productId)) {
                    Button button = (Button) buttonBinding.actionButton;
                    TextView info = (TextView) buttonBinding.infoText;
                    button.setOnClickListener(new ActionClickListener(12, activity, product));
                    // trialDays is a string in which "0" means no trial; any other value must be a
                    // decimal integer, because Integer.parseInt below throws NumberFormatException
                    // otherwise.
                    String trialDays = ViewFinder.getTrialDays(product.freeTrialPeriod);
                    if ("0".equals(trialDays)) {
                        info.setVisibility(View.GONE);
                        button.setText(purchaseBtn.getContext().getString(R.string.shop_btn_start_subscription)
                                .toUpperCase(Locale.ROOT));
                    } else {
                        // Only the plural day phrase is uppercased, not the surrounding button
                        // text; with trialDays "7", the plural for quantity 7 is formatted with
                        // "7" and inserted into the start-test text.
                        button.setText(purchaseBtn.getContext()
                                .getString(R.string.shop_btn_start_test,
                                        purchaseBtn.getResources().getQuantityString(R.plurals.shop_day, Integer.parseInt(trialDays), trialDays)
                                                .toUpperCase(Locale.ROOT)));
                        info.setText(purchaseBtn.getContext()
                                .getString(R.string.shop_cost_info_yearly_subscription_with_trial_time, product.formattedPrice));
                        info.setVisibility(View.VISIBLE);
                    }
                    purchaseBtn.setGravity(Gravity.CENTER);

                    ((ProductListItem) binding.productItem).setExtraInformation(purchaseBtn);
                    ProductListItem productItem = (ProductListItem) binding.productItem;
                    productItem.starCount = starCount;
                    productItem.product = product;
                    productItem.refresh();
                    return;
                }
                DebugLog.log("Only yearly subscriptions supported!");
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(buttonView.getResources().getResourceName(missingId)));
    }

    /**
     * Rotates the arrow 90 degrees while alternatives are shown and back to 0 otherwise.
     */
    public void setDisplayForProductAlternatives(boolean visible) {
        ((ImageView) binding.moreIcon).setRotation(visible ? 90.0F : 0.0F);
    }

    /**
     * Showing the alternatives button and setting its click handler happen together, and the given
     * listener is wrapped together with this view rather than set directly.
     */
    public void setOnClickListenerProductAlternatives(OnClickListener listener) {
        ((LinearLayout) binding.moreButton).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.moreButton).setOnClickListener(new ActionClickListener(13, this, listener));
    }
}
