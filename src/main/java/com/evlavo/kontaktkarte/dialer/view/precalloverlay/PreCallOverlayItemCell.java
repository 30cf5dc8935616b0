/*
 * Pre-call overlay cell that shows details for one phone number. It reuses NumberDetailView but
 * hides its content area and shows an unknown-name label in place of the rating action. Hilt
 * dependencies are taken from the singleton component on construction, except in the layout
 * editor, where injection is skipped. Callers pass data through setNumberData, which stores the
 * number and then refreshes the location and category text on top of the base content update.
 */
package com.evlavo.kontaktkarte.dialer.view.precalloverlay;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.BaseItemCellNameView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.AnalyticsHolder;
import unnamed.AnalyticsScreen;
import unnamed.NumberDataHelper;
import unnamed.NumberDetailView;
import unnamed.NumberDisplayHelper;
import unnamed.SingletonComponentImpl;
import unnamed.ViewComponentImpl;

public class PreCallOverlayItemCell extends NumberDetailView implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    /**
     * Guards injectDependencies so the fields are assigned only once, even if it is called again.
     */
    public boolean injected;

    public PreCallOverlayItemCell(Context context) {
        super(context);

        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();

        // Hides the base cell's content view after the base class has wired its listeners.
        binding.contentView.setVisibility(GONE);
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is created on the first request and reused after that.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void updateContent(NumberData numberData) {
        super.updateContent(numberData);
        updateLocation(numberData);
        showCategories(numberData);
    }

    @Override
    public FadeLayout getFadeLayout() {
        return null;
    }

    @Override
    public final void showRatingAction(NumberData numberData) {
        // Instead of a rating control, the name view shows the unknown-name string.
        binding.nameView.bindText(getResources().getString(R.string.unknown_name));
    }

    @Override
    public final void showInvalidNumberWarning() {
        BaseItemCellNameView nameView = binding.nameView;
        String message = nameView.getResources().getString(R.string.warning_invalid_number);
        nameView.bindContent(3, message, 0, null);
    }

    public void setNumberData(NumberData numberData) {
        // The number is stored first, then the whole content refresh runs with the same data.
        this.numberData = numberData;
        updateContent(numberData);
    }

    public final void injectDependencies() {
        if (!injected) {
            injected = true;

            // Each dependency comes from a provider of the singleton component, reached through
            // this view's generated component. The helper is built here around the block filter
            // preferences.
            SingletonComponentImpl serviceComponent = ((ViewComponentImpl) generatedComponent()).singletonComponent;
            eventBus = serviceComponent.eventBusProvider.get();
            contactHelper = new NumberDataHelper(serviceComponent.blockFilterPreferencesProvider.get());
            callActions = (AnalyticsHolder) serviceComponent.analyticsHolderProvider.get();
            dataProvider = (NumberDataProvider) serviceComponent.numberDataProviderProvider.get();
            filter = (NumberDisplayHelper) serviceComponent.numberDisplayHelperProvider.get();
        }
    }

    @Override
    public AnalyticsScreen getScreenName() {
        return AnalyticsScreen.PRECALL_OVERLAY;
    }

    public PreCallOverlayItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    public PreCallOverlayItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            injectDependencies();
        }
    }
}
