/*
 * A single shop row. init inflates the item layout and builds a binding from its required
 * children, failing fast with the first missing ID. bind stores the product and owning activity,
 * reads the purchase state, fills name, price, duration and icon through refresh, and sets the
 * state button from that state. If starCount is set before bind, refresh appends one star per
 * trial-period rank to the duration text. Clicks on the row go to a ViewClickListener built from
 * this item.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;

import unnamed.ProductSelection;
import unnamed.ShopListItemBinding;
import unnamed.ViewClickListener;

public class ProductListItem extends LinearLayout
{
	public ShopListItemBinding binding;
	public ProductSelection product;
	public ShopActivity activity;
	/**
	 * Holds the Billing purchase state of the bound product, or UNSPECIFIED_STATE when the product
	 * has no purchase.
	 */
	public int purchaseState;
	/**
	 * -1 means no stars. refresh appends nothing for any value of 0 or less.
	 */
	public int starCount = -1;

	public ProductListItem(Context context)
	{
		super(context);
		init();
	}

	public ProductListItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public ProductListItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Must run before refresh, bind, setButton or setExtraInformation, because they all
	 * dereference binding.
	 */
	public final void init()
	{
		View view = LayoutInflater.from(getContext()).inflate(R.layout.shop_list_item, this, false);
		addView(view);
		LinearLayout root = (LinearLayout) view;

		// id of the first required child view that could not be found
		int missingId = R.id.product_duration;
		TextView productDuration = (TextView) ViewBindings.findChildViewById(view, R.id.product_duration);
		if (productDuration != null)
		{
			missingId = R.id.product_extra_information;
			LinearLayout extraInformation = (LinearLayout) ViewBindings.findChildViewById(view, R.id.product_extra_information);
			if (extraInformation != null)
			{
				missingId = R.id.product_icon;
				ImageView productIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.product_icon);
				if (productIcon != null)
				{
					missingId = R.id.product_information;
					LinearLayout productInformation = (LinearLayout) ViewBindings.findChildViewById(view, R.id.product_information);
					if (productInformation != null)
					{
						missingId = R.id.product_name;
						TextView productName = (TextView) ViewBindings.findChildViewById(view, R.id.product_name);
						if (productName != null)
						{
							missingId = R.id.product_price;
							TextView productPrice = (TextView) ViewBindings.findChildViewById(view, R.id.product_price);
							if (productPrice != null)
							{
								missingId = R.id.purchase_state;
								// The purchase_state container is only checked for presence and is
								// not kept in the binding.
								if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.purchase_state) != null)
								{
									missingId = R.id.purchase_state_icon;
									ImageView purchaseStateIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.purchase_state_icon);
									if (purchaseStateIcon != null)
									{
										missingId = R.id.purchase_state_txt;
										TextView purchaseStateText = (TextView) ViewBindings.findChildViewById(view, R.id.purchase_state_txt);
										if (purchaseStateText != null)
										{
											binding = new ShopListItemBinding(root, productDuration, extraInformation, productIcon, productInformation, productName, productPrice, purchaseStateIcon, purchaseStateText);
											root.setOnClickListener(new ViewClickListener(this, 21));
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

		// Reached only when a lookup returned null; the message carries the full resource name of
		// that view.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	/**
	 * Requires product to be set. For example, if the duration text is "12 months" and starCount
	 * is 2, the result is "12 months **"; with 0 or -1 the text stays "12 months", with no
	 * trailing space.
	 */
	public final void refresh()
	{
		((TextView) binding.productName).setText(product.type.getNameResId());
		((TextView) binding.productPrice).setText(product.formattedPrice);

		StringBuilder builder = new StringBuilder(getContext().getString(product.type.getDurationResId()));

		if (starCount > 0) builder.append(" ");

		for (int i = 0; i < starCount; i++)
		{
			builder.append("*");
		}

		((TextView) binding.productDuration).setText(builder.toString());
	}

	public final void bind(ProductSelection product, ShopActivity activity)
	{
		this.activity = activity;
		this.product = product;
		Purchase purchase = product.purchase;
		// A product without a purchase falls to the default branch below, like any state other
		// than pending or purchased.
		this.purchaseState = (purchase != null) ? purchase.getPurchaseState() : Purchase.PurchaseState.UNSPECIFIED_STATE;

		// refresh reads this.product, so it must come after the assignment above. It keeps the
		// starCount set earlier.
		refresh();

		((ImageView) binding.productIcon).setImageDrawable(ContextCompat.getDrawable(getContext(), this.product.type.getIconResId()));

		// Pending shows the pending text with a wait icon. Purchased shows subscribed with a
		// settings icon for subscriptions, or purchased with a check icon otherwise. Every other
		// state shows the subscribe or purchase text with no icon.
		switch (this.purchaseState)
		{
			case Purchase.PurchaseState.PENDING:
				setButton(R.string.shop_item_btn_pending, R.drawable.ic_wait);
				break;

			case Purchase.PurchaseState.PURCHASED:
				setButton(this.product.isSubscription ? R.string.shop_item_btn_subscribed : R.string.shop_item_btn_purchased, this.product.isSubscription ? R.drawable.ic_settings : R.drawable.ic_check);
				break;

			default:
				setButton(this.product.isSubscription ? R.string.shop_item_btn_subscribe : R.string.shop_item_btn_purchase, -1);
				break;
		}
	}

	public final void setButton(int textId, int imageId)
	{
		((TextView) binding.purchaseStateText).setText(textId);

		// Any id of 0 or less, such as the -1 passed for unpurchased products, hides the icon;
		// INVISIBLE keeps its space so the text does not shift.
		if (imageId > 0)
		{
			((ImageView) binding.purchaseStateIcon).setImageDrawable(ContextCompat.getDrawable(getContext(), imageId));
			((ImageView) binding.purchaseStateIcon).setVisibility(VISIBLE);
		}
		else
			((ImageView) binding.purchaseStateIcon).setVisibility(INVISIBLE);
	}

	public String getProductId()
	{
		// Throws a NullPointerException if called before bind or a direct assignment to product.
		return product.productId;
	}

	/**
	 * Replaces whatever extra content was shown before, then reveals the container, which this
	 * class never hides again.
	 */
	public void setExtraInformation(ViewGroup view)
	{
		((LinearLayout) binding.extraInformation).removeAllViews();
		((LinearLayout) binding.extraInformation).addView(view);
		((LinearLayout) binding.extraInformation).setVisibility(VISIBLE);
	}
}
