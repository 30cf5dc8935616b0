package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.inmobi.media.W1;
import com.ironsource.Va;
import com.ironsource.adapters.vungle.banner.VungleBannerAdapter;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.store.core.api.Store;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.CallEvent;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.SimpleContactIcon;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.event.TrackingEvent;
import de.evlavo.cdand.util.ConnectivityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Runs one of many small actions chosen by id. The action casts first and second to the types it
 * expects, so a mismatched pair fails with ClassCastException only when run, not when built.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * No checks are made here. Pairing id with the right argument types is the caller's job, and
     * any id outside 0 to 28 falls to the default branch.
     */
    public DispatchRunnable3(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        JSONObject jSONObject;
        switch (this.id) {
            case 0:
                UploadTask uploadTask = (UploadTask) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                // Any Exception from the upload is swallowed so countDown below still runs. A
                // thread waiting on the latch is released whether or not the upload worked.
                try {
                    TransportContext transportContext = ((TransportContext) uploadTask.request.context).withPriority(Priority.HIGHEST);
                    UploadRuntime.getInstance().uploader.upload(transportContext, 1);
                } catch (Exception unused) {
                }
                countDownLatch.countDown();
                return;
            case 1:
                ((TypefaceTarget) this.first).applyTypeface((Typeface) this.second);
                return;
            case 2:
                PrivacySettingsLoadCallback loadCallback = (PrivacySettingsLoadCallback) this.first;
                OTResponse otResponse = (OTResponse) this.second;
                PrivacySettingsFragment settingsFragment = (PrivacySettingsFragment) loadCallback.fragment;
                int defaultArg = PrivacySettingsFragment.DEFAULT_ARG;
                // A fragment with no context gets no dialog at all. When a context exists it must
                // be a BaseActivity.
                if (settingsFragment.getContext() != null) {
                    BaseActivity activity = (BaseActivity) settingsFragment.getContext();
                    // Response code 6 or no connectivity shows the network message. Every other
                    // failure, including a null response while connected, shows the
                    // unexpected-error message.
                    if ((otResponse != null && otResponse.getResponseCode() == 6) || !ConnectivityUtil.isConnected(activity)) {
                        ErrorDialogs.show(settingsFragment, R.string.no_internet_connection, R.string.load_error_privacy_settings_hint, false);
                        return;
                    } else {
                        ErrorDialogs.show(settingsFragment, R.string.unexpected_error, R.string.load_error_unexpected_hint, false);
                        return;
                    }
                }
                return;
            case 3:
                ShowOperationState.b((ShowOperationState) this.first, (String) this.second);
                return;
            case 4:
                ShowOperationState.d((ShowOperationState) this.first, (UnityAds.UnityAdsShowCompletionState) this.second);
                return;
            case 5:
                SimpleContactIcon simpleContactIcon = (SimpleContactIcon) this.first;
                RemoteContact remoteContact = (RemoteContact) this.second;
                int defaultFlags = SimpleContactIcon.DEFAULT_FLAGS;
                // reset runs before bindContact, so the bind is the last write to the icon.
                simpleContactIcon.reset();
                simpleContactIcon.bindContact(remoteContact);
                return;
            case 6:
                androidx.fragment.app.f owner = (androidx.fragment.app.f) this.first;
                androidx.fragment.app.v operation = (androidx.fragment.app.v) this.second;
                owner.b.remove(operation);
                owner.c.remove(operation);
                return;
            case 7:
                Store.a((Integer) this.first, (String) this.second);
                return;
            case 8:
                StateDispatch stateDispatch = (StateDispatch) this.first;
                ((StateListener) stateDispatch.listener).onState((StateUpdate) this.second, 3);
                return;
            case 9:
                EventTracker eventTracker = (EventTracker) this.first;
                TrackingEvent trackingEvent = (TrackingEvent) this.second;
                // Only IOException is logged and dropped here, so a failed tracking call never
                // reaches the executing thread. Other exceptions still propagate.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    eventTracker.api.trackEvent(trackingEvent);
                    return;
                } catch (IOException e) {
                    AppLogger.d(e);
                    return;
                }
            case 10:
                EventTracker callTracker = (EventTracker) this.first;
                CallEvent callEvent = (CallEvent) this.second;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    callTracker.api.trackCallEvent(callEvent);
                    return;
                } catch (IOException e) {
                    AppLogger.d(e);
                    return;
                }
            case 11:
                Runnable runnable = (Runnable) this.first;
                CompletionLatch completionLatch = (CompletionLatch) this.second;
                // Because of the finally, the latch is released even when the runnable throws. The
                // exception still propagates after the release.
                try {
                    runnable.run();
                    return;
                } finally {
                    completionLatch.release();
                }
            case 12:
                EventBus eventBus = (EventBus) this.first;
                Object event = this.second;
                PostingState postingState = (PostingState) eventBus.postingState.get();
                ArrayList queue = postingState.eventQueue;
                // The event is always queued first. If this posting state is already delivering,
                // the outer loop picks the event up, which keeps FIFO order and avoids nested
                // delivery.
                queue.add(event);
                if (!postingState.isPosting) {
                    // Counts as the main thread when there is no main-thread support at all, or
                    // when the caller is on the main looper.
                    postingState.isMainThread = eventBus.mainThreadSupport == null || Looper.getMainLooper() == Looper.myLooper();
                    postingState.isPosting = true;
                    try {
                        while (!queue.isEmpty()) {
                            // Delivery takes the head of the queue, and events posted during
                            // delivery join the tail of this same loop.
                            eventBus.postSingleEvent(queue.remove(0), postingState);
                        }
                    } finally {
                        postingState.isPosting = false;
                        postingState.isMainThread = false;
                    }
                }
                return;
            case 13:
                MessageSink.deliver((MessageSink) this.first, (String) this.second);
                return;
            case 14:
                UnityAdsImplementation.a((IUnityAdsLoadListener) this.first, (String) this.second);
                return;
            case 15:
                ListRequest listRequest = (ListRequest) this.first;
                ((ListConsumer) listRequest.consumer).deliver((String) listRequest.key, (List) this.second);
                return;
            case 16:
                Va.q((Va) this.first, (LevelPlayReward) this.second);
                return;
            case 17:
                PlayerEventRelay eventRelay = (PlayerEventRelay) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                ComponentListener componentListener = eventRelay.componentListener;
                int sdkVersion = Util.SDK_INT;
                PlayerImpl player = componentListener.player;
                // The new size is stored on the player before listeners are notified, so a
                // listener that reads the player sees the new value.
                player.videoSize = videoSize;
                player.listeners.sendEvent(25, new VideoSizeChangedEvent(videoSize));
                return;
            case 18:
                PlayerEventRelay analyticsRelay = (PlayerEventRelay) this.first;
                DecoderCounters decoderCounters = (DecoderCounters) this.second;
                // This empty block takes the counters' monitor. Writes another thread made while
                // holding it become visible here before the counters are reported.
                synchronized (decoderCounters) {
                }
                ComponentListener analyticsListener = analyticsRelay.componentListener;
                int apiLevel = Util.SDK_INT;
                AnalyticsCollector analyticsCollector = analyticsListener.player.analyticsCollector;
                EventTime eventTime = analyticsCollector.eventTimeFor((MediaPeriodId) analyticsCollector.periodTracker.readingPeriod);
                analyticsCollector.sendEvent(eventTime, 1020, new AnalyticsEvent(eventTime, decoderCounters, 23));
                return;
            case 19:
                VungleBannerAdapter.a((JSONObject) this.first, (VungleBannerAdapter) this.second);
                return;
            case 20:
                StrategyDispatcher.dispatch((StrategyTarget) this.first, (Strategy) this.second);
                return;
            case 21:
                AdRewardHandler.handle((AdRewardHandler) this.first, (String) this.second);
                return;
            case 22:
                W1.a((W1) this.first, (RelativeLayout) this.second);
                return;
            case 23:
                com.ironsource.a3.b((com.ironsource.a3) this.first, (IronSourceError) this.second);
                return;
            case 24:
                com.ironsource.c3.b((IronSourceError) this.first, (com.ironsource.c3) this.second);
                return;
            case 25:
                com.ironsource.c3.c((BannerAdView) this.first, (com.ironsource.c3) this.second);
                return;
            case 26:
                Response response = (Response) this.first;
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s vendorFragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s) this.second;
                try {
                    // A null body changes nothing, and F keeps its value. Parse or processing
                    // errors are logged, and F is not set either.
                    if (response.body() != null) {
                        String body = (String) response.body();
                        if (body != null) {
                            jSONObject = new JSONObject(body);
                        } else {
                            jSONObject = null;
                        }
                        if (jSONObject != null) {
                            jSONObject = vendorFragment.n(vendorFragment.I, jSONObject);
                        }
                        if (jSONObject != null) {
                            com.lansano.otpublishers.headless.cmp.ui.tv.adapters.m vendorAdapter = vendorFragment.A;
                            if (vendorAdapter != null) {
                                vendorAdapter.i_2 = jSONObject;
                                vendorAdapter.l = vendorAdapter.u();
                            }
                        }
                        // F becomes 1 once a non-null body has been handled, even when the adapter
                        // is absent or the processed JSON is null. Case 28 sets it back to 0 when
                        // it reuses a detail fragment.
                        vendorFragment.F = 1;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    com.lansano.otpublishers.headless.Internal.Helper.d.f("Error while fetching IAB Vendor Disclosure details:  ", e.getMessage(), "TV Vendor");
                    return;
                }
            case 27:
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.first;
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d0 focusFragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d0) this.second;
                // A null manager or a missing view means no focus change. Event types 8 and 32768
                // are the platform's view-focused and accessibility-focused events.
                if (layoutManager != null) {
                    View focusView = layoutManager.q(focusFragment.L);
                    if (focusView != null) {
                        focusView.requestFocus();
                        focusView.sendAccessibilityEvent(8);
                        focusView.sendAccessibilityEvent(32768);
                        return;
                    }
                    return;
                }
                return;
            case 28:
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d0 listFragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d0) this.first;
                String vendorId = (String) this.second;
                // No work is done unless the fragment is added, is not detached, and the helper
                // check on vendorId returns false.
                if (listFragment.isAdded() && !listFragment.isDetached() && !com.lansano.otpublishers.headless.Internal.a.h(vendorId)) {
                    // Stays -1 when neither close control is visible.
                    int closeViewId = -1;
                    // C is compared case-insensitively. Any value other than "iab" or "google"
                    // does nothing.
                    if ("iab".equalsIgnoreCase(listFragment.C)) {
                        OTPublishersHeadlessSDK currentSdk = listFragment.b_3;
                        // On a miss the vendor array is re-initialised once. The code then goes on
                        // even if the vendor is still absent, so the details may be null.
                        if ((currentSdk != null ? currentSdk.getVendorDetails("iab", vendorId) : null) == null) {
                            OTPublishersHeadlessSDK reloadSdk = listFragment.b_3;
                            if (reloadSdk != null) {
                                reloadSdk.reInitVendorArray();
                            }
                        }
                        OTPublishersHeadlessSDK sdk = listFragment.b_3;
                        if (sdk != null) {
                            // Focus returns to whichever close control is visible
                            if (listFragment.G.getVisibility() == 0) {
                                closeViewId = listFragment.G.getId();
                            } else if (listFragment.H.getVisibility() == 0) {
                                closeViewId = listFragment.H.getId();
                            }
                            androidx.fragment.app.m existingFragment = listFragment.getChildFragmentManager().B("OT_VENDOR_DETAILS");
                            // An added detail fragment of the same type is reused and refreshed,
                            // not replaced. Its view is only redrawn and scrolled to the top when
                            // k is non-null.
                            if (existingFragment instanceof com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s) {
                                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s detailFragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s) existingFragment;
                                if (detailFragment.isAdded()) {
                                    listFragment.q = detailFragment;
                                    OTPublishersHeadlessSDK detailSdk = detailFragment.w;
                                    // vendorId must be numeric here. A non-numeric id throws
                                    // NumberFormatException, which is not caught.
                                    detailFragment.x = detailSdk != null ? detailSdk.getVendorDetails(Integer.parseInt(vendorId)) : null;
                                    detailFragment.z = new JSONObject();
                                    // Cleared to 0 here; case 26 sets it to 1 once a response body
                                    // has been handled.
                                    detailFragment.F = 0;
                                    if (detailFragment.k != null) {
                                        detailFragment.s();
                                        ScrollView scrollView = detailFragment.t;
                                        scrollView.scrollTo(0, 0);
                                    }
                                    return;
                                }
                            }
                            com.lansano.otpublishers.headless.cmp.ui.uiproperty.k previousUiProperty = com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s.L;
                            com.lansano.otpublishers.headless.Internal.Event.a eventListener = listFragment.d_3;
                            boolean isSelectVendor = listFragment.O;
                            com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s newDetailFragment = new com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s();
                            Bundle bundle = new Bundle();
                            bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS");
                            newDetailFragment.setArguments(bundle);
                            newDetailFragment.y = listFragment;
                            newDetailFragment.w = sdk;
                            // Same numeric precondition on vendorId as for the reused fragment.
                            newDetailFragment.x = sdk.getVendorDetails(Integer.parseInt(vendorId));
                            newDetailFragment.B = eventListener;
                            newDetailFragment.J = isSelectVendor;
                            newDetailFragment.K = closeViewId;
                            listFragment.q = newDetailFragment;
                            com.lansano.otpublishers.headless.cmp.ui.uiproperty.k uiProperty = listFragment.Z;
                            // L is static, so it is shared by all detail fragments. It is
                            // overwritten only when Z is non-null; otherwise the previous value
                            // stays.
                            if (uiProperty != null) {
                                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.s.L = uiProperty;
                            }
                            // The new fragment is fully configured before it is handed over.
                            listFragment.p(newDetailFragment);
                        }
                    } else if ("google".equalsIgnoreCase(listFragment.C)) {
                        OTPublishersHeadlessSDK currentSdk = listFragment.b_3;
                        if ((currentSdk != null ? currentSdk.getVendorDetails("google", vendorId) : null) == null) {
                            OTPublishersHeadlessSDK reloadSdk = listFragment.b_3;
                            if (reloadSdk != null) {
                                reloadSdk.reInitVendorArray();
                            }
                        }
                        OTPublishersHeadlessSDK sdk = listFragment.b_3;
                        if (sdk != null) {
                            // Focus returns to whichever close control is visible
                            if (listFragment.G.getVisibility() == 0) {
                                closeViewId = listFragment.G.getId();
                            } else if (listFragment.H.getVisibility() == 0) {
                                closeViewId = listFragment.H.getId();
                            }
                            androidx.fragment.app.m existingFragment = listFragment.getChildFragmentManager().B("OT_VENDOR_DETAILS");
                            if (existingFragment instanceof com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m0) {
                                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m0 detailFragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m0) existingFragment;
                                if (detailFragment.isAdded()) {
                                    listFragment.r = detailFragment;
                                    OTPublishersHeadlessSDK detailSdk = detailFragment.i_2;
                                    // The google branch looks vendors up by the string id, so
                                    // vendorId need not be numeric here.
                                    detailFragment.j = detailSdk != null ? detailSdk.getVendorDetails("google", vendorId) : null;
                                    if (detailFragment.d_3 != null) {
                                        detailFragment.d();
                                        ScrollView scrollView = detailFragment.g;
                                        scrollView.scrollTo(0, 0);
                                    }
                                    return;
                                }
                            }
                            com.lansano.otpublishers.headless.cmp.ui.uiproperty.k previousUiProperty = com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m0.t;
                            com.lansano.otpublishers.headless.Internal.Event.a eventListener = listFragment.d_3;
                            boolean isSelectVendor = listFragment.O;
                            com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m0 newDetailFragment = new com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m0();
                            Bundle bundle = new Bundle();
                            bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS");
                            newDetailFragment.setArguments(bundle);
                            newDetailFragment.k = listFragment;
                            newDetailFragment.i_2 = sdk;
                            newDetailFragment.j = sdk.getVendorDetails("google", vendorId);
                            newDetailFragment.l = eventListener;
                            newDetailFragment.r = isSelectVendor;
                            newDetailFragment.s = closeViewId;
                            listFragment.r = newDetailFragment;
                            com.lansano.otpublishers.headless.cmp.ui.uiproperty.k uiProperty = listFragment.Z;
                            if (uiProperty != null) {
                                // t is static and shared, and it is overwritten only when Z is
                                // non-null.
                                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m0.t = uiProperty;
                            }
                            listFragment.p(newDetailFragment);
                        }
                    }
                }
                return;
            default:
                // Every id not matched above lands here.
                com.inmobi.media.gi.d((com.inmobi.media.gi) this.first, (String) this.second);
                return;
        }
    }
}
