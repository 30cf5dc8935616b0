/*
 * Sends a consent update for the vendor shown in VendorListFragment2 when one of its controls is
 * clicked. Kind 0 reads vdConsentToggle and builds a ConsentUpdate with code 15; any other kind
 * reads vdLIToggle and uses code 16. Each update carries the vendor id and the toggle state as 1
 * or 0 and goes to the fragment's eventListener. When no listener is set, an error is logged
 * instead.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.view.View;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Event.UiEventListener;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import unnamed.ConsentUpdate;
import unnamed.CommonUtils;

public final class VendorClickListener implements View.OnClickListener {
    public final VendorListFragment2 fragment;
    /**
     * Fixed at construction, so one instance always handles the same control.
     */
    public final int kind;

    public VendorClickListener(VendorListFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        String str = "";
        VendorListFragment2 fragment = this.fragment;
        switch (i) {
            case 0: {
                ConsentUpdate consentUpdate = new ConsentUpdate(15, 1);
                String vendorId = fragment.vendorId;
                // A null vendorId is sent as the empty string.
                if (vendorId != null) {
                    str = vendorId;
                }
                consentUpdate.id = str;
                CompoundButton toggle = fragment.vdConsentToggle;
                // If the toggle is unset, throwUninitializedProperty is called, and "throw null"
                // makes sure this path still ends in an exception.
                if (toggle == null) {
                    CommonUtils.throwUninitializedProperty("vdConsentToggle");
                    throw null;
                }
                consentUpdate.status = toggle.isChecked() ? 1 : 0;
                UiEventListener listener = fragment.eventListener;
                if (listener != null) {
                    listener.onEvent(consentUpdate);
                } else {
                    OTLogger.log("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                // The kind-0 path delivers the same ConsentUpdate object twice, the second time
                // after setting its type. The default path sends once and never sets type.
                consentUpdate.type = "iab";
                UiEventListener currentListener = fragment.eventListener;
                if (currentListener != null) {
                    currentListener.onEvent(consentUpdate);
                } else {
                    OTLogger.log("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                return;
            }
            default: {
                ConsentUpdate consentUpdate = new ConsentUpdate(16, 1);
                String vendorId = fragment.vendorId;
                if (vendorId != null) {
                    str = vendorId;
                }
                consentUpdate.id = str;
                CompoundButton toggle = fragment.vdLIToggle;
                if (toggle == null) {
                    CommonUtils.throwUninitializedProperty("vdLIToggle");
                    throw null;
                }
                consentUpdate.status = toggle.isChecked() ? 1 : 0;
                UiEventListener listener = fragment.eventListener;
                if (listener != null) {
                    listener.onEvent(consentUpdate);
                } else {
                    OTLogger.log("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                return;
            }
        }
    }
}
