/*
 * Short-lived activity that, on start, hands the current call's number to the injected overlay
 * controller and then finishes at once. When the receiver's call state reads 1 and the tour is
 * finished, it cancels any earlier load and builds fresh pre-call data. It then either subscribes
 * to the full number lookup or, for an empty number without caller-ID permission, shows a warning
 * overlay. Any other call state releases the controller.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.os.Bundle;
import android.text.Html;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.receiver.PhoneCallReceiver;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import io.reactivex.rxjava3.core.Observable;
import javax.inject.Inject;

import unnamed.ActionObserver;
import unnamed.AppPermission;
import unnamed.CallEvent2;
import unnamed.CallResultType;
import unnamed.PermissionChecker;
import unnamed.PreCallOverlayController;
import unnamed.PreCallOverlayPresenter;
import unnamed.StringUtil;

public class PreCallActivity extends Hilt_PreCallActivity
{
    public static final int NO_CALL = 0;

    @Inject public PreCallOverlayController controller;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(1);
        // Links the presenter back to the controller on each creation, before onStart uses either
        // of them.
        this.controller.dataSource.listener = this.controller;
    }

    @Override
    public final void onStart() {
        super.onStart();
        int initialState = PhoneCallReceiver.callState;
        int currentState;
        // The call state is a static field of the receiver, read here under that class's lock.
        synchronized (PhoneCallReceiver.class) {
            currentState = PhoneCallReceiver.callState;
        }
        boolean callStarted = currentState == 1;
        PreCallOverlayController controller = this.controller;

        String incomingNumber = null;
        boolean isIncoming = false;

        if (callStarted) {
            incomingNumber = this.getIntent().getStringExtra("android.intent.extra.PHONE_NUMBER");
            isIncoming = this.getIntent().getBooleanExtra("isIncomingCall", false);
            NumberDataProvider dataProvider = controller.numberDataProvider;
            controller.eventLogger.post(new CallEvent2());
            if (controller.preferences.getBooleanPref("tourFinished")) {
                // Any earlier subscription is disposed before new data replaces preCallData.
                if (controller.disposable != null) {
                    controller.disposable.dispose();
                }
                controller.preCallData = dataProvider.createPreCallNumberData(incomingNumber, isIncoming);
                // For an empty number nothing is loaded. The warning overlay appears only when the
                // caller-ID permission is missing.
                if (StringUtil.isEmpty(incomingNumber)) {
                    if (!PermissionChecker.hasPermission(this, AppPermission.CALLER_ID)) {
                        PreCallOverlayPresenter presenter = controller.dataSource;
                        presenter.showOverlay(this, R.drawable.ic_circle_warning,
                                Html.fromHtml(getString(R.string.precall_overlay_missing_read_call_log_permission), 0),
                                CallResultType.MISSING_CALLER_ID_PERMISSIONS, isIncoming);
                    }
                } else {
                    Observable pendingData = dataProvider.loadMaxData(controller.preCallData);
                    ActionObserver observer = new ActionObserver(2, controller, this);
                    pendingData.subscribe(observer);
                    // The observer is kept as the disposable, so a later start can cancel this
                    // load.
                    controller.disposable = observer;
                }
            }
        } else {
            controller.release();
        }
        // Finishes in every branch, right after the work has been handed to the controller.
        this.finish();
    }
}
