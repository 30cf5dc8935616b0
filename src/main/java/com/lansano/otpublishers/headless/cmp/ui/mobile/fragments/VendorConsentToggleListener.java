/*
 * Handles a flip of a vendor switch in VendorListFragment2 by writing the new state to the
 * headless SDK and then recoloring the switch. Kind 0 calls updateVendorConsent and recolors
 * vdConsentToggle; any other kind calls updateVendorLegitInterest and recolors vdLIToggle. The SDK
 * update is skipped when the fragment holds no SDK instance, and the recolor is skipped when its
 * alignmentParser is null. The colors use toggleOnColor when checked and toggleOffColor when not.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.lansano.otpublishers.headless.Internal.Helper.AlignmentParser;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import unnamed.CommonUtils;

public final class VendorConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VendorListFragment2 fragment;
    public final int kind;

    public VendorConsentToggleListener(VendorListFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Kind is fixed at construction, so one listener always drives the same switch.
        int i = this.kind;
        String str = "";
        VendorListFragment2 fragment = this.fragment;
        switch (i) {
            case 0: {
                // Both branches pass the same fixed category string and send a null vendorId as
                // "". The SDK call comes before the recolor, so an exception from it leaves the
                // switch colors unchanged.
                OTPublishersHeadlessSDK sdk = fragment.otPublishersHeadlessSDK;
                if (sdk != null) {
                    String toggleCategory = "iab";
                    String vendorId = fragment.vendorId;
                    if (vendorId != null) {
                        str = vendorId;
                    }
                    sdk.updateVendorConsent(toggleCategory, str, isChecked);
                }
                // The held instance serves only as a presence check; the colors go through the
                // static applySwitchColors.
                AlignmentParser toggleHelper = fragment.alignmentParser;
                if (isChecked) {
                    if (toggleHelper != null) {
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached when the callback fires.
                        Context context = fragment.requireContext();
                        SwitchCompat toggle = fragment.vdConsentToggle;
                        if (toggle == null) {
                            CommonUtils.throwUninitializedProperty("vdConsentToggle");
                            throw null;
                        }
                        // toggleColor is passed together with the on-color here; the unchecked
                        // branch below pairs it with toggleOffColor.
                        AlignmentParser.applySwitchColors(context, toggle, fragment.toggleColor, fragment.toggleOnColor);
                    }
                } else if (toggleHelper != null) {
                    Context context = fragment.requireContext();
                    SwitchCompat toggle = fragment.vdConsentToggle;
                    if (toggle == null) {
                        CommonUtils.throwUninitializedProperty("vdConsentToggle");
                        throw null;
                    }
                    AlignmentParser.applySwitchColors(context, toggle, fragment.toggleColor, fragment.toggleOffColor);
                }
                return;
            }
            default: {
                // Mirrors case 0 for vdLIToggle, recording the change through
                // updateVendorLegitInterest instead.
                OTPublishersHeadlessSDK sdk = fragment.otPublishersHeadlessSDK;
                if (sdk != null) {
                    String toggleCategory = "iab";
                    String vendorId = fragment.vendorId;
                    if (vendorId != null) {
                        str = vendorId;
                    }
                    sdk.updateVendorLegitInterest(toggleCategory, str, isChecked);
                }
                AlignmentParser toggleHelper = fragment.alignmentParser;
                if (isChecked) {
                    if (toggleHelper != null) {
                        Context context = fragment.requireContext();
                        SwitchCompat toggle = fragment.vdLIToggle;
                        if (toggle == null) {
                            CommonUtils.throwUninitializedProperty("vdLIToggle");
                            throw null;
                        }
                        AlignmentParser.applySwitchColors(context, toggle, fragment.toggleColor, fragment.toggleOnColor);
                    }
                } else if (toggleHelper != null) {
                    Context context = fragment.requireContext();
                    SwitchCompat toggle = fragment.vdLIToggle;
                    if (toggle == null) {
                        CommonUtils.throwUninitializedProperty("vdLIToggle");
                        throw null;
                    }
                    AlignmentParser.applySwitchColors(context, toggle, fragment.toggleColor, fragment.toggleOffColor);
                }
                return;
            }
        }
    }
}
