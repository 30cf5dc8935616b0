/*
 * Runs the in-app shop. On every resume it clears its state, shows a loading message and asks the
 * billing handler for one-time product details, for subscription details when those are supported,
 * and for current purchases. Three flags record which answers have arrived, and showProducts
 * renders the list only when all three are set. Product details arrive through
 * onProductDetailsResponse and are posted to the main thread. Purchase lists arrive through the
 * permissions event, and billing errors arrive on the event bus and replace the list with a
 * message chosen by response code. The purchase tracker's session is opened in onCreate and closed
 * with a duration event in onDestroy.
 */
package com.evlavo.kontaktkarte.dialer.controller.billing;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.util.billing.BillingClientNotSetException;
import com.evlavo.kontaktkarte.dialer.view.billing.ProductsView;
import com.evlavo.kontaktkarte.dialer.view.billing.ShopInfoMessage;

import de.evlavo.cdand.util.ConnectivityUtil;
import de.evlavo.cdand.util.Logging;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.ActionClickListener;
import unnamed.AnalyticsHolder;
import unnamed.AnalyticsTracker;
import unnamed.AppLogger;
import unnamed.BillingClientHolder;
import unnamed.BillingController;
import unnamed.BillingHandler;
import unnamed.BillingResultError;
import unnamed.BillingState;
import unnamed.BillingUpdateHandler;
import unnamed.ProductDefinition;
import unnamed.BlockFilterPreferences;
import unnamed.DispatchRunnable6;
import unnamed.PaymentType;
import unnamed.EventName;
import unnamed.EventParam;
import unnamed.EventProperties;
import unnamed.EventSuffixParam;
import unnamed.FontProvider;
import unnamed.KeyPrefixer;
import unnamed.PermissionsUpdatedEvent;
import unnamed.PreferenceBinding;
import unnamed.ProductCatalog;
import unnamed.ProductFactory;
import unnamed.ProductOrder;
import unnamed.ProductSelection;
import unnamed.PurchaseFlowRunnable;
import unnamed.PurchaseHandler;
import unnamed.PurchaseTracker;
import unnamed.ShopInfoMessageBinding;
import unnamed.TermsPageBinding;
import unnamed.TrackingEventBuilder;
import unnamed.ViewClickListener;
import unnamed.RemoteConfigDefaults;

import org.greenrobot.eventbus.Subscribe;

public class ShopActivity extends Hilt_ShopActivity implements PurchaseHandler, ProductDetailsResponseListener {

    /**
     * Shared tracking state for this visit. A null selectedProduct means no purchase has been
     * started, so showBillingError attributes errors to loading rather than to a purchase.
     */
    public PurchaseTracker billingAnalytics;
    public BillingController billingController;
    public RemoteConfigDefaults remoteConfigDefaults;
    public TermsPageBinding binding;
    /**
     * The three readiness flags are cleared by loadProducts, and each is set by its own answer;
     * showProducts does nothing until all three are true.
     */
    public boolean productsLoaded;
    public boolean subscriptionsChecked;
    public boolean purchasesChecked;
    /**
     * Emptied on every load and passed to ProductSelection.mergeProducts together with
     * purchasesByProduct.
     */
    public final ArrayList<ProductDetails> products = new ArrayList<>();
    /**
     * Maps a product id to its purchase. A purchase that covers several products is stored under
     * each of its ids, and a later purchase overwrites an earlier one for the same id.
     */
    public final HashMap<String, Purchase> purchasesByProduct = new HashMap<>();

    public static final int ZERO = 0;

    public ShopActivity() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // On API 33 and higher the type-checked overload is used, and older releases use the
        // untyped one; the value is null when the intent carries no such extra.
        PreferenceBinding extraRequestor;
        if (Build.VERSION.SDK_INT >= 33) {
            extraRequestor = (PreferenceBinding) getIntent().getSerializableExtra("extraRequestor", PreferenceBinding.class);
        } else {
            extraRequestor = (PreferenceBinding) getIntent().getSerializableExtra("extraRequestor");
        }
        // Each shop visit starts a new tracking session
        PurchaseTracker purchaseTracker = this.billingAnalytics;
        purchaseTracker.enabled = true;
        purchaseTracker.selectedProduct = null;
        purchaseTracker.timestamp = System.currentTimeMillis();
        // A fresh random UUID is made on each onCreate, so recreating the activity starts a
        // separate tracking session.
        purchaseTracker.session = new BillingState(extraRequestor, UUID.randomUUID().toString());

