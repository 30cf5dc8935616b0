/*
 * Receives the reply bundle for an external offer availability check, turns it into a
 * BillingResult, logs failures with the stored request id, and then hands the result to the
 * listener. The listener is called exactly once on each path, whether the check failed or
 * succeeded.
 */
package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.zza;
import com.android.billingclient.api.zzdc;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.internal.play_billing.zzjz;

public final class ExternalOfferAvailabilityCallback extends zzan {
    public final ExternalOfferAvailabilityListener listener;
    public final BillingEventLogger logger;
    public final int requestId;

    public ExternalOfferAvailabilityCallback(ExternalOfferAvailabilityListener listener, BillingEventLoggerImpl logger, int requestId) {
        this.listener = listener;
        this.logger = logger;
        this.requestId = requestId;
    }

    @Override
    public final void zza(Bundle bundle) {
        ExternalOfferAvailabilityListener listener = this.listener;
        int requestId = this.requestId;
        BillingEventLogger logger = this.logger;
        // A null bundle is answered with a preset result and logged as a null-bundle failure event
        // before the method returns early.
        if (bundle == null) {
            BillingResult billingResult = com.android.billingclient.api.q.h;
            zzjl event = zzdc.zzb(zzjs.NULL_BUNDLE_FROM_IS_EXTERNAL_PAYMENT_AVAILABLE_SERVICE_CALL, 23, billingResult, null, zzjz.BROADCAST_ACTION_UNSPECIFIED);
            ((BillingEventLoggerImpl) logger).logApiFailure(event, requestId);
            listener.onExternalOfferAvailabilityResponse(billingResult);
            return;
        }
        // The response code and debug message both come from the bundle; a code of 0 skips
        // logging, and any other code writes a warning and logs a failure event.
        int responseCode = zzc.zzb(bundle, "BillingClient");
        BillingResult billingResult = com.android.billingclient.api.q.a(responseCode, zzc.zzj(bundle, "BillingClient"));
        if (responseCode != 0) {
            zzc.zzn("BillingClient", zza.a(responseCode, "isExternalOfferAvailableAsync() failed. Response code: "));
            zzjl event = zzdc.zzb(zzjs.BILLING_RESULT_RECEIVED_FROM_PHONESKY, 23, billingResult, null, zzjz.BROADCAST_ACTION_UNSPECIFIED);
            ((BillingEventLoggerImpl) logger).logApiFailure(event, requestId);
        }
        // Reached for both a zero and a nonzero response code, so callers receive failures through
        // the same callback.
        listener.onExternalOfferAvailabilityResponse(billingResult);
    }
}
