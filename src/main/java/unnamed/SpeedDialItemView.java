/*
 * List item view for the speed dial screen that takes its collaborators from the singleton
 * component on first injection, reports the speed-dial analytics screen, and redraws its current
 * item whenever the checked state changes.
 */
package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import org.greenrobot.eventbus.EventBus;

public final class SpeedDialItemView extends BaseItemView {
    public boolean injected = false;
    @Override
    public final void inject()
    {
        // The flag makes inject idempotent, so later calls return without replacing the fields
        // already taken from the providers.
        if (injected) {
            return;
        }
        injected = true;
        // The cast assumes the generated component is a ViewComponentImpl; any other type fails
        // with a ClassCastException.
        ViewComponentImpl component = (ViewComponentImpl) generatedComponent();
        this.navigationHandler = (EventBus) component.singletonComponent.eventBusProvider.get();
        this.contactHelper = new NumberDataHelper(component.singletonComponent.blockFilterPreferencesProvider.get());
        this.adConfig = (AnalyticsHolder) component.singletonComponent.adConfigProvider.get();
        this.numberDataProvider = (NumberDataProvider) component.singletonComponent.numberDataProviderProvider.get();
        this.numberDisplayHelper = (NumberDisplayHelper) component.singletonComponent.numberDisplayHelperProvider.get();
    }

    public SpeedDialItemView(Context context) {
        super(context);
    }

    /**
     * Set only through setPositionChanged in this class.
     */
    public boolean positionChanged;

    public boolean highlighted;

    @Override
    public AnalyticsScreen getScreenName()
    {
        return AnalyticsScreen.SPEED_DIAL;
    }

    @Override
    public void setChecked(boolean checked)
    {
        super.setChecked(checked);
        // Redrawing after the base class updates its state keeps the item's appearance in step
        // with the new checked value.
        updateView(item);
    }

    public void setPositionChanged(boolean positionChanged)
    {
        this.positionChanged = positionChanged;
    }
}
