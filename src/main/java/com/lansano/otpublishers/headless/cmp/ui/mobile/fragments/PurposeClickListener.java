/*
 * Handles clicks on the vendor list screen, branching on the action code given to the constructor.
 * Code 0 dispatches an event, dismisses the fragment, reports 3 to the dismiss callback and
 * empties the primary filter. Code 1 does the same after saving consent under a VendorList label
 * and adding an interaction event, but reports 1 instead. Any other code opens the purpose filter
 * dialog with the view model's current filter, unless that dialog is already added.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.view.View;

import com.lansano.otpublishers.headless.Internal.Event.UIEventListener;
import com.lansano.otpublishers.headless.Internal.Helper.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Helper.EventHelper;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.DismissHandler;
import com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.VendorListViewModel;

import java.util.Map;

import unnamed.ConsentUpdate;
import unnamed.KotlinIntrinsics;

public final class PurposeClickListener implements View.OnClickListener {
    public final int action;
    public final VendorListFragment fragment;

    public PurposeClickListener(VendorListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VendorListFragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                EventHelper helper = fragment.helper;
                ConsentUpdate consentUpdate = new ConsentUpdate(13, 1);
                UIEventListener listener = fragment.eventListener;
                helper.getClass();
                EventHelper.dispatch(consentUpdate, listener);
                fragment.dismiss();
                // dismissCallback is optional; without it the fragment still closes, and only the
                // report is skipped.
                if (fragment.dismissCallback != null) {
                    ((DismissHandler) fragment.dismissCallback).onDismissed(3);
                }

                // Only the primary filter map is cleared, after dismissal; the secondary filter
                // keeps its entries.
                Map map = (Map) CommonUtils.requireValue(((VendorListViewModel) fragment.viewModel.getValue()).primaryFilter);
                map.clear();
                return;
            }
            case 1: {
                EventHelper helper = fragment.helper;
                VendorListViewModel viewModel = (VendorListViewModel) fragment.viewModel.getValue();
                OTPublishersHeadlessSDK sdk = viewModel.sdk;
                // With a null SDK no consent is saved, but both events still go out and the
                // fragment still closes.
                if (sdk != null) {
                    sdk.saveConsent("VendorList - Confirm");
                }
                ConsentUpdate consentUpdate = new ConsentUpdate(14, 1);
                UIEventListener listener = fragment.eventListener;
                helper.getClass();
                EventHelper.dispatch(consentUpdate, listener);
                ConsentUpdate interactionUpdate = new ConsentUpdate(17, 1);
                interactionUpdate.interactionType = "VendorList - Confirm";
                // Both events go to the listener read before the first dispatch.
                EventHelper.dispatch(interactionUpdate, listener);
                fragment.dismiss();
                if (fragment.dismissCallback != null) {
                    ((DismissHandler) fragment.dismissCallback).onDismissed(1);
                }
                Map map = (Map) CommonUtils.requireValue(((VendorListViewModel) fragment.viewModel.getValue()).primaryFilter);
                map.clear();
                return;
            }
            default: {
                // An unset purposeListFragment ends the click with an exception naming the field.
                if (fragment.purposeListFragment == null) {
                    KotlinIntrinsics.throwUninitialized("purposeListFragment");
                    throw null;
                }
                // A dialog that is already added makes the click do nothing, so repeated taps do
                // not show it twice.
                if (fragment.purposeListFragment.isAdded()) {
                    return;
                }

                VendorListViewModel viewModel = (VendorListViewModel) fragment.viewModel.getValue();
                // The dialog is given the current filter before it is shown, so it opens with that
                // value.
                fragment.purposeListFragment.currentFilter = (String) CommonUtils.requireValue(viewModel.currentFilter);

                if (fragment.purposeListFragment == null) {
                    KotlinIntrinsics.throwUninitialized("purposeListFragment");
                    throw null;
                }

                // A new transaction is built from the host activity and passed to show under the
                // tag OT_VENDOR_FILTER.
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragment.requireActivity().o());
                transaction.l(fragment.purposeListFragment);
                fragment.purposeListFragment.show(transaction, "OT_VENDOR_FILTER");
            }
        }
    }
}
