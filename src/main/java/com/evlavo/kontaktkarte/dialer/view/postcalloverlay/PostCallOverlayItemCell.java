/*
 * Shows a number's details in the post-call overlay, as a variant of NumberDetailView. Each
 * constructor, outside edit mode, fills the inherited collaborators from the Hilt singleton
 * component, and the injected flag limits this to once. setNumberData picks between full rendering
 * and a reduced one with name, phone and location lines. The rating action is replaced by an
 * unknown-name label, no fade layout is supplied, and analytics report POST_CALL_OVERLAY.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsHolder;
import unnamed.AnalyticsScreen;
import unnamed.NumberDataHelper;
import unnamed.NumberDetailView;
import unnamed.NumberDisplayHelper;
import unnamed.SingletonComponentImpl;
import unnamed.ViewComponentImpl;

public class PostCallOverlayItemCell extends NumberDetailView implements GeneratedComponentManager<Object> {

    /**
     * Guards injectDependencies so the providers are queried only once per view.
     */
    public boolean injected;
    public ViewComponentManager componentManager;

    public PostCallOverlayItemCell(Context context) {
        super(context);
        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    public PostCallOverlayItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    public PostCallOverlayItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void updateContent(NumberData data) {
        // Runs the base rendering first, then adds location and categories on top of it.
        super.updateContent(data);
        updateLocation(data);
        showCategories(data);
    }

    @Override
    public final void showRatingAction(NumberData data) {
        // Instead of showing a rating action, the name line shows the unknown-name string.
        binding.nameView.setText(getResources().getString(R.string.unknown_name));
    }

    @Override
    public FadeLayout getFadeLayout() {
        return null;
    }

    @Override
    public AnalyticsScreen getScreenName() {
        return AnalyticsScreen.POST_CALL_OVERLAY;
    }

    public void setNumberData(final NumberData data) {
        // Stored before branching, so both paths leave the current data on the view.
        this.numberData = data;
        // Full content needs both checks to pass. For example, unsupported data gets only the
        // name, phone and location lines.
        if (data.isSupported() && data.isTermsValid()) {
            updateContent(data);
        } else {
            updateNameLine(data);
            updatePhoneLine(data);
            updateLocation(data);
            // In the reduced form the name is not clickable, even if an earlier bind set a
            // listener.
            binding.nameView.setOnClickListener(null);
        }
    }

    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            SingletonComponentImpl component = ((ViewComponentImpl) generatedComponent()).singletonComponent;
            eventBus = (EventBus) component.eventBusProvider.get();
            // A new NumberDataHelper wraps the block-filter preferences for each view.
            contactHelper = new NumberDataHelper(component.blockFilterPreferencesProvider.get());
            callActions = (AnalyticsHolder) component.analyticsHolderProvider.get();
            dataProvider = (NumberDataProvider) component.numberDataProviderProvider.get();
            filter = (NumberDisplayHelper) component.numberDisplayHelperProvider.get();
        }
    }
}
