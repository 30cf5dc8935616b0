/*
 * Builds the "pro features" shop panel. It inflates the panel layout, then adds one row to its
 * list for each entry of FeatureResources.features, giving each row a headline and a description
 * text. Required child views are looked up one at a time. Before each lookup, viewId is set to
 * that view's id, so a missing view raises a NullPointerException that names the resource. The
 * close icon always runs closeListener. The purchase button gets a trial-dependent label and a
 * purchase listener only when both selection and purchaseHandler are non-null; otherwise the
 * button is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ProFeaturesView extends LinearLayout {
   public final RowViewHolder binding;

   public ProFeaturesView(Context context, DispatchRunnable4 closeListener, PurchaseHandler purchaseHandler, ProductSelection selection) {
      super(context);
      LayoutInflater inflater = LayoutInflater.from(context);
      // The layout is inflated without being attached, then added by hand as the single child of
      // this LinearLayout.
      View view = inflater.inflate(R.layout.shop_product_pro_features_view, this, false);
      this.addView(view);
      int viewId = R.id.close_button;
      ImageView closeButton = (ImageView)ViewBindings.findChildViewById(view, R.id.close_button);
      if(closeButton != null) {
         viewId = R.id.features_list;
         LinearLayout featuresList = (LinearLayout)ViewBindings.findChildViewById(view, R.id.features_list);
         if(featuresList != null) {
            viewId = R.id.header;
            RelativeLayout header = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.header);
            if(header != null) {
               viewId = R.id.purchase_button;
               Button purchaseButton = (Button)ViewBindings.findChildViewById(view, R.id.purchase_button);
               if(purchaseButton != null) {
                  LinearLayout root = (LinearLayout)view;
                  // The binding is created only once all four top-level views are found, so the
                  // loop below can rely on it.
                  this.binding = new RowViewHolder(closeButton, featuresList, purchaseButton);

                  // One row per feature: the key is the headline text, the value the description text.
                  for(Map.Entry entry : (Set<Map.Entry>)FeatureResources.features.entrySet()) {
                     Context itemContext = this.getContext();
                     int headlineId = (Integer)entry.getKey();
                     int descriptionId = (Integer)entry.getValue();
                     // Each row gets its own FeatureItemView wrapper holding a freshly inflated
                     // item layout. If the features map is empty, the list stays empty and the
                     // constructor goes on to the button setup.
                     FeatureItemView featureItem = new FeatureItemView(itemContext);
                     LayoutInflater itemInflater = LayoutInflater.from(itemContext);
                     View itemView = itemInflater.inflate(R.layout.shop_product_feature_dialog_item, featureItem, false);
                     featureItem.addView(itemView);
                     viewId = R.id.check_icon;
                     ImageView checkIcon = (ImageView)ViewBindings.findChildViewById(itemView, R.id.check_icon);
                     if(checkIcon != null) {
                        viewId = R.id.text_description;
                        TextView descriptionText = (TextView)ViewBindings.findChildViewById(itemView, R.id.text_description);
                        if(descriptionText != null) {
                           viewId = R.id.text_headline;
                           TextView headlineText = (TextView)ViewBindings.findChildViewById(itemView, R.id.text_headline);
                           if(headlineText != null) {
                              RelativeLayout itemRoot = (RelativeLayout)itemView;
                              // Both values are string resource ids, so the ints select which
                              // localized text appears.
                              headlineText.setText(headlineId);
                              descriptionText.setText(descriptionId);
                              // The row is added to the list only after all three of its child
                              // views are found.
                              this.binding.container.addView(featureItem);
                              continue;
                           }
                        }
                     }

                     // The loop never goes on without a complete row.
                     throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
                  }

                  // The close button is wired before the purchase branch, so it works even when
                  // the purchase button ends up hidden.
                  this.setupCloseButton(closeListener);
                  if(selection != null && purchaseHandler != null) {
                     String trialDays = ViewFinder.getTrialDays(selection.freeTrialPeriod);
                     String buttonText;
                     // A trial length of "0" means no free trial, so the label asks to start the
                     // subscription rather than a test period.
                     if("0".equals(trialDays)) {
                        buttonText = this.getContext().getString(R.string.shop_btn_start_subscription).toUpperCase(Locale.ROOT);
                     } else {
                        Object[] formatArgs = new Object[1];
                        // getTrialDays must return a decimal string here, or parseInt throws. For
                        // "7", the plural form for 7 is chosen and the uppercased result becomes
                        // the single format argument.
                        int dayCount = Integer.parseInt(trialDays);
                        String daysText = this.getResources().getQuantityString(R.plurals.shop_day, dayCount, new Object[]{trialDays});
                        Context textContext = this.getContext();
                        formatArgs[0] = daysText.toUpperCase(Locale.ROOT);
                        buttonText = textContext.getString(R.string.shop_btn_start_test, formatArgs);
                     }

                     purchaseButton.setText(buttonText);
                     // Mode 3 selects which behaviour ProFeaturePurchaseClickListener gives this
                     // click. It also receives closeListener along with the purchase data.
                     purchaseButton.setOnClickListener(new ProFeaturePurchaseClickListener(purchaseHandler, selection, closeListener, 3));
                     return;
                  }

                  // The value 8 is View.GONE, so the button takes no space when either selection
                  // or purchaseHandler is null.
                  purchaseButton.setVisibility(8);
                  return;
               }
            }
         }
      }

      // Reached only when one of the four top-level views is missing. viewId then holds the id of
      // the lookup that failed.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
   }

   private void setupCloseButton(Runnable closeListener) {
      // Mode 1 makes RunnableClickListener forward the click to closeListener.
      OnClickListener closeClickListener = new RunnableClickListener(closeListener, 1);
      this.binding.icon.setOnClickListener(closeClickListener);
   }
}
