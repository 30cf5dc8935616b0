/*
 * Shows one warning line in the shop. The constructor inflates the hint layout and binds its text
 * view, throwing if that view is missing, and setState picks the message. The still-running state
 * also makes the hint clickable with the theme's selectable background, while the already-owned
 * state removes any click listener. setState only ever shows the text; hiding it is left to the
 * caller.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.StringUtils3;
import unnamed.TextViewBinding;
import unnamed.ViewClickListener;

public class ProductWarningHint extends LinearLayout
{
	public final static int STATE_STILL_RUNNING = 1;
	public final static int STATE_ALREADY_OWNED = 2;
	public final static int DEFAULT_STATE = 0;

	public final TextViewBinding binding;

	public ProductWarningHint(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.shop_product_warning_hint, this, false);
		addView(view);

		TextView warningText = (TextView) ViewBindings.findChildViewById(view, R.id.warning_text);
		if (warningText == null)
		{
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.warning_text)));
		}

		LinearLayout root = (LinearLayout) view;
		binding = new TextViewBinding(warningText);
	}

	public final void setState(int state)
	{
		int textId;

		// states are passed 1-based, the switch works on the 0-based ordinal
		switch (StringUtils3.ordinalOf(state))
		{
			case 0:
				TypedValue outValue = new TypedValue();
				// Resolves the theme's selectable background so the clickable hint gives the
				// platform's touch feedback.
				getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
				binding.text.setBackgroundResource(outValue.resourceId);
				setOnClickListener(new ViewClickListener(this, 22));
				textId = R.string.shop_abo_still_running_hint;
				break;

			case 1:
				setOnClickListener(null);
				textId = R.string.shop_no_subscription_hint;
				break;

			default:
				// Any other ordinal returns here, leaving the text, listener and visibility as
				// they were.
				return;
		}

		// The string resource is parsed as HTML, so markup in it renders as formatting rather than
		// literal tags.
		binding.text.setText(Html.fromHtml(getContext().getString(textId), Html.FROM_HTML_MODE_LEGACY));
		binding.text.setVisibility(VISIBLE);
	}
}
