package unnamed;

import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;

import de.evlavo.cdand.model.event.TrackingEvent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends tracking events to the backend (POST event) off the calling thread, one after another.
 * The send itself is DispatchRunnable3 kind 9, which logs and drops a failed call.
 */
public final class BillingClientHolder {
    public final ApiClient api;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public BillingClientHolder(ApiClient api) {
        this.api = api;
    }

    public void send(TrackingEvent event) {
        this.executor.execute(new DispatchRunnable3(9, this, event));
    }

    public void track(TrackingEvent event) {
        send(event);
    }
}
