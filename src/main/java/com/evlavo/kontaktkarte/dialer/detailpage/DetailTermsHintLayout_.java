/*
 * Custom view that inflates terms_hint_layout into itself on its first onFinishInflate and wires
 * two buttons. play_button calls onPlayClicked, and btn_activate_caller_id calls
 * onActivateCallerIdClicked. Its constructor assigns the preference helper and the event bus while
 * this view's injector is swapped in.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;

import core.ContextHelper;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import prefs.PreferenceHelper;

public final class DetailTermsHintLayout_ extends BaseTermsHintLayout implements ViewFinder, Injectable {
	/**
	 * Guards onFinishInflate so that inflation and listener wiring happen only on its first run.
	 */
	private boolean injected = false;
	private final InjectionHelper injector = new InjectionHelper();

	public DetailTermsHintLayout_(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initDependencies();
	}

	private void initDependencies() {
		InjectionHelper replace = InjectionHelper.replace(this.injector);
		InjectionHelper.inject(this);
		this.mPreferenceHelper = PreferenceHelper.getInstance(getContext());
		this.mEventBus = ContextHelper.getInstance(getContext());
		InjectionHelper.replace(replace);
	}

	@Override
	public void bindViews(ViewFinder viewFinder) {
		View findView = viewFinder.findView(R.id.play_button);
		View findView2 = viewFinder.findView(R.id.btn_activate_caller_id);
		// Each button is optional: a missing id makes findViewById return null, and that action
		// stays unwired.
		if (findView != null) {
			findView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					DetailTermsHintLayout_.this.onPlayClicked();
				}
			});
		}
		if (findView2 != null) {
			findView2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					DetailTermsHintLayout_.this.onActivateCallerIdClicked();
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
			// Inflating with this as root makes the buttons children of this view, which the
			// lookups in bindViews rely on.
			inflate(getContext(), R.layout.terms_hint_layout, this);
			this.injector.bindViews(this);
		}
		super.onFinishInflate();
	}
}
