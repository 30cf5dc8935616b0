/*
 * Opens the detail page layout for a deep link. onCreate fills the inherited service fields, runs
 * the base deep link onCreate, then sets detail_page_activity. Besides the services the detail
 * page activity uses, it also assigns the detail, legal note and connection helpers. Each
 * setContentView overload passes the activity to the injector's bindViews, which looks up the
 * list, the button bar and the share button, wires the toolbar back button to onBackClicked, and
 * ends with setupViews.
 */
package com.evlavo.kontaktkarte.dialer.detailpage.deeplink;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import deeplinking.BaseDeepLinkActivity;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.legalnote.LegalNoteHelper;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao_;
import com.evlavo.kontaktkarte.dialer.view.ControlButtonLayoutBase;

import core.ContextHelper;
import core.ContextProvider;

import layouts.LayoutHelper;

import display.ThemeHelper;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import details.DetailHelper;

import connection.ConnectionHelper;

import prefs.PreferenceHelper;

import user.UserManager;

import java.util.HashMap;
import java.util.Map;

public final class DeepLinkingActivity_ extends BaseDeepLinkActivity implements ViewFinder, Injectable {
	private final InjectionHelper injector = new InjectionHelper();
	private final Map extras = new HashMap();

	/**
	 * In all three overloads, binding follows the super call, since the lookups need the freshly
	 * set content view.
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
	 * mPreferences is assigned before InjectionHelper.inject(this), and every service field set
	 * here is in place before the base onCreate runs.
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
		this.mDetailHelper = DetailHelper.getInstance(this);
		this.mLegalNoteHelper = LegalNoteHelper.getInstance(this);
		this.mConnectionHelper = ConnectionHelper.getInstance(this);
	}

	@Override
	public void bindViews(ViewFinder viewFinder) {
		this.mRecyclerView = (RecyclerView) viewFinder.findView(R.id.recycler_view);
		this.mButtonLayout = (ControlButtonLayoutBase) viewFinder.findView(R.id.lay_buttons);
		this.mShareButton = (ImageView) viewFinder.findView(R.id.btn_share);
		View findView = viewFinder.findView(R.id.btn_toolbar_back);
		// If the layout has no btn_toolbar_back, findView returns null and the back action stays
		// unwired.
		if (findView != null) {
			findView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DeepLinkingActivity_.this.onBackClicked();
				}
			});
		}
		setupViews();
	}

	@Override
	public View findView(int i) {
		return findViewById(i);
	}

	@Override
	public void onCreate(Bundle bundle) {
		// The injector returned here is restored right after super.onCreate, so the swap spans
		// only service setup and the base onCreate.
		InjectionHelper replace = InjectionHelper.replace(this.injector);
		initServices(bundle);
		super.onCreate(bundle);
		InjectionHelper.replace(replace);
		// Set after the restore; the override above then binds the views and runs setupViews.
		setContentView(R.layout.detail_page_activity);
	}
}
