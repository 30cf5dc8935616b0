/*
 * Shows the onboarding tour: a pager holding a welcome page, three titled slides and a terms page,
 * with a page indicator bound to the pager. It follows Hilt's fragment pattern. getContext and
 * onAttach wrap the base context once, and injectFragment takes the analytics holder and the
 * number data factory from the singleton component on its first run. The view model factory and
 * the layout inflater are also routed through Hilt. onCreate logs a tour-shown event using the
 * injected analytics, which relies on onAttach running before onCreate, as the fragment lifecycle
 * guarantees.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public class TourFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager, ExplanationScreen {
	public ContextWrapper hiltContext;
	public AnalyticsHolder analytics;
	public TourNumberDataFactory preferences;
	public TermsPageBinding binding;
	public boolean contextProvided = false;
	/**
	 * Built lazily with double-checked locking on componentLock; volatile lets other threads see
	 * the finished manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final String getName() {
		return "b34";
	}

	@Override
	public final Object generatedComponent() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	@Override
	public final Context getContext() {
		// Before attachment there is no base context and null is returned; once contextProvided is
		// true, the stored wrapper is returned even when the base context is gone.
		if (super.getContext() == null && !this.contextProvided) {
			return null;
		}
		ensureContextInjected();
		return this.hiltContext;
	}

	public final void ensureContextInjected() {
		ContextWrapper fragmentContextWrapper;
		// The wrapper is made once; later calls keep the first one.
		if (this.hiltContext == null) {
			fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.hiltContext = fragmentContextWrapper;
			this.contextProvided = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper context = this.hiltContext;
		boolean sameContext = false;
		// A wrapper bound to another activity means the fragment was re-attached elsewhere, and
		// checkState then throws IllegalStateException.
		if (context == null || FragmentComponentManager.findActivity(context) == activity) {
			sameContext = true;
		}
		Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextInjected();
		injectFragment();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContextInjected();
		injectFragment();
	}

	public final void injectFragment() {
		// Both onAttach overloads call this, and androidx's onAttach(Context) can also invoke the
		// Activity overload, so the flag keeps injection to one run.
		if (!this.injected) {
			this.injected = true;
			SingletonComponentImpl appComponent = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
			this.analytics = (AnalyticsHolder) appComponent.analyticsHolderProvider.get();
			this.preferences = (TourNumberDataFactory) appComponent.tourNumberDataFactoryProvider.get();
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		AnalyticsTracker eventLogger = analytics.tracker;
		// The event is logged with the SHOWN attribute as its only parameter.
		EventParam[] attributes = {AnalyticsEvent.SHOWN};
		eventLogger.logEvent(EventName.TOUR, attributes);
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(R.layout.tour, viewGroup, false);
		// missingId follows the current lookup, so the exception names the first child view not
		// found.
		int missingId = R.id.cd_logo;
		if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.cd_logo) != null) {
			missingId = R.id.pager;
			ViewPager pager = (ViewPager) ViewBindings.findChildViewById(inflate, R.id.pager);
			if (pager != null) {
				missingId = R.id.view_pager_indicator;
				ViewPagerIndicator viewPagerIndicator = (ViewPagerIndicator) ViewBindings.findChildViewById(inflate, R.id.view_pager_indicator);
				if (viewPagerIndicator != null) {
					RelativeLayout relativeLayout = (RelativeLayout) inflate;
					binding = new TermsPageBinding(relativeLayout, pager, viewPagerIndicator);
					return relativeLayout;
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
	}

	@Override
	public final void onResume() {
		// Every resume builds a fresh adapter with five new fragments, replacing the previous
		// pager contents.
		super.onResume();
		ViewPager viewPager = (ViewPager) binding.first;
		FragmentManager childFragmentManager = getChildFragmentManager();
		ArrayList arrayList = new ArrayList();
		arrayList.add(new TourWelcomeFragment());

		TourSlideFragment tourSlideFragment;
		tourSlideFragment = new TourSlideFragment();
		tourSlideFragment.titleRes = R.string.tour_incoming_call;
		// The incoming-call slide gets no number data, unlike the spam and incognito slides below.
		tourSlideFragment.numberData = null;
		arrayList.add(tourSlideFragment);

		TourNumberDataFactory preferences = this.preferences;
		Context context = getContext();
		// After attachment getContext returns the Hilt wrapper, so the cast to ContextWrapper
		// holds; the spam slide passes true and the incognito slide passes false.
		NumberData buildNumberData = preferences.buildNumberData((ContextWrapper) context, true);
		tourSlideFragment = new TourSlideFragment();
		tourSlideFragment.titleRes = R.string.tour_spam;
		tourSlideFragment.numberData = buildNumberData;
		arrayList.add(tourSlideFragment);

		TourNumberDataFactory preferences2 = this.preferences;
		Context context2 = getContext();
		NumberData buildNumberData2 = preferences2.buildNumberData((ContextWrapper) context2, false);
		tourSlideFragment = new TourSlideFragment();
		tourSlideFragment.titleRes = R.string.tour_incognito;
		tourSlideFragment.numberData = buildNumberData2;
		arrayList.add(tourSlideFragment);

		arrayList.add(new TermsFragment());
		viewPager.setAdapter(new TourPagerAdapter(childFragmentManager, arrayList));
		// The indicator is linked to the same pager that now holds the new adapter.
		TermsPageBinding binding = this.binding;
		((ViewPagerIndicator) binding.second).setViewPager((ViewPager) binding.first);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The binding is cleared with the view, and onCreateView sets a new one.
		binding = null;
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		// Views inflated here receive a context wrapped by the component manager rather than the
		// plain host context.
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
	}
}
