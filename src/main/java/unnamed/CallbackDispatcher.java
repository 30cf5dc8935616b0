/*
 * Routes callbacks from call screening, settings switches, billing acknowledgement, permission
 * results and Rx cleanup through one class holding an integer kind and two untyped references.
 * Each interface method casts first and second to the types it expects, so an instance must be
 * built with the pair that fits the callback it is registered for, or a ClassCastException is
 * thrown when the callback fires. Only accept reads kind, and it acts for kind 1 alone.
 */
package unnamed;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.telecom.Call;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.preference.Preference;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.evlavo.kontaktkarte.dialer.controller.CallBlockService;
import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

import de.evlavo.cdand.util.AbstractPermissionUtils;

import java.util.Collections;
import java.util.Map;
import java.util.List;
import java.util.concurrent.TimeUnit;

// One callback object shared by many call sites; kind selects the behaviour.
public final class CallbackDispatcher implements AcknowledgePurchaseResponseListener, Consumer, Runnable,
        ActivityResultCallback, Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Selects the branch in accept; the other callback methods do not read it.
     */
    public final int kind;

    /**
     * Its type depends on the callback, for example the CallBlockService in kind 1 or the result
     * launcher for a preference click.
     */
    public final Object first;

    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        try {
            int kind = this.kind;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 1:
                    {
                        // For kind 1, first is the service, second holds the details of the
                        // incoming call, and the emitted value is the looked-up number data.
                        CallBlockService service = (CallBlockService) first;
                        Call.Details details = (Call.Details) second;
                        NumberData data = (NumberData) value;
                        int instanceCount = CallBlockService.instanceCount;
                        if (data.isSpam()) {
                            // Numbers already marked as spam are blocked at once, without a second
                            // lookup.
                            service.blockCall(data, details);
                        } else {
                            Single evlavoSpamContactByNumber = service.dataProvider
                                    .getEvlavoSpamContactByNumber(data.getPhoneNumber());
                            SpamCallAction onSuccess = new SpamCallAction(service, data, details, 1);
                            // The same data and details go to both actions; only their kind
                            // differs, so a lookup error or timeout takes the kind 2 path.
                            SpamCallAction onError = new SpamCallAction(service, data, details, 2);
                            // A source that does not answer within the timeout ends with an error.
                            evlavoSpamContactByNumber.timeout(500L, TimeUnit.MILLISECONDS)
                                    .subscribe(onSuccess, onError);
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // The override declares no checked exceptions, so any Throwable, checked or not, is
            // rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.first;
        Context activity = (Activity) this.second;
        // The request time is stored before the role dialog opens.
        RoleChecker.lastRoleRequestTime = System.currentTimeMillis();
        // The "role" service name is the RoleManager system service; the launcher's result
        // callback receives the outcome of the request.
        launcher.launch(((RoleManager) activity.getSystemService("role"))
                .createRequestRoleIntent("android.app.role.CALL_SCREENING"));
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * Kind 24: a settings switch change. Every rule in first (a list of PreferenceChangeRule, in
     * order) must allow it, else the switch keeps its state; an allowed change is handed to second.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        for (Object rule : (List) this.first) {
            if (!((PreferenceChangeRule) rule).allowChange(preference, newValue)) {
                // The first rule that refuses stops the loop, so later rules are not asked; an
                // empty list allows every change.
                return false;
            }
        }
        // With no handler the change is still accepted.
        if (this.second != null) {
            ((PreferenceClickHandler) this.second).onChangeAccepted(preference, newValue);
        }
        return true;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // first is the billing handler and second the purchase whose acknowledgement this response
        // answers.
        BillingUpdateHandler handler = (BillingUpdateHandler) this.first;
        Purchase purchase = (Purchase) this.second;
        // Response code 0 moves the token from attempted to acknowledged. Any other code is handed
        // to onPurchasesUpdated with just this purchase.
        if (result.getResponseCode() == 0) {
            AcknowledgeTracker tracker = handler.ackTracker;
            tracker.lastAttempts.remove(purchase.getPurchaseToken());
            tracker.acknowledged.add(purchase.getPurchaseToken());
            return;
        }
        handler.onPurchasesUpdated(result, Collections.singletonList(purchase));
    }

    @Override
    public void onActivityResult(Object result) {
        AbstractPermissionUtils permissionUtils = (PermissionChecker) this.first;
        Activity activity = (InAppBillingActivity) this.second;
        // The result is cast to a Map and passed with the activity to shouldOpenSettings; only
        // when that returns true is the intent from createAppSettingsIntent started.
        if (permissionUtils.shouldOpenSettings((Map) result, activity)) {
            activity.startActivity(PermissionChecker.createAppSettingsIntent(activity));
        }
    }

    @Override
    public void run() {
        // Removes the entry named by second from the client given as first.
        ObservableApiClient.removeHotObservable((ObservableApiClient) first, (String) second);
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast is never checked, so a checked exception passes through
        // untouched; the RuntimeException return type only lets callers write throw, which is
        // never reached.
        throw (T) thrown;
    }
}
