/*
 * Records a finished call. It builds a CallEvent from the normalized number, date, current country
 * and the spam and blocked flags. The event is posted through the API on a private single-thread
 * executor. The call is then reported to analytics through ActionObserver kind 3, with an
 * OutgoingCallRecord for that country.
 */
package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.Call;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.CallEvent;

import de.evlavo.cdand.util.PhoneNumberUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records a finished call: the call event goes to the backend (user/call) off the main thread, and
 * the call is tracked in analytics (ActionObserver's call-analytics kind).
 */
public final class CallHolder {
    public final Context context;
    public final ApiClient api;
    public final AnalyticsHolder adConfig;
    /**
     * A single worker runs the API posts one after another, in submission order, off the caller's
     * thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CallHolder(Context context, ApiClient api, AnalyticsHolder adConfig) {
        this.context = context;
        this.api = api;
        this.adConfig = adConfig;
    }

    public void track(Call call) {
        // A null call is ignored: no backend event and no analytics.
        if (call == null) {
            return;
        }
        String country = PhoneNumberUtil.getActualCountry();
        CallEvent event = new CallEvent();
        String normalized = PhoneNumberUtil.normalizeIfPossible(call.getNumber());
        // Falls back to the raw number when normalizeIfPossible returns null.
        event.setNormalizedPhone(normalized != null ? normalized : call.getNumber());
        event.setDate(call.getDate());
        event.setCountry(country);
        event.setSpam(call.isSpam());
        event.setBlocked(call.isBlocked());
        // Only the network post is queued; the analytics step on the next line runs right away on
        // the calling thread.
        executor.execute(() -> api.trackCallEvent(event));
        new ActionObserver(3, this, call).onNext(new OutgoingCallRecord(country));
    }
}
