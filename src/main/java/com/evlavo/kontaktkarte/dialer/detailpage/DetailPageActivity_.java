/*
 * Builds the detail page activity. onCreate fills the inherited service fields, runs the base
 * onCreate, then sets the detail_page_activity layout. Each setContentView overload hands the
 * activity to the injector's bindViews. bindViews looks up the list, the button bar and the share
 * button, wires the toolbar back button to onBackClicked, and finishes with setupViews.
 * intentBuilder returns a builder aimed at this class for starting the page.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao_;
import com.evlavo.kontaktkarte.dialer.view.ControlButtonLayoutBase;

import core.ContextHelper;
import core.ContextProvider;

import intents.IntentBuilderBase;

import layouts.LayoutHelper;

import display.ThemeHelper;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import prefs.PreferenceHelper;

import user.UserManager;

import java.util.HashMap;
import java.util.Map;

public final class DetailPageActivity_ extends BaseDetailPageActivity implements ViewFinder, Injectable {
	private final InjectionHelper injector = new InjectionHelper();
	private final Map extras = new HashMap();

	/**
	 * Each overload binds only after the super call, because the lookups need the new view tree to
	 * be attached; before that, findViewById returns null for every id.
	 */
	@Override
	public void setContentView(int i) {
		super.setContentView(i);
		this.injector.bindViews(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		this.injector.bindViews(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.injector.bindViews(this);
	}

	/**
	 * Assigns mPreferences before InjectionHelper.inject(this), then the shared service instances,
	 * so all of them are set before the base onCreate runs.
	 */
	private void initServices(Bundle bundle) {
		this.mPreferences = new ContextProvider(this);
		InjectionHelper.inject(this);
		this.mEventBus = ContextHelper.getInstance(this);
		this.mCallLogDao = CallLogDao_.getInstance_(this, null);
		this.mUserManager = UserManager.getInstance(this);
		this.mContactService = ContactService_.getInstance_(this);
		this.mThemeHelper = ThemeHelper.getInstance(this);
		this.mPreferenceHelper = PreferenceHelper.getInstance(this);
		this.mNumberDataProvider = NumberDataProvider_.getInstance_(this);
		this.mLayoutHelper = LayoutHelper.getInstance(this, null);
	}

	public static DetailPageIntentBuilder intentBuilder(Context context) {
		return new DetailPageIntentBuilder(context);
	}

	@Override
	public void bindViews(ViewFinder viewFinder) {
		this.mRecyclerView = (RecyclerView) viewFinder.findView(R.id.recycler_view);
		this.mButtonLayout = (ControlButtonLayoutBase) viewFinder.findView(R.id.lay_buttons);
		this.mShareButton = (ImageView) viewFinder.findView(R.id.btn_share);
		// The back button is optional: if the layout has no btn_toolbar_back, findView returns
		// null and no listener is set.
		View findView = viewFinder.findView(R.id.btn_toolbar_back);
		if (findView != null) {
			findView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DetailPageActivity_.this.onBackClicked();
				}
			});
		}
		// Runs last so that setupViews sees all three view fields already assigned.
		setupViews();
	}

	@Override
	public View findView(int i) {
		return findViewById(i);
	}

	@Override
	public void onCreate(Bundle bundle) {
		// replace is given this instance's injector and returns the prior one, which is passed
		// back right after super.onCreate. The swap therefore covers only service setup and the
		// base onCreate.
		InjectionHelper replace = InjectionHelper.replace(this.injector);
		initServices(bundle);
		super.onCreate(bundle);
		InjectionHelper.replace(replace);
		// Called after the restore; the setContentView override above then triggers bindViews and,
		// through it, setupViews.
		setContentView(R.layout.detail_page_activity);
	}

	public static class DetailPageIntentBuilder extends IntentBuilderBase {
		public DetailPageIntentBuilder(Context context) {
			super(context, DetailPageActivity_.class);
		}
	}
}
