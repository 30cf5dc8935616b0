/*
 * Handles clicks on the consent banner by running one fragment action, chosen by the action code
 * given to the constructor. Codes 0, 6, 7 and any unknown code pass a fixed interaction label to
 * the fragment's onConsentChosen. Codes 1 and 5 save consent through the view model's SDK,
 * dispatch two events to the fragment's listener and dismiss. Codes 2 and 3 open the preference
 * center. Code 4 opens the vendor list either at once or after a data fetch, whose callback
 * carries a render command back to the fragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.lansano.otpublishers.headless.Internal.Event.UIEventListener;
import com.lansano.otpublishers.headless.Internal.Helper.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Helper.EventHelper;
import com.lansano.otpublishers.headless.Internal.Helper.LifecycleRequestHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.cmp.api.DataFetchCallback;
import com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.BannerViewModel;

import unnamed.ConsentUpdate;
import unnamed.LifecycleOwner;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the listener, so an instance always takes the same branch; a value
     * outside 0 to 7 falls to the default branch, which behaves like 0.
     */
    public final int action;
    public final BannerFragment fragment;

    public BannerClickListener(BannerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BannerFragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                fragment.onConsentChosen("Banner - Continue Without Accepting", true);
                return;
            }
            // Allow all saves consent under its label, then sends two events to the fragment's
            // listener, and only then dismisses the banner.
            case 1: {
                ((BannerViewModel) fragment.viewModel.getValue()).sdk.saveConsent("Banner - Allow All");
                EventHelper helper = fragment.helper;
                ConsentUpdate consentUpdate = new ConsentUpdate(3, 1);
                UIEventListener listener = fragment.eventListener;
                helper.getClass();
                EventHelper.dispatch(consentUpdate, listener);
                // The second event carries in interactionType the same label given to saveConsent,
                // which ties the interaction to the button pressed.
                ConsentUpdate interactionUpdate = new ConsentUpdate(17, 1);
                interactionUpdate.interactionType = "Banner - Allow All";
                EventHelper.dispatch(interactionUpdate, fragment.eventListener);
                fragment.dismiss();
                return;
            }
            // Codes 2 and 3 both open the preference center through the same fragment call.
            case 2: {
                fragment.showPreferenceCenterWithData();
                return;
            }
            case 3: {
                fragment.showPreferenceCenterWithData();
                return;
            }
            case 4: {
                BannerViewModel viewModel = (BannerViewModel) fragment.viewModel.getValue();
                Application application = viewModel.application;
                application.getClass();
                // Without a connection or when fetching is off, the vendor list is shown directly.
                if (!CommonUtils.isOnline(application) || !CommonUtils.shouldFetchVendorList) {
                    fragment.showVendorList();
                    return;
                }
                // The loading view is made visible only on the fetch path; the direct path at the
                // top of this case skips it.
                fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                OTLogger.log("OTCMP", 3, "onShowVendorsClicked: Vendor list Data fetch triggered");
                Context context = fragment.getContext();
                // getContext returns null when the fragment is not attached to a host; the click
                // then stops without starting a fetch.
                if (context == null) {
                    return;
                }
                // The fragment's renderVendorListFragment method is wrapped as a callable
                // reference and passed, with the context and the label vendor list render, into a
                // RenderCommand that the fetch callback receives.
                RenderFunctionReference renderReference = new RenderFunctionReference(0, fragment, BannerFragment.class, "renderVendorListFragment", "renderVendorListFragment()V", 0, 0);
                RenderCommand renderCommand = new RenderCommand(fragment, "vendor list render", context, 3, renderReference);
                LifecycleRequestHelper lifecycleHelper = new LifecycleRequestHelper(context, 5);
                String dataKey = CommonUtils.dataKey;
                LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
                OTPublishersHeadlessSDK sdk = viewModel.sdk;
                // The request is tied to the fragment's view lifecycle owner, and the callback
                // gets the helper, the shared data key, the SDK and the render command.
                lifecycleHelper.execute(context, lifecycleOwner,
                        new DataFetchCallback(lifecycleHelper, dataKey, sdk, renderCommand, 1));
                return;
            }
            // Reject all follows the allow all steps with its own label and first event.
            case 5: {
                ((BannerViewModel) fragment.viewModel.getValue()).sdk.saveConsent("Banner - Reject All");
                EventHelper helper = fragment.helper;
                ConsentUpdate consentUpdate = new ConsentUpdate(4, 1);
                UIEventListener listener = fragment.eventListener;
                helper.getClass();
                EventHelper.dispatch(consentUpdate, listener);
                ConsentUpdate interactionUpdate = new ConsentUpdate(17, 1);
                interactionUpdate.interactionType = "Banner - Reject All";
                EventHelper.dispatch(interactionUpdate, fragment.eventListener);
                fragment.dismiss();
                return;
            }
            case 6: {
                fragment.onConsentChosen("Banner - Close", true);
                return;
            }
            case 7: {
                fragment.onConsentChosen("Banner - Close", true);
                return;
            }
            default: {
                fragment.onConsentChosen("Banner - Continue Without Accepting", true);
            }
        }
    }
}
