/*
 * Builds a pre-call info overlay for the activity, fills in its icon and optional status text,
 * logs an analytics event that describes the call, and then hands the overlay to the listener if
 * one is set.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.controller.PreCallActivity;

public final class PreCallOverlayPresenter {
    public PreCallOverlayHandler listener;
    public final AnalyticsHolder tracker;

    public PreCallOverlayPresenter(AnalyticsHolder analyticsHolder) {
        this.tracker = analyticsHolder;
    }

    public final void showOverlay(PreCallActivity activity, int iconRes, CharSequence status, CallResultType callResultType, boolean isMissedIncomingCall) {
        PreCallInfoOverlay overlay = new PreCallInfoOverlay(activity);
        OverlayInfoBinding binding = overlay.binding;
        binding.iconView.setImageResource(iconRes);
        // An empty status hides the status view with visibility 8 (GONE) rather than showing blank
        // text, while non-empty text makes it visible with 0.
        if (!StringUtil.isEmpty(status)) {
            binding.statusView.setText(status);
            binding.statusView.setVisibility(0);
        } else {
            binding.statusView.setVisibility(8);
        }
        AnalyticsTracker analyticsTracker = this.tracker.tracker;
        EventParam[] params = new EventParam[2];
        // The first event parameter gives the direction: missed incoming calls log INCOMING_CALL
        // and all other calls log OUTGOING_CALL.
        params[0] = isMissedIncomingCall ? AnalyticsEvent.INCOMING_CALL : AnalyticsEvent.OUTGOING_CALL;
        params[1] = callResultType;
        analyticsTracker.logEvent(EventName.PRECALL_OVERLAY_INFO, params);
        PreCallOverlayHandler listener = this.listener;
        // With no listener the event is still logged, but the overlay is not passed anywhere; a
        // listener must be a PreCallOverlayController or the cast fails.
        if (listener != null) {
            ((PreCallOverlayController) listener).showOverlay(overlay, isMissedIncomingCall);
        }
    }
}
