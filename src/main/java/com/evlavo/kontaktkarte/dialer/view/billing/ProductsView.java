/*
 * Builds the shop's product screen. init inflates the layout and binds every required child,
 * throwing with the first missing ID. Outside edit mode, injectDependencies fetches the billing
 * controller, purchase tracker and pro-feature preferences from the Hilt view component once.
 * bindProducts filters the products, ranks distinct free-trial lengths into starred labels, builds
 * ProductListItem rows, chooses between the promoted offer and the full grid, sets the warning
 * hint and reports the result to the tracker. hideAll collapses everything except the feature
 * list, and isPromoVisibleBelow tests whether the promoted card extends below the visible scroll
 * area.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;
import com.evlavo.kontaktkarte.dialer.util.billing.BillingClientNotSetException;
import com.evlavo.kontaktkarte.dialer.view.WrapContentHeightGridView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.BillingController;
import unnamed.BlockFilterPreferences;
import unnamed.DispatchRunnable4;
import unnamed.AppLogger;
import unnamed.FeatureContainer;
import unnamed.FeatureResources;
import unnamed.ProductAlternativesClickListener;
import unnamed.ProductListAdapter;
import unnamed.ProductSelection;
import unnamed.ProductsScrollListener;
import unnamed.PurchaseHandler;
import unnamed.PurchaseTracker;
import unnamed.ShopProductsBinding;
import unnamed.TextViewBinding;
import unnamed.TrialPeriodCount;
import unnamed.TrialPeriodView;
import unnamed.ViewClickHandler;
import unnamed.SingletonComponentImpl;
import unnamed.ViewComponentImpl;
import unnamed.ViewFinder;

public class ProductsView extends LinearLayout implements GeneratedComponentManager
{
	/**
	 * Trial rank meaning no stars; ranks otherwise start at 1.
	 */
	public final static int NO_FLAG = 0;
	/**
	 * Sentinel used both for products without a free trial and for comparison against getTrialDays
	 * results; a matching value never enters the trial list.
	 */
	private final static String NO_TRIAL_PERIOD = "0";

	/**
	 * Created lazily by generatedComponent on first use.
	 */
	public ViewComponentManager componentManager;
	public boolean injected;
	public ShopProductsBinding binding;
	public BillingController billingClient;
	public PurchaseTracker analyticsTracker;
	public BlockFilterPreferences proManager;

	public ProductsView(Context context)
	{
		super(context);
		if (!isInEditMode()) injectDependencies();
		init();
	}

	public ProductsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (!isInEditMode()) injectDependencies();
		init();
	}

	public ProductsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (!isInEditMode()) injectDependencies();
		init();
	}

	public final void injectDependencies()
	{
		if (!injected)
		{
			injected = true;
			// All three dependencies come from the singleton component reached through the view
			// component.
			SingletonComponentImpl c = ((ViewComponentImpl) generatedComponent()).singletonComponent;
			billingClient = (BillingController) c.billingControllerProvider.get();
			analyticsTracker = (PurchaseTracker) c.purchaseTrackerProvider.get();
			proManager = (BlockFilterPreferences) c.blockFilterPreferencesProvider.get();
		}
	}

	/**
	 * Rebuilds the feature list from scratch. Non-pro users get a header, then the basic features,
	 * then the pro features built with the flag set to true. Pro users see the thanks message and
	 * only the pro features, each inflated from the pro item layout with its text set.
	 */
	private void setupFeatureList(boolean isPro)
	{
		((LinearLayout) binding.thanksMessage).setVisibility((isPro) ? VISIBLE : GONE);
		binding.featureHeadline.setText((isPro) ? R.string.shop_feature_headline_pro : R.string.shop_feature_headline);

		((LinearLayout) binding.features).removeAllViews();

		if (!isPro)
		{
			((LinearLayout) binding.features).addView(View.inflate(getContext(), R.layout.shop_product_feature_item_header, null));

			for (Object feature : FeatureResources.basicFeatures)
			{
				// basicFeatures holds boxed string resource IDs.
				int id = (Integer) feature;
				FeatureContainer container = new FeatureContainer(getContext(), id, false);
				((LinearLayout) binding.features).addView(container);
			}
		}

		// Only the keys, which are string resource IDs, are used; the map values are ignored.
		for (Map.Entry en : (Set<Map.Entry>) FeatureResources.proFeatures.entrySet())
		{
			FeatureContainer featureContainer;

			if (isPro)
			{
				Context context = getContext();
				int id = (Integer) en.getKey();
				featureContainer = new FeatureContainer(context);
				View view = LayoutInflater.from(context).inflate(R.layout.shop_product_feature_item_pro, featureContainer, false);
				featureContainer.addView(view);

				// Throwing here leaves the features added so far in place.
				if ((ImageView) ViewBindings.findChildViewById(view, R.id.default_feature_check) == null)
				{
					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.default_feature_check)));
				}

				TextView featureText = (TextView) ViewBindings.findChildViewById(view, R.id.feature_text);
				if (featureText == null)
				{
					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.feature_text)));
				}

				LinearLayout root = (LinearLayout) view;
				// The key is passed as a resource ID, so the view shows the localized string.
				featureText.setText(id);
			}
			else
				featureContainer = new FeatureContainer(getContext(), (Integer) en.getKey(), true);

			((LinearLayout) binding.features).addView(featureContainer);
		}
	}

	/**
	 * Must run before any other method here, since they all read binding.
	 */
	public final void init()
	{
		View view = LayoutInflater.from(getContext()).inflate(R.layout.shop_products, this, false);
		addView(view);

		// id of the first required child view that could not be found
		int missingId = R.id.content_list;
		ScrollView contentList = (ScrollView) ViewBindings.findChildViewById(view, R.id.content_list);
		if (contentList != null)
		{
			missingId = R.id.feature_headline;
			TextView featureHeadline = (TextView) ViewBindings.findChildViewById(view, R.id.feature_headline);
			if (featureHeadline != null)
			{
				missingId = R.id.features;
				LinearLayout features = (LinearLayout) ViewBindings.findChildViewById(view, R.id.features);
				if (features != null)
				{
					missingId = R.id.info_icon;
					ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.info_icon);
					if (infoIcon != null)
					{
						missingId = R.id.payment_info;
						TextView paymentInfo = (TextView) ViewBindings.findChildViewById(view, R.id.payment_info);
						if (paymentInfo != null)
						{
							missingId = R.id.product_warning_hint;
							ProductWarningHint productWarningHint = (ProductWarningHint) ViewBindings.findChildViewById(view, R.id.product_warning_hint);
							if (productWarningHint != null)
							{
								missingId = R.id.products;
								WrapContentHeightGridView products = (WrapContentHeightGridView) ViewBindings.findChildViewById(view, R.id.products);
								if (products != null)
								{
									missingId = R.id.promoted_purchase_option;
									PromotedProductPurchaseOption promotedProduct = (PromotedProductPurchaseOption) ViewBindings.findChildViewById(view, R.id.promoted_purchase_option);
									if (promotedProduct != null)
									{
										missingId = R.id.promoted_purchase_option_overlay;
										PromotedProductPurchaseOption promotedProductOverlay = (PromotedProductPurchaseOption) ViewBindings.findChildViewById(view, R.id.promoted_purchase_option_overlay);
										if (promotedProductOverlay != null)
										{
											missingId = R.id.shop_message;
											ShopInfoMessage shopInfoMessage = (ShopInfoMessage) ViewBindings.findChildViewById(view, R.id.shop_message);
											if (shopInfoMessage != null)
											{
												missingId = R.id.thanks_message;
												LinearLayout thanksMessage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.thanks_message);
												if (thanksMessage != null)
												{
													missingId = R.id.trial_periods;
													LinearLayout trialPeriods = (LinearLayout) ViewBindings.findChildViewById(view, R.id.trial_periods);
													if (trialPeriods != null)
													{
														RelativeLayout root = (RelativeLayout) view;
														binding = new ShopProductsBinding(contentList, featureHeadline, features, infoIcon, paymentInfo, productWarningHint, products, promotedProduct, promotedProductOverlay, shopInfoMessage, thanksMessage, trialPeriods);
														// Scroll changes of the content list are forwarded
														// to a ProductsScrollListener tied to this view.
														contentList.setOnScrollChangeListener(new ProductsScrollListener(this));
														return;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	public void setListener(PurchaseHandler handler)
	{
		((ShopInfoMessage) binding.shopInfoMessage).setListener(handler);
	}

	/**
	 * Resets the info message, payment info, promoted card and warning hint to their default
	 * visibility first, so a rebind starts from the same state.
	 */
	public final void bindProducts(ArrayList<ProductSelection> products, ProductSelection promoted, boolean isPro, boolean isOwnedSubscription, ShopActivity activity)
	{
		((ShopInfoMessage) binding.shopInfoMessage).setVisibility(GONE);
		binding.paymentInfo.setVisibility(VISIBLE);
		((PromotedProductPurchaseOption) binding.promotedProduct).setVisibility(VISIBLE);
		((ProductWarningHint) binding.productWarningHint).setVisibility(VISIBLE);

		ArrayList<ProductSelection> productSelections = new ArrayList<>();

		for (ProductSelection selection : products)
		{
			// With an owned subscription, only products that carry a purchase are listed;
			// otherwise every product is kept.
			if (!isOwnedSubscription || selection.purchase != null)
				productSelections.add(selection);
		}

		// set trial periods
		final ArrayList<String> rawTrialPeriods = new ArrayList<>();
		String rawTrialPeriod;

		// The promoted product's trial is added first, so whenever it has one its rank is 1.
		if (promoted != null && promoted.freeTrialPeriod != null)
			rawTrialPeriod = ViewFinder.getTrialDays(promoted.freeTrialPeriod);
		else
			rawTrialPeriod = NO_TRIAL_PERIOD;

		if (!NO_TRIAL_PERIOD.equals(rawTrialPeriod))
			rawTrialPeriods.add(rawTrialPeriod);

		for (ProductSelection product : products)
		{
			rawTrialPeriod = (product != null && product.freeTrialPeriod != null) ? ViewFinder.getTrialDays(product.freeTrialPeriod) : NO_TRIAL_PERIOD;
			// This walks the unfiltered products and skips only a repeat of the most recently
			// added length. For example, promoted 7, then products 7 and 14, gives [7, 14].
			if (!NO_TRIAL_PERIOD.equals(rawTrialPeriod) && (rawTrialPeriods.isEmpty() || !rawTrialPeriods.get(rawTrialPeriods.size() - 1).equals(rawTrialPeriod)))
				rawTrialPeriods.add(rawTrialPeriod);
		}

		boolean hasSubscription = false;

		for (ProductSelection product : productSelections)
		{
			if (product.isSubscription)
			{
				hasSubscription = true;
				break;
			}
		}

		((LinearLayout) binding.trialPeriods).removeAllViews();
		((LinearLayout) binding.trialPeriods).setVisibility(GONE);

		// Trial labels are built only when at least one listed product is a subscription.
		if (hasSubscription)
		{
			ArrayList<TrialPeriodCount> trialPeriodCounts = new ArrayList<>();
			for (int i = 0; i < rawTrialPeriods.size(); i++)
				trialPeriodCounts.add(new TrialPeriodCount(rawTrialPeriods.get(i), i + 1));

			for (TrialPeriodCount trialPeriodCount : trialPeriodCounts)
			{
				String days = trialPeriodCount.days;
				int stars = trialPeriodCount.stars;

				TrialPeriodView info = new TrialPeriodView(getContext());
				View view = LayoutInflater.from(info.getContext()).inflate(R.layout.shop_free_trial_period, info, false);
				info.addView(view);

				TextView freeTrialInfo = (TextView) ViewBindings.findChildViewById(view, R.id.free_trial_info);
				if (freeTrialInfo == null)
				{
					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.free_trial_info)));
				}

				LinearLayout root = (LinearLayout) view;
				info.binding = new TextViewBinding(freeTrialInfo);

				// one star per trial period, matching the stars shown on the product items
				StringBuilder builder = new StringBuilder();
				// For the second period the prefix is "** ", followed by the localized trial text.
				for (; stars > 0; stars--)
					builder.append("*");

				builder.append(" ");
				// days must parse as an integer, or parseInt throws NumberFormatException; the
				// count also selects the plural form of the day string.
				builder.append(info.getContext().getString(R.string.shop_free_trial_period_info, info.getResources().getQuantityString(R.plurals.shop_day, Integer.parseInt(days), days)));
				((TextViewBinding) info.binding).text.setText(builder.toString());

				((LinearLayout) binding.trialPeriods).addView(info);
				((LinearLayout) binding.trialPeriods).setVisibility(VISIBLE);
			}
		}

		binding.infoIcon.setVisibility((hasSubscription) ? VISIBLE : GONE);

		// products
		ArrayList<ProductListItem> productItemList = new ArrayList<>();
		boolean anythingPurchased = false;

		for (ProductSelection product : productSelections)
		{
			if (product.purchase != null) anythingPurchased = true;

			ProductListItem productItem = new ProductListItem(getContext());
			rawTrialPeriod = (product.freeTrialPeriod != null) ? ViewFinder.getTrialDays(product.freeTrialPeriod) : NO_TRIAL_PERIOD;

			int period = NO_FLAG;
			int index;
			// For example, if the trial list is [7, 14] and the product's trial is 14, the index
			// is 1, so period is 2 and the row shows two stars.
			if (!NO_TRIAL_PERIOD.equals(rawTrialPeriod) && (index = rawTrialPeriods.indexOf(rawTrialPeriod)) != -1)
				period = index + 1;

			if (period != 0)
			{
				// starCount must be set before bind(), which calls refresh again and keeps it.
				productItem.starCount = period;
				productItem.product = product;
				productItem.refresh();
			}

			productItem.bind(product, activity);
			productItemList.add(productItem);
		}

		ProductListAdapter adapter = new ProductListAdapter();
		adapter.items = productItemList;
		((WrapContentHeightGridView) binding.products).setAdapter(adapter);
		// The tracker receives the product IDs in the same order as the grid rows.
		analyticsTracker.products = productItemList.stream().map(ProductListItem::getProductId).collect(Collectors.toCollection(ArrayList::new));

		setupFeatureList(isPro);

		boolean hasAutoRenew = false;

		// Stops at the first purchase that auto-renews; this also scans the unfiltered list.
		if (isOwnedSubscription)
		{
			for (ProductSelection product : products)
			{
				hasAutoRenew = product.purchase != null && product.purchase.isAutoRenewing();
				if (hasAutoRenew) break;
			}
		}

		String rawTrialCount = (promoted != null && promoted.freeTrialPeriod != null) ? ViewFinder.getTrialDays(promoted.freeTrialPeriod) : NO_TRIAL_PERIOD;
		// Because the promoted trial is always added first, this is 1 when the promoted product
		// has a trial and NO_FLAG when it has none.
		int trialPeriod = NO_TRIAL_PERIOD.equals(rawTrialCount) ? NO_FLAG : rawTrialPeriods.indexOf(rawTrialCount) + 1;

		boolean showPromoted = false;

		// The promoted card is considered only for non-pro users with a promoted product. A
		// missing billing client is logged and treated as if subscriptions were unsupported.
		if (promoted != null && !isPro)
		{
			try
			{
				showPromoted = billingClient.isSubscriptionSupported();
			}
			catch (BillingClientNotSetException e)
			{
				AppLogger.logException(e);
			}
		}

		// With the promoted card shown, the grid appears only if something was purchased;
		// otherwise the cards get listeners for the product alternatives instead.
		if (showPromoted)
		{
			((WrapContentHeightGridView) binding.products).setVisibility(anythingPurchased ? VISIBLE : GONE);
			((PromotedProductPurchaseOption) binding.promotedProduct).bindProduct(promoted, activity, trialPeriod);
			((PromotedProductPurchaseOption) binding.promotedProductOverlay).bindProduct(promoted, activity, trialPeriod);

			if (!anythingPurchased)
			{
				((PromotedProductPurchaseOption) binding.promotedProduct).setOnClickListenerProductAlternatives(new ProductAlternativesClickListener(this, 0));
				((PromotedProductPurchaseOption) binding.promotedProductOverlay).setOnClickListenerProductAlternatives(new ProductAlternativesClickListener(this, 1));
			}
		}
		else
		{
			((PromotedProductPurchaseOption) binding.promotedProduct).setVisibility(GONE);
			((PromotedProductPurchaseOption) binding.promotedProductOverlay).setVisibility(GONE);
			((WrapContentHeightGridView) binding.products).setVisibility(VISIBLE);
		}

		// hints
		if (isOwnedSubscription)
		{
			// Owned and auto-renewing shows the still-running hint; owned without renewal hides
			// the hint. When nothing is owned, the hint switches to the already-owned state only
			// if subscriptions are unsupported; otherwise it stays visible as set at the top, with
			// its text unchanged.
			if (hasAutoRenew)
				((ProductWarningHint) binding.productWarningHint).setState(ProductWarningHint.STATE_STILL_RUNNING);
			else
				((ProductWarningHint) binding.productWarningHint).setVisibility(GONE);
		}
		else
		{
			try
			{
				if (!billingClient.isSubscriptionSupported())
					((ProductWarningHint) binding.productWarningHint).setState(ProductWarningHint.STATE_ALREADY_OWNED);
			}
			catch (BillingClientNotSetException e)
			{
				AppLogger.logException(e);
			}
		}

		// payment info
		binding.paymentInfo.setOnClickListener(new ViewClickHandler(this, anythingPurchased, activity, promoted, 1));

		((PromotedProductPurchaseOption) binding.promotedProductOverlay).setVisibility(GONE);
		((PromotedProductPurchaseOption) binding.promotedProduct).post(new DispatchRunnable4(this, 13));

		// The card is visible only on the showPromoted path, where promoted is non-null, so
		// productId is read only then.
		analyticsTracker.displayedProductId = (((PromotedProductPurchaseOption) binding.promotedProduct).getVisibility() == VISIBLE) ? promoted.productId : null;
		analyticsTracker.includeProducts = ((WrapContentHeightGridView) binding.products).getVisibility() == VISIBLE;
		// While the tracker's enabled flag is set, the load is reported as init; clearing it
		// afterwards makes later binds report an update.
		analyticsTracker.trackProductsLoaded(getContext(), analyticsTracker.enabled ? "init" : "update", false, null);
		analyticsTracker.enabled = false;
	}

	/**
	 * True when the promoted card is visible and its bottom lies past the visible area. For
	 * example, with a list height of 1000 and scrollY 200, a card bottom of 1300 gives 1300 >
	 * 1200, which is true.
	 */
	public final boolean isPromoVisibleBelow(int scrollY)
	{
		return ((PromotedProductPurchaseOption) binding.promotedProduct).getVisibility() == VISIBLE
				&& ((PromotedProductPurchaseOption) binding.promotedProduct).getBottom() > ((ScrollView) binding.contentList).getHeight() + scrollY;
	}

	public final void hideAll()
	{
		// The feature list is still rebuilt here, using the current pro status from the
		// preferences.
		setupFeatureList(proManager.hasProFeatures());

		binding.paymentInfo.setVisibility(GONE);
		((WrapContentHeightGridView) binding.products).setVisibility(GONE);
		((PromotedProductPurchaseOption) binding.promotedProduct).setVisibility(GONE);
		((PromotedProductPurchaseOption) binding.promotedProductOverlay).setVisibility(GONE);
		((ProductWarningHint) binding.productWarningHint).setVisibility(GONE);
		((LinearLayout) binding.trialPeriods).setVisibility(GONE);
		binding.infoIcon.setVisibility(GONE);
	}

	@Override
	public final Object generatedComponent()
	{
		// The manager is created on the first call and reused afterwards, so every call returns
		// the component from the same manager.
		if (componentManager == null)
			componentManager = new ViewComponentManager(this, false);

		return componentManager.generatedComponent();
	}
}
