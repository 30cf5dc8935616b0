/*
 * Routes items from an observed stream to one of four handlers chosen by kind, with payload and
 * target holding whatever objects that handler casts them to. Kind 0 hands each NumberData to a
 * consumer and runs a Runnable on completion. Kind 1 updates the current call and may post a
 * screening-role notification before starting a caller lookup. Kind 2 drives the pre-call overlay,
 * and any other kind logs call analytics. Only kind 0 overrides completion, so the other kinds
 * keep the superclass behaviour there. The casts hold only if the constructor arguments match the
 * kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.controller.PreCallActivity;
import com.evlavo.kontaktkarte.dialer.controller.receiver.PhoneCallReceiver;
import com.evlavo.kontaktkarte.dialer.model.Call;
import com.evlavo.kontaktkarte.dialer.model.CallDirection;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.PreCallData;
import com.evlavo.kontaktkarte.dialer.model.SimpleDisposableObserver;
import com.evlavo.kontaktkarte.dialer.view.precalloverlay.PreCallOverlayItemCell;
import com.evlavo.kontaktkarte.dialer.view.precalloverlay.PreCallOverlayMetaDataContainer;

import de.evlavo.cdand.util.ConnectivityUtil;

public final class ActionObserver extends SimpleDisposableObserver {
    /**
     * Selects the branch in onNext and onComplete; any value other than 0, 1 and 2 falls through
     * to the analytics branch.
     */
    public final int kind;
    /**
     * Per kind: the completion Runnable (0), the PhoneCallReceiver (1), the
     * PreCallOverlayController (2) or the CallHolder (any other).
     */
    public final Object payload;
    /**
     * Per kind: the NumberConsumer (0), the number string passed to lookupCaller (1), the
     * PreCallActivity (2) or the Call being logged (any other).
     */
    public final Object target;

    /**
     * Builds a kind 0 observer; unlike the general constructor's argument order, the consumer goes
     * to target and the Runnable to payload.
     */
    public ActionObserver(NumberConsumer numberConsumer, Runnable runnable) {
        this.kind = 0;
        this.target = numberConsumer;
        this.payload = runnable;
    }

    @Override
    public void onComplete() {
        // Kind 0 treats the end of the stream as the moment to run its Runnable; other kinds defer
        // to SimpleDisposableObserver.
        switch (this.kind) {
            case 0:
                ((Runnable) this.payload).run();
                return;
            default:
                super.onComplete();
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                NumberData numberData = (NumberData) obj;
                ((NumberConsumer) this.target).accept(numberData);
                return;
            case 1:
                // Flags the current call as spam per the lookup result, then asks the repository
                // how the number is classified.
                NumberData numberData2 = (NumberData) obj;
                PhoneCallReceiver phoneCallReceiver = (PhoneCallReceiver) this.payload;
                Call call = phoneCallReceiver.currentCall;
                call.setSpam(numberData2.isSpam());
                NumberTypeResult blockResult = phoneCallReceiver.contactRepository.getNumberType(numberData2);
                if (blockResult.isBlocked()) {
                    BlockReason blockReason = blockResult.blockReason;
                    // A suppressed-number block gets no role prompt; for any other block, when
                    // RoleChecker reports a role request is still needed, a notification opening
                    // MainActivity is posted.
                    if (!BlockReason.BLOCKED_SUPPRESSED.equals(blockReason) && RoleChecker.isRoleRequestNeeded(phoneCallReceiver.context)) {
                        Context context = phoneCallReceiver.context;
                        CallStateMonitor monitor = phoneCallReceiver.callStateMonitor;
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(268435456);
                        intent.setAction("android.intent.action.MAIN");
                        intent.setType("showCallScreeningByNotification");
                        monitor.postNotification(5, new NotificationContent(context, NotificationHelper.MAIN_CHANNEL_ID, intent, context.getString(R.string.block_failed_role_request_notification)));
                        // The posted notification is recorded as a SENT event tied to the
                        // call-screening action.
                        EventParam[] eventParamArr = {AnalyticsEvent.SENT, CallAction.MAKE_CD_CALL_SCREENING};
                        monitor.analytics.logEvent(EventName.NOTIFICATION, eventParamArr);
                    }
                }
                // Runs whether or not the number was blocked, always as an incoming lookup for the
                // number held in target.
                phoneCallReceiver.lookupCaller((String) this.target, CallLogType.INCOMING);
                return;
            // Kind 2: target is the PreCallActivity and payload is the PreCallOverlayController.
            case 2:
                NumberData numberData3 = (NumberData) obj;
                PreCallActivity activity = (PreCallActivity) this.target;
                PreCallOverlayController preCallController = (PreCallOverlayController) this.payload;
                // A number that is unsupported or whose terms are no longer valid ends the
                // subscription through dispose and replaces any overlay with a warning; when both
                // hold, the unsupported case wins and the version-check text is shown rather than
                // the terms text.
                if (!numberData3.isTermsValid() || !numberData3.isSupported()) {
                    dispose();
                    preCallController.removeOverlay(preCallController.overlayView);
                    if (!numberData3.isSupported()) {
                        boolean isIncomingCall = preCallController.preCallData.isIncomingCall();
                        preCallController.dataSource.getClass();
                        preCallController.dataSource.showOverlay(activity, R.drawable.ic_circle_warning, Html.fromHtml(activity.getString(R.string.version_check_precall_overlay), 0), CallResultType.OLD_VERSION, isIncomingCall);
                    } else {
                        boolean isIncomingCall2 = preCallController.preCallData.isIncomingCall();
                        preCallController.dataSource.getClass();
                        preCallController.dataSource.showOverlay(activity, R.drawable.ic_circle_warning, Html.fromHtml(activity.getString(R.string.terms_no_longer_valid_accept_new), 0), CallResultType.TERMS_NO_LONGER_VALID, isIncomingCall2);
                    }
                } else {
                    PreCallOverlayPresenter preCallOverlayFactory = preCallController.dataSource;
                    // Only PreCallData updates the overlay; other NumberData returns early and
                    // leaves the stored preCallData unchanged.
                    if (!(numberData3 instanceof PreCallData)) {
                        return;
                    }
                    preCallController.preCallData = (PreCallData) numberData3;
                    // Shows the detail overlay when the status is DEFAULT or when a still-loading
                    // result already marks the number as spam, so such a number appears at once
                    // with a progress indicator instead of after the lookup finishes.
                    if (NumberData.Status.DEFAULT.equals(preCallController.preCallData.getStatus()) || (numberData3.isLoading() && numberData3.isSpam())) {
                        SwipeDismissView overlayContent = preCallController.overlayView;
                        PreCallOverlayView preCallOverlayView;
                        // An overlay already showing is reused and rebound; otherwise a new view
                        // is created for this activity.
                        if (overlayContent instanceof PreCallOverlayView) {
                            preCallOverlayView = (PreCallOverlayView) overlayContent;
                        } else {
                            preCallOverlayView = new PreCallOverlayView(activity);
                        }
                        NumberData numberData4 = preCallController.preCallData;
                        OverlayViews views = preCallOverlayView.holder;
                        ((PreCallOverlayItemCell) views.itemCell).setNumberData(numberData4);
                        ((PreCallOverlayMetaDataContainer) views.metaDataContainer).bindNumberData(numberData4);
                        boolean loading = numberData4.isLoading();
                        PreCallOverlayItemCell progressView = (PreCallOverlayItemCell) views.itemCell;
                        // Progress follows the loading flag, so a later non-loading emission hides
                        // it on the same reused view.
                        if (loading) {
                            progressView.showProgress();
                        } else {
                            progressView.hideProgress();
                        }
                        preCallController.showOverlay(preCallOverlayView, preCallController.preCallData.isIncomingCall());
                    } else if (preCallController.helper.hasDistinctName(numberData3) || (numberData3.getNumberInfo() != null && (numberData3.getNumberInfo().getLocation() != null || numberData3.getNumberInfo().getTotalCount() > 0))) {
                        SwipeDismissView overlayContent2 = preCallController.overlayView;
                        PreCallOverlayView preCallOverlayView2;
                        if (overlayContent2 instanceof PreCallOverlayView) {
                            preCallOverlayView2 = (PreCallOverlayView) overlayContent2;
                        } else {
                            preCallOverlayView2 = new PreCallOverlayView(activity);
                        }
                        NumberData numberData5 = preCallController.preCallData;
                        OverlayViews views2 = preCallOverlayView2.holder;
                        ((PreCallOverlayItemCell) views2.itemCell).setNumberData(numberData5);
                        ((PreCallOverlayMetaDataContainer) views2.metaDataContainer).bindNumberData(numberData5);
                        boolean loading2 = numberData5.isLoading();
                        PreCallOverlayItemCell progressView2 = (PreCallOverlayItemCell) views2.itemCell;
                        if (loading2) {
                            progressView2.showProgress();
                        } else {
                            progressView2.hideProgress();
                        }
                        preCallController.showOverlay(preCallOverlayView2, preCallController.preCallData.isIncomingCall());
                    } else if ((NumberData.Status.IO_EXCEPTION.equals(preCallController.preCallData.getStatus()) || NumberData.Status.ERROR.equals(preCallController.preCallData.getStatus())) && preCallController.overlayView == null) {
                        if (!ConnectivityUtil.isConnected(activity)) {
                            boolean isIncomingCall3 = preCallController.preCallData.isIncomingCall();
                            preCallOverlayFactory.getClass();
                            preCallOverlayFactory.showOverlay(activity, R.drawable.ic_network_interrupted, activity.getString(R.string.no_internet), CallResultType.NO_CONNECTION, isIncomingCall3);
                        } else if (ConnectivityUtil.isEdgeConnection(activity)) {
                            boolean isIncomingCall4 = preCallController.preCallData.isIncomingCall();
                            preCallOverlayFactory.getClass();
                            preCallOverlayFactory.showOverlay(activity, R.drawable.ic_network_interrupted, activity.getString(R.string.no_connection_edge), CallResultType.NO_CONNECTION, isIncomingCall4);
                        }
                    }
                }
                return;
            default:
                // The item is an OutgoingCallRecord even for incoming calls; it is attached to the
                // event in every case except the two blank-number ones.
                OutgoingCallRecord outgoingCallRecord = (OutgoingCallRecord) obj;
                CallHolder callHolder = (CallHolder) this.payload;
                AnalyticsHolder adConfig = callHolder.adConfig;
                Call call2 = (Call) this.target;
                // Exactly one event is logged per item, checked in order: outgoing, then blocked,
                // then blank number, then ordinary incoming.
                if (CallDirection.OUTGOING.equals(call2.getDirection())) {
                    EventParam[] eventParamArr2 = {outgoingCallRecord};
                    adConfig.tracker.logEvent(EventName.OUTGOING_CALL, eventParamArr2);
                } else if (call2.isBlocked()) {
                    BlockReason blockReason2 = call2.getBlockReason();
                    CallResultType blockedResultType = blockReason2.reason;
                    EventParam[] eventParamArr3 = {AnalyticsEvent.BLOCKED, blockedResultType, outgoingCallRecord};
                    adConfig.tracker.logEvent(EventName.INCOMING_CALL, eventParamArr3);
                } else if (StringUtil.isBlank(call2.getNumber())) {
                    if (PermissionChecker.isGranted(callHolder.context, AppPermission.CALLER_ID)) {
                        EventParam[] eventParamArr4 = {CallResultType.SUPPRESSED};
                        adConfig.tracker.logEvent(EventName.INCOMING_CALL, eventParamArr4);
                    } else {
                        EventParam[] eventParamArr5 = {AnalyticsEvent.ONBOARDING, CallResultType.MISSING_CALLER_ID_PERMISSIONS};
                        adConfig.tracker.logEvent(EventName.INCOMING_CALL, eventParamArr5);
                    }
                } else {
                    adConfig.tracker.logEvent(EventName.INCOMING_CALL, outgoingCallRecord);
                }
                return;
        }
    }

    /**
     * General constructor; kind decides how payload and target are cast in onNext and onComplete,
     * so they must match that kind's branch.
     */
    public ActionObserver(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
