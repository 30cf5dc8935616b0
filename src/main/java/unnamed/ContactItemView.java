/*
 * A contacts-page row, reported under the CONTACTS analytics screen.
 */
package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * A row of the contacts page.
 */
public final class ContactItemView extends BaseItemView {
    public boolean injected = false;

    public ContactItemView(Context context) {
        super(context);
    }

    /**
     * The injected flag makes repeated calls do nothing, so the inherited dependencies are filled
     * only once per view. Each dependency comes from the singleton component's providers, and the
     * contact helper is built here from the preferences provider.
     */
    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ViewComponentImpl component = (ViewComponentImpl) generatedComponent();
        this.navigationHandler = (EventBus) component.singletonComponent.eventBusProvider.get();
        this.contactHelper = new NumberDataHelper(component.singletonComponent.blockFilterPreferencesProvider.get());
        this.adConfig = (AnalyticsHolder) component.singletonComponent.adConfigProvider.get();
        this.numberDataProvider = (NumberDataProvider) component.singletonComponent.numberDataProviderProvider.get();
        this.numberDisplayHelper = (NumberDisplayHelper) component.singletonComponent.numberDisplayHelperProvider.get();
    }

    @Override
    public AnalyticsScreen getScreenName() {
        return AnalyticsScreen.CONTACTS;
    }
}