        View viewInflate = getLayoutInflater().inflate(R.layout.shop_activity, null, false);
        // i always holds the id being looked up, so the exception below names whichever required
        // view is missing.
        int i = R.id.products_list;
        ProductsView productsView = (ProductsView) ViewBindings.findChildViewById(viewInflate, R.id.products_list);
        if (productsView != null) {
            i = R.id.toolbar_back_button;
            ImageView button = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.toolbar_back_button);
            if (button != null) {
                this.binding = new TermsPageBinding((FrameLayout) viewInflate, productsView, button);
                setContentView((FrameLayout) viewInflate);

                ((ImageView) binding.backButton).setOnClickListener(new ViewClickListener(this, 25));
                ((ProductsView) this.binding.productsList).setListener(this);
                // This return is the only way past the throw, and it is reached only when both
                // required views were found.
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        PurchaseTracker purchaseTracker = this.billingAnalytics;
        Context baseContext = getBaseContext();
        // Whole seconds since the onCreate timestamp, found by integer division; for example 4,999
        // ms gives 4.
        long seconds = (System.currentTimeMillis() - purchaseTracker.timestamp) / 1000L;
        BillingClientHolder billingClientHolder = purchaseTracker.eventSink;
        BlockFilterPreferences consentConfig = purchaseTracker.eventContext;
        TrackingEventBuilder trackingEventBuilder = ProductFactory.eventBuilder(purchaseTracker.session, 1);
        EventProperties eventProperties = new EventProperties();
        eventProperties.putNumber(seconds, "seconds");
        trackingEventBuilder.addData("close", eventProperties);
        // The close event is sent before super.onDestroy, while the tracker's session from
        // onCreate is still in place.
        billingClientHolder.send(trackingEventBuilder.toTrackingEvent(baseContext, consentConfig));
        super.onDestroy();
    }

    @Override
    public final void onEvent(PermissionsUpdatedEvent permissionsUpdatedEvent) {
        PurchaseTracker purchaseTracker = this.billingAnalytics;
        // The success result is recorded with the full purchase list before the map is rebuilt.
        purchaseTracker.trackPurchaseResult(getBaseContext(), true, null, permissionsUpdatedEvent.purchases);
        super.onEvent(permissionsUpdatedEvent);
        List<Purchase> list = permissionsUpdatedEvent.purchases;
        // The map is rebuilt from scratch, so a purchase missing from the new list drops out of
        // the shop.
        this.purchasesByProduct.clear();
        for (Purchase purchase : list) {
            for (String str : purchase.getProducts()) {
                this.purchasesByProduct.put(str, purchase);
            }
        }
        this.purchasesChecked = true;
        // Purchases are now known; the list appears only if product details and the subscription
        // check have finished too.
        showProducts();
    }

