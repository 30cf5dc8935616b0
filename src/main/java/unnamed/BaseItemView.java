package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;

import de.evlavo.cdand.model.Contact;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the contact rows (speed dial, contacts): a contact card whose NumberData is built from
 * the row's contact. Subclasses inject their fields in inject(), which the constructor calls.
 */
public abstract class BaseItemView extends NumberDetailView implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public EventBus navigationHandler;
    public AnalyticsHolder adConfig;
    public NumberDataProvider numberDataProvider;
    public NumberDisplayHelper numberDisplayHelper;
    public Object item;

    public BaseItemView(Context context) {
        super(context);
        inject();
        // The card reads these under the names of NumberDetailView.
        this.dataProvider = this.numberDataProvider;
        this.eventBus = this.navigationHandler;
        this.callActions = this.adConfig;
        this.filter = this.numberDisplayHelper;
    }

    public abstract void inject();

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final FadeLayout getFadeLayout() {
        return null;
    }

    /**
     * Shows the given contact; its NumberData is built from the contact's first number.
     */
    public void updateView(Object item) {
        this.item = item;
        this.numberData = this.numberDataProvider.createNumberData((Contact) item);
        updateView();
    }

    /**
     * Shows the current numberData: name, number and icon.
     */
    public void updateView() {
        resetViews();
        updateContent(this.numberData);
        updateIcon(this.numberData);
        hideProgress();
    }
}
