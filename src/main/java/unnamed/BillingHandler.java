package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;

import de.evlavo.cdand.util.Logging;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's purchase listener: the product being bought, analytics, the bus, the preference
 * store the entitlements are kept in, and the database the lists live in.
 */
public final class BillingHandler extends BillingUpdateHandler {
    public ProductSelection selection;
    public final AnalyticsHolder analytics;
    public final EventBus eventBus;
    public final BlockFilterPreferences preferences;
    public final PurchaseReporter reporter;
    public final AppDatabase database;

    public BillingHandler(Context context, AnalyticsHolder analytics, EventBus eventBus,
            BlockFilterPreferences preferences, AppDatabase database) {
        super(context);
        this.analytics = analytics;
        this.eventBus = eventBus;
        this.preferences = preferences;
        this.reporter = new PurchaseReporter(this);
        this.database = database;
    }

    /**
     * Kind 1 is ad-free, kind 2 pro. The value comes only from the owned purchases the billing
     * library answered; justBought tells that the product just bought grants this entitlement.
     */
    public void setEntitlement(int kind, boolean owned, boolean justBought) {
        if (kind == 1) {
            this.preferences.setAdFree(owned);
        } else if (kind == 2) {
            this.preferences.setProFeatures(owned);
        }
        if (justBought) {
            Logging.d("BillingHandler", "entitlement " + kind + " from the purchase just made: " + owned);
        }
    }
}