    @Subscribe
    public void onEvent(BillingResultError billingResultError) {
        showBillingError(billingResultError.result);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, final QueryProductDetailsResult queryProductDetailsResult) {
        // The response is handed to the main looper, so the work runs on the UI thread whichever
        // thread the billing client calls back on.
        new Handler(getMainLooper()).post(new DispatchRunnable6(this, queryProductDetailsResult, result, 22));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The base unregisters in onStop; purchase lists and billing errors arrive on the bus.
        if (!this.eventRegistry.isRegistered(this)) {
            this.eventRegistry.register(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume lets the list pick up purchases made while the activity was in
        // the background.
        loadProducts();
    }

    public final void loadProducts() {
        ProductsView productsView = (ProductsView) this.binding.productsList;
        // Every list section is hidden and only the loading message is shown, with its retry and
        // report buttons hidden and not clickable.
        productsView.hideAll();

        ShopInfoMessage infoMessage = (ShopInfoMessage) productsView.binding.shopInfoMessage;
        ShopInfoMessage shopInfoMessage = infoMessage;

        ShopInfoMessageBinding messageBinding = shopInfoMessage.binding;
        ((TextView) messageBinding.infoText).setText(R.string.shop_loading_product_details);
        ((TextView) messageBinding.headline).setVisibility(8);
        ((ProgressBar) messageBinding.progressBar).setVisibility(0);
        Button button = (Button) messageBinding.retryBtn;
        button.setVisibility(8);
        button.setClickable(false);
        Button button2 = (Button) messageBinding.reportBtn;
        button2.setVisibility(8);
        button2.setClickable(false);
        infoMessage.setVisibility(0);

        // Clearing the data and flags makes showProducts wait for fresh answers to all three
        // queries.
        this.products.clear();
        this.purchasesByProduct.clear();
        this.productsLoaded = false;
        this.subscriptionsChecked = false;
        this.purchasesChecked = false;

        BillingUpdateHandler billingUpdateHandler = this.billingController.handler;
        Context baseContext = getBaseContext();
        ArrayList arrayListBuildProductParams = ProductCatalog.buildProductParams(new KeyPrefixer("inapp", 1));
        // The one-time product query is queued until the billing handler is connected.
        billingUpdateHandler.runWhenConnected(baseContext, new DispatchRunnable6(billingUpdateHandler, arrayListBuildProductParams, this, 1));
        try {
            // Both "not supported" and a BillingClientNotSetException count as checked; otherwise
            // subscriptionsChecked would stay false and the list would never appear.
            if (this.billingController.isSubscriptionSupported()) {
                BillingUpdateHandler billingUpdateHandler2 = this.billingController.handler;
                Context baseContext2 = getBaseContext();
                ArrayList arrayListBuildProductParams2 = ProductCatalog.buildProductParams(new KeyPrefixer("subs", 1));
                billingUpdateHandler2.runWhenConnected(baseContext2, new DispatchRunnable6(billingUpdateHandler2, arrayListBuildProductParams2, this, 1));
            } else {
                this.subscriptionsChecked = true;
            }
        } catch (BillingClientNotSetException e) {
            this.subscriptionsChecked = true;
            AppLogger.recordException(e);
        }
        // Purchases are requested last; purchasesChecked is set only in the purchase event
        // handler, not here.
        this.billingController.refreshPurchases(getBaseContext());
    }

    // Shows the products once product details, subscription support and purchases are all known
    public final void showProducts() {
        int i;
        // The method returns silently until all three flags are set.
        if (this.productsLoaded && this.subscriptionsChecked && this.purchasesChecked) {
            String str = null;
            ArrayList<ProductSelection> processingPriority = ProductSelection.mergeProducts(this.products, this.purchasesByProduct);
            processingPriority.sort(Comparator.comparingInt(new ProductOrder()));
            boolean captainCrunchDetected = false;
            // Walks the sorted list and stops at the first subscription with purchase state 1
            // (PURCHASED); its id is stored in str and captainCrunchDetected becomes true.
            for (ProductSelection productSelection : processingPriority) {
                if (!ProductCatalog.isSubscription(productSelection.productId)) {
                    continue;
                }
                Purchase purchase = productSelection.purchase;
                if (purchase != null && purchase.getPurchaseState() == 1) {
                    str = productSelection.productId;
                    captainCrunchDetected = true;
                    break;
                }
            }
            PurchaseTracker purchaseTracker = this.billingAnalytics;
            // The wrapped id is null when no subscription is active.
            purchaseTracker.session.activeProduct = new FontProvider(str);
            ArrayList arrayList = new ArrayList();
            // A purchased product is always kept. An unpurchased one is dropped when the product
            // that replaces it is purchased, when it is the annual product and
            // captainCrunchDetected is false, or when it is hidden. For example, with no active
            // subscription the annual product is left out of this list and reaches the view only
            // through annualProduct.
            for (ProductSelection productSelection : processingPriority) {
                Purchase purchase = productSelection.purchase;
                if (purchase == null || purchase.getPurchaseState() != 1) {
                    Purchase purchase2 = this.purchasesByProduct.get(productSelection.replacedByProductId);
                    if ((purchase2 == null || purchase2.getPurchaseState() != 1) && (!"clever_dialer_pro_annual".equals(productSelection.productId) || captainCrunchDetected)) {
                        if (productSelection.hidden) {
                            continue;
                        } else {
                            arrayList.add(productSelection);
                        }
                    }
                } else {
                    arrayList.add(productSelection);
                }
            }
            ProductsView productsView = (ProductsView) this.binding.productsList;
            ProductSelection annualProduct = null;
            // The annual entry is looked up in the full sorted list, so it is found whether or not
            // the filter above dropped it; it stays null when that product is absent.
            for (ProductSelection productSelection2 : processingPriority) {
                if ("clever_dialer_pro_annual".equals(productSelection2.productId)) {
                    annualProduct = productSelection2;
                    break;
                }
            }
            Purchase purchase3 = this.purchasesByProduct.get("clever_dialer_pro_longlife");
            // True only when the lifetime product's purchase is in state 1 (PURCHASED).
            if (purchase3 != null && purchase3.getPurchaseState() == 1) {
                i = 1;
            } else {
                i = 0;
            }
            productsView.bindProducts(arrayList, annualProduct, captainCrunchDetected, i != 0, this);
        }
    }

    public final void showBillingError(BillingResult billingResult) {
        int responseCode;
        PurchaseTracker purchaseTracker = this.billingAnalytics;
        Context baseContext = getBaseContext();
        // With no purchase started, the error counts as a loading failure. It is reported as
        // "init" on the first report after onCreate and as "update" after that, because enabled is
        // cleared here.
        if (purchaseTracker.selectedProduct == null) {
            purchaseTracker.trackProductsLoaded(baseContext, purchaseTracker.enabled ? "init" : "update", true, billingResult);
            purchaseTracker.enabled = false;
        } else {
            purchaseTracker.trackPurchaseResult(baseContext, false, billingResult, null);
        }
        // Response code 1 (USER_CANCELED) is tracked but leaves the screen unchanged.
        if (billingResult != null && billingResult.getResponseCode() == 1) {
            return;
        }
        ProductsView productsView = (ProductsView) this.binding.productsList;
        productsView.hideAll();
        ShopInfoMessage infoMessage = (ShopInfoMessage) productsView.binding.shopInfoMessage;
        ShopInfoMessage shopInfoMessage = infoMessage;
        // Connectivity is checked first, so being offline always shows the no-connection message
        // whatever the code.
        if (!ConnectivityUtil.isConnected(shopInfoMessage.getContext())) {
            shopInfoMessage.showError(R.string.shop_no_connection_error);
        } else {
            if (billingResult != null) {
                responseCode = billingResult.getResponseCode();
            } else {
                // A null result gets -321, which matches none of the codes below and falls to the
                // unknown-error branch.
                responseCode = -321;
            }
            // Codes -1 (SERVICE_DISCONNECTED), 6 (ERROR) and 2 (SERVICE_UNAVAILABLE) show the
            // store error, 12 (NETWORK_ERROR) shows the no-connection error, and 3
            // (BILLING_UNAVAILABLE) shows the billing-unavailable error.
            if (responseCode != -1 && responseCode != 6) {
                if (responseCode == 12) {
                    shopInfoMessage.showError(R.string.shop_no_connection_error);
                } else if (responseCode == 2) {
                    shopInfoMessage.showError(R.string.shop_play_store_error);
                } else if (responseCode == 3) {
                    shopInfoMessage.showError(R.string.shop_billing_unavailable_error);
                } else {
                    String string = String.valueOf(responseCode);
                    // Debuggable builds log the code, while other builds show a report button that
                    // carries the code as text; for example, code 7 is carried as "7".
                    if ((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        shopInfoMessage.showError(R.string.shop_unknown_error);
                        String strString = shopInfoMessage.getResources().getString(R.string.shop_error_loading_product_details, string);
                        AppLogger.logMessage(strString);
                        Logging.e("ShopInfoMessage", strString);
                    } else {
                        shopInfoMessage.showError(R.string.shop_unknown_error_report);
                        ShopInfoMessageBinding messageBinding = shopInfoMessage.binding;
                        Button button = (Button) messageBinding.reportBtn;
                        button.setOnClickListener(new ActionClickListener(16, shopInfoMessage, string));
                        button.setVisibility(0);
                        button.setClickable(true);
                    }
                }
            } else {
                shopInfoMessage.showError(R.string.shop_play_store_error);
            }
        }
    }

    public final void startPurchase(ProductSelection selection, String cta) {
        Purchase purchase = selection.purchase;
        boolean isSubscription = selection.isSubscription;
        // A product whose existing purchase has a state other than 0 (UNSPECIFIED_STATE), meaning
        // it is purchased or pending, cannot be bought again, and the call does nothing.
        if (purchase != null && purchase.getPurchaseState() != 0) {
            return;
        }
        PurchaseTracker purchaseTracker = this.billingAnalytics;
        Context baseContext = getBaseContext();
        BillingClientHolder billingClientHolder = purchaseTracker.eventSink;
        BlockFilterPreferences consentConfig = purchaseTracker.eventContext;
        TrackingEventBuilder trackingEventBuilderA = ProductFactory.eventBuilder(purchaseTracker.session, 7);
        EventProperties eventProperties1 = new EventProperties();
        eventProperties1.putString("selected", selection.productId);
        eventProperties1.putString("type", isSubscription ? "subscription" : "onetimer");
        trackingEventBuilderA.addData("variant", eventProperties1);
        trackingEventBuilderA.addData("price", ProductFactory.priceData(selection, null));
        EventProperties eventProperties2 = new EventProperties();
        eventProperties2.putString("element", cta);
        trackingEventBuilderA.addData("cta", eventProperties2);
        billingClientHolder.send(trackingEventBuilderA.toTrackingEvent(baseContext, consentConfig));
        // Setting selectedProduct makes later billing errors count as purchase failures in
        // showBillingError.
        purchaseTracker.selectedProduct = selection;

        BillingHandler btUtils = this.billingController.handler;
        // An auto-renewing subscription that is still active gets replaced by the new one
        Purchase oldPurchase = null;
        // Subscriptions are checked in getSubscriptionIds order, and the first one that is
        // purchased and auto-renewing is taken. One-time products always pass null.
        if (isSubscription) {
            ArrayList<String> subscriptionIds = ProductCatalog.getSubscriptionIds();
            for (String str : subscriptionIds) {
                Purchase purchase2 = this.purchasesByProduct.get(str);
                if (purchase2 != null && purchase2.getPurchaseState() == 1 && purchase2.isAutoRenewing()) {
                    oldPurchase = purchase2;
                    break;
                }
            }
        }

        btUtils.selection = selection;
        AnalyticsHolder analyticsHolder = btUtils.analytics;
        String productKey = selection.productId;
        AnalyticsTracker analyticsTracker = analyticsHolder.tracker;
        // The product id must be in ProductCatalog.products; a missing entry throws a
        // NullPointerException here.
        PaymentType trackingKey = ((ProductDefinition) ProductCatalog.products.get(productKey)).trackingKey;
        EventParam[] eventParams = {new EventSuffixParam(trackingKey, "_Started", 1)};
        analyticsTracker.logEvent(EventName.PAYMENT, eventParams);
        ProductDetails productDetails = selection.productDetails;
        int selectedOfferIndex = selection.offerIndex;

        // The purchase flow runs once the handler is connected, with the chosen offer index and
        // this activity passed to the flow.
        btUtils.runWhenConnected(this, new PurchaseFlowRunnable(btUtils, productDetails, selectedOfferIndex, oldPurchase, this));

    }

}
