/*
 * Custom view that fills itself once XML inflation finishes. It inflates base_meta_data_container
 * into itself, binds the divider, the header container and the content container, and then calls
 * initViews. The constructor assigns the preference, settings and detail helpers while this view's
 * injector is swapped in.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;

import core.ContextProvider;

import settings.SettingsHelper;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import details.DetailHelper;

import prefs.PreferenceHelper;

public final class DetailPageMetaDataContainer_ extends BaseMetaDataLayout implements ViewFinder, Injectable {
	/**
	 * Set on the first onFinishInflate, so the child layout is inflated and bound only once even
	 * if the callback runs again.
	 */
	private boolean injected = false;
	private final InjectionHelper injector = new InjectionHelper();

	public DetailPageMetaDataContainer_(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initDependencies();
	}

	private void initDependencies() {
		// The injector returned here is restored at the end, so the swap spans only these
		// assignments.
		InjectionHelper replace = InjectionHelper.replace(this.injector);
		this.mPreferences = new ContextProvider(getContext());
		InjectionHelper.inject(this);
		this.mPreferenceHelper = PreferenceHelper.getInstance(getContext());
		this.mSettingsHelper = SettingsHelper.getInstance(getContext());
		this.mDetailHelper = DetailHelper.getInstance(getContext());
		InjectionHelper.replace(replace);
	}

	@Override
	public void bindViews(ViewFinder viewFinder) {
		this.mDivider = viewFinder.findView(R.id.divider);
		this.mHeaderContainer = (FrameLayout) viewFinder.findView(R.id.header_container);
		this.mContainer = (LinearLayout) viewFinder.findView(R.id.container);
		initViews();
	}

	@Override
	public View findView(int i) {
		return findViewById(i);
	}

	@Override
	public void onFinishInflate() {
		if (!this.injected) {
			this.injected = true;
			// Passing this as root attaches the inflated children directly to this view, which
			// lets findView reach them.
			inflate(getContext(), R.layout.base_meta_data_container, this);
			this.injector.bindViews(this);
		}
		super.onFinishInflate();
	}
}
