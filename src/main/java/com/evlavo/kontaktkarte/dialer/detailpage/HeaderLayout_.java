/*
 * Header view for the detail page. On its first onFinishInflate it inflates header_layout into
 * itself, then binds the content layout, the base item cell, the meta info view and the reload
 * element. A click on the reload element calls onReloadClicked. The constructor assigns the event
 * bus and the preference helper while this view's injector is swapped in, and restores the prior
 * one afterwards.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.PreloaderItemLayoutBase;
import com.evlavo.kontaktkarte.dialer.view.basemetadata.MetaInfoView;
import com.evlavo.kontaktkarte.dialer.view.detailpage.BaseItemCell;

import core.ContextHelper;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import prefs.PreferenceHelper;

public final class HeaderLayout_ extends BaseHeaderLayout implements ViewFinder, Injectable {
	/**
	 * Limits the inflate-and-bind step in onFinishInflate to a single run per view.
	 */
	private boolean injected = false;
	private final InjectionHelper injector = new InjectionHelper();

	public HeaderLayout_(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initDependencies();
	}

	private void initDependencies() {
		InjectionHelper replace = InjectionHelper.replace(this.injector);
		InjectionHelper.inject(this);
		this.mEventBus = ContextHelper.getInstance(getContext());
		this.mPreferenceHelper = PreferenceHelper.getInstance(getContext());
		InjectionHelper.replace(replace);
	}

	@Override
	public void bindViews(ViewFinder viewFinder) {
		this.mContentLayout = (LinearLayout) viewFinder.findView(R.id.content_layout);
		this.mBaseItem = (BaseItemCell) viewFinder.findView(R.id.base_item);
		this.mMetaInfo = (MetaInfoView) viewFinder.findView(R.id.meta_info);
		this.mReloadElement = (PreloaderItemLayoutBase) viewFinder.findView(R.id.reload_element);
		// The reload element may be absent from the layout; the field then stays null and no click
		// handler is attached.
		if (this.mReloadElement != null) {
			this.mReloadElement.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					HeaderLayout_.this.onReloadClicked();
				}
			});
		}
	}

	@Override
	public View findView(int i) {
		return findViewById(i);
	}

	@Override
	public void onFinishInflate() {
		if (!this.injected) {
			this.injected = true;
			// Using this as root attaches header_layout's children here before bindViews looks
			// them up.
			inflate(getContext(), R.layout.header_layout, this);
			this.injector.bindViews(this);
		}
		super.onFinishInflate();
	}
}
