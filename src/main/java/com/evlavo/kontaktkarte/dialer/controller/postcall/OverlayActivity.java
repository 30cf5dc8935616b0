/*
 * Hosts the screen shown after a call: it takes the launching intent, loads caller details for its
 * phone number, fills a post-call overlay view with them, may record the call in the call log and
 * sends analytics events. Each intent from onCreate and onNewIntent goes to
 * PostCallIntents.dispatch with this activity as the callback, and the data loaded for it passes
 * through processLoadedData, which drops results for another number before showOverlay creates or
 * updates the view. User actions arrive as event-bus events while the activity is started, and
 * they open other screens, request permissions, swap the overlay view or close. The numberData and
 * overlayView fields are shared by all these paths.
 */
package com.evlavo.kontaktkarte.dialer.controller.postcall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.ContentObserverRegistry;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.PostCallData;
import com.evlavo.kontaktkarte.dialer.model.SimpleDisposableObserver;
import com.evlavo.kontaktkarte.dialer.slideshow.SlideshowActivity;
import com.evlavo.kontaktkarte.dialer.view.PostCallOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.BasePostCallOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.CallerIdOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.DefaultPostCallOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.MissingConsentOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.ReadContactsHintOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.ShareAppOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.SystemAlertWindowHintOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.rateapp.RateAppOverlay;

import dagger.hilt.android.AndroidEntryPoint;

import de.evlavo.cdand.util.Logging;
import de.evlavo.cdand.util.PhoneNumberUtil;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import unnamed.AnalyticsHolder;
import unnamed.AnalyticsScreen;
import unnamed.AppLogger;
import unnamed.AppPermission;
import unnamed.CallLogPolicy;
import unnamed.CallLogRecorder;
import unnamed.CallRecordMapper;
import unnamed.EventName;
import unnamed.OverlayActivityBinding;
import unnamed.PermissionChecker;
import unnamed.PostCallDataChecks;
import unnamed.StringUtil;

@AndroidEntryPoint
public class OverlayActivity extends Hilt_OverlayActivity implements PostCallOverlay.Listener,
        PostCallScreen {
    private static final String TAG = OverlayActivity.class.getSimpleName();
    /**
     * The overlay view now in the container; null until onIntentReceived, showOverlay or an
     * overlay type event creates one, and each overlay type event replaces it with a new view.
     */
    private BasePostCallOverlay overlayView;
    /**
     * Data built from the latest intent with a phone number; loaded results are shown but not
     * stored here, so onComplete's logging and the event handlers work from this intent data.
     */
    private NumberData numberData;
    /**
     * Holds the running loads; onStop clears it, which disposes them but leaves the container
     * usable for the next onResume.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();
    /**
     * Non-null while registered for contact changes; onResume registers only when it is null.
     */
    private ContentObserver contactObserver;
    /**
     * Shared by both permission event handlers, so every result ends in handlePermissionResults.
     */
    private ActivityResultLauncher permissionRequest;
    @Inject
    ContactService contactService;
    @Inject
    PermissionChecker permissionHelper;
    @Inject
    AnalyticsHolder tracker;
    @Inject
    CallRecordMapper callRecordMapper;
    @Inject
    NumberDataProvider numberDataProvider;
    @Inject
    CallLogRecorder callLogRecorder;
    @Inject
    PostCallHandler postCallHandler;
    private OverlayActivityBinding binding;

    /**
     * Keeps one overlay view in the container at a time: earlier views are removed before the new
     * one is added and gets this activity as its listener.
     */
    private void showOverlayView(BasePostCallOverlay overlay) {
        binding.overlayContainer.removeAllViews();
        binding.overlayContainer.addView(overlay);
        overlay.setOverlayViewListener(this);
    }

    /**
     * Data that is not PostCallData, including null before any intent with a number, reaches the
     * handler as null.
     */
    private void dispatchPostCallType(PostCallType postCallType) {
        NumberData data = numberData;
        postCallHandler.handle(postCallType, data instanceof PostCallData ? (PostCallData) data : null, this);
    }

    /**
     * Opens MainActivity with the settings action; the chosen-component extra carries a string
     * resource read through the given context.
     */
    static Intent createSettingsIntent(Context context) {
        final Intent result = new Intent(context, MainActivity.class);
        result.setAction("com.evlavo.kontaktkarte.dialer.SETTINGS");
        result.putExtra(Intent.EXTRA_CHOSEN_COMPONENT, context.getString(R.string.postcall_settings_component));
        return result;
    }

    /**
     * The overlay closes whatever the outcome; the app settings screen is started first when the
     * permission checker decides the result calls for it.
     */
    private void handlePermissionResults(Map<String, Boolean> result) {
        if (permissionHelper.shouldOpenSettings(result, this)) {
            startActivity(PermissionChecker.createAppSettingsIntent(this));
        }
        finishOverlay();
    }

    /**
     * shouldLog is true only for the load that onIntentReceived starts on an initial open, so
     * reloads from onResume, contact changes and retries never add a call log entry.
     */
    private void loadNumberData(PostCallData intentData, final boolean shouldLog) {
        loadDisposables.add((Disposable) numberDataProvider.loadMaxData(intentData)
                .subscribeWith(new SimpleDisposableObserver<NumberData>() {
                    @Override
                    public void onNext(Object item) {
                        NumberData loadedData = (NumberData) item;
                        // Results arriving after onStop cleared the loads, or after this observer
                        // disposed itself below, are ignored.
                        if (isDisposed()) {
                            return;
                        }

                        // Valid, supported data is shown with logging off, because onComplete logs
                        // when the stream ends; the false reaches processLoadedData as its
                        // shouldLog. Other data is shown with shouldLog at once and the observer
                        // is disposed, which stops later items and makes onComplete skip its log,
                        // so one load records the call at most once.
                        if (loadedData.isTermsValid() && loadedData.isSupported()) {
                            handleLoadedData(loadedData, false);
                        } else {
                            showOverlay((PostCallData) loadedData, shouldLog);
                            dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Logs the stored intent data, not the last loaded item.
                        if (!isDisposed() && shouldLog) {
                            logPostCall((PostCallData) numberData);
                        }
                    }
                }));
    }

    private void handleLoadedData(NumberData loadedData, boolean shouldDispose) {
        processLoadedData(loadedData, shouldDispose, this);
    }

    /**
     * Expects overlayActivity.numberData to hold the current intent's data, since its phone number
     * is read without a check.
     */
    static void processLoadedData(
            NumberData loadedData,
            boolean shouldLog,
            OverlayActivity overlayActivity
    ) {
        if (!(loadedData instanceof PostCallData)) {
            return;
        }

        // A loaded result with no phone number skips the comparison below and goes on to be shown.
        String normalizedIntentNumber = PhoneNumberUtil.normalizeIfPossible(overlayActivity.numberData.getPhoneNumber());
        // Data loaded for another number than the current intent's, or a number that
        // normalizeIfPossible cannot normalize, stops here.
        if (loadedData.getPhoneNumber() != null && (normalizedIntentNumber == null ||
                !normalizedIntentNumber.equals(PhoneNumberUtil.normalizeIfPossible(loadedData.getPhoneNumber())))) {
            return;
        }

        final PostCallData postCallData = (PostCallData) loadedData;
        // finish() only marks the activity to close, so showOverlay below still fills the view
        // with the error or terms-not-accepted data.
        if (NumberData.Status.ERROR.equals(postCallData.getStatus()) ||
                NumberData.Status.TERMS_NOT_ACCEPTED.equals(postCallData.getStatus())) {
            overlayActivity.finish();
        }

        overlayActivity.showOverlay(postCallData, shouldLog);
    }


    private void finishOverlay() {
        close();
    }

    /**
     * Reloads with logging off; does nothing until an intent with a non-blank number has set
     * numberData.
     */
    private void loadOverlayData() {
        if (numberData != null && StringUtil.isNotBlank(numberData.getPhoneNumber())) {
            loadNumberData((PostCallData) numberData, false);
        }
    }


    /**
     * Called from every onStop, so the shown events are sent each time the activity stops, not
     * once per call.
     */
    private void trackOverlayOnStop() {
        trackOverlayShown(overlayView, numberData, tracker, getIntent());
    }

    /**
     * Sends nothing without both an overlay view and data, for example when no intent with a
     * number has arrived; otherwise each check below sends its own event independently.
     */
    static void trackOverlayShown(PostCallOverlay overlay, NumberData numberData, AnalyticsHolder tracker, Intent intent) {
        if (overlay == null || numberData == null) {
            return;
        }

        if (NumberData.Status.IO_EXCEPTION.equals(numberData.getStatus())) {
            tracker.trackInfo(EventName.POSTCALL_OVERLAY_INFO);
        }
        if (PostCallDataChecks.hasCallerInfo(numberData)) {
            tracker.trackContactShown(AnalyticsScreen.POST_CALL_OVERLAY,
                    numberData.hasLocalContact(),
                    numberData.getProvider());
        }

        PostCallSource postCallSource = PostCallIntents.getSource(intent);
        if (postCallSource != null) {
            // The cast holds for data set by onIntentReceived, which builds a PostCallData.
            tracker.trackPostCallOverlayShown((PostCallData) numberData, postCallSource);
        } else {
            AppLogger.logMessage("PostCallOpenByType is not set for tracking event onPostcallOverlayShown");
        }

        if (numberData.hasRemoteContact() && numberData.getRemoteContact().getBookingUri() != null) {
            tracker.trackBookingAvailable(AnalyticsScreen.POST_CALL_OVERLAY,
                    numberData.getProvider(),
                    numberData.hasLocalContact());
        }
    }

    /**
     * Records the call only when CallLogPolicy allows it for this data under consentConfig.
     */
    private void logPostCall(PostCallData numberData) {
        if (CallLogPolicy.shouldLog(numberData, consentConfig)) {
            callLogRecorder.record(
                    callRecordMapper.map(numberData),
                    numberData.getPhoneNumber(),
                    numberData.getCallType(),
                    numberData.getDuration(),
                    numberData.getStartTime());
        }
    }

    /**
     * Counts only an initial open as reported by PostCallIntents, and only RATE_APP and SHARE_APP
     * have events.
     */
    static void handlePostCallAction(Intent intent, PostCallType postCallType, AnalyticsHolder tracker) {
        if (!PostCallIntents.isInitialOpen(intent)) {
            return;
        }

        switch (postCallType) {
            case RATE_APP:
                tracker.trackRateAppOpened();
                break;
            case SHARE_APP:
                tracker.trackShareAppOpened();
                break;
            default:
                // not tracked
                break;
        }
    }

    /**
     * Only READ_CONTACTS and CALLER_ID requests have analytics events; other permissions are
     * written to the debug log.
     */
    static void trackPermissionRequest(AppPermission permissionType, AnalyticsHolder tracker) {
        switch (permissionType) {
            case READ_CONTACTS:
                tracker.trackReadContactsPermissionRequested(AnalyticsScreen.POST_CALL_OVERLAY);
                break;
            case CALLER_ID:
                tracker.trackCallerIdPermissionRequested(AnalyticsScreen.POST_CALL_OVERLAY);
                break;
            default:
                Logging.d(TAG, "No Permission tracking defined: " + permissionType);
        }
    }

    /**
     * Does nothing while no overlay view exists.
     */
    public void dismissOverlay() {
        if (overlayView != null) {
            overlayView.dismiss();
        }
    }

    /**
     * The first call creates a DefaultPostCallOverlay; later calls, including those after an
     * overlay type event swapped in another view, pass the data to whatever view is current.
     */
    void showOverlay(PostCallData numberData, boolean shouldLog) {
        if (overlayView == null) {
            overlayView = new DefaultPostCallOverlay(this);
            showOverlayView(overlayView);
            overlayView.setNumberData(numberData);
        } else {
            overlayView.setNumberData(numberData);
        }

        if (shouldLog) {
            logPostCall(numberData);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onPostCallTypeReceived(Intent intent) {
        // Tracks the opening first, then hands the type and the current data to PostCallHandler
        // with this activity as the screen.
        PostCallType postCallType = PostCallIntents.getPostCallType(intent);
        handlePostCallAction(intent, postCallType, tracker);
        dispatchPostCallType(postCallType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = OverlayActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTurnScreenOn(true);
        final Intent intent = getIntent();

        // Dispatch runs before the launcher exists, but the bus handlers that use
        // permissionRequest are registered only in onStart, after onCreate finishes.
        PostCallIntents.dispatch(intent, this);
        // Registered in onCreate, as AndroidX requires launchers to be registered before the
        // activity is started.
        this.permissionRequest = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::handlePermissionResults);

        // The first back press disables this callback and dismisses the overlay; later presses
        // fall through to the default handling, which finishes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setEnabled(false);
                dismissOverlay();
            }
        });
    }

    /**
     * This and the other handlers that read numberData's phone number expect an intent with a
     * number to have arrived first.
     */
    @Subscribe
    public void onEvent(OverlayEvents.SlideshowRequest event) {
        SlideshowActivity.start(this, numberData.getPhoneNumber());
    }

    @Subscribe
    public void onEvent(OverlayEvents.SaveContactRequest event) {
        contactService.saveContact(numberData, this);
    }

    /**
     * Tracks the request, then asks through the shared launcher; the result closes the overlay in
     * handlePermissionResults.
     */
    @Subscribe
    public void onEvent(OverlayEvents.PermissionRequest request) {
        final AppPermission permissionType = request.getPermissionType();
        trackPermissionRequest(permissionType, tracker);

        permissionHelper.requestPermission(this, permissionType, permissionRequest);
    }

    @Subscribe
    public void onEvent(OverlayEvents.CloseRequest request) {
        close();
    }

    @Subscribe
    public void onEvent(OverlayEvents.RetryLoadRequest request) {
        loadNumberData((PostCallData) numberData, false);
    }

    /**
     * Each request builds a new view of the requested type and replaces the current one; the new
     * view gets no data here, only from later showOverlay calls. Any other type throws
     * IllegalArgumentException.
     */
    @Subscribe
    public void onEvent(OverlayEvents.OverlayTypeRequest request) {
        switch (request.type) {
            case RATE_APP:
                overlayView = new RateAppOverlay(this);
                break;
            case SHARE_APP:
                overlayView = new ShareAppOverlay(this);
                break;
            case SYSTEM_ALERT_WINDOW_HINT:
                tracker.trackSystemAlertWindowHintShown();
                overlayView = new SystemAlertWindowHintOverlay(this);
                break;
            case READ_CONTACTS_HINT:
                overlayView = new ReadContactsHintOverlay(this);
                break;
            case MISSING_CONSENT:
                overlayView = new MissingConsentOverlay(this);
                break;
            default:
                throw new IllegalArgumentException("Not Supported PostCallType used: " + request.type);
        }
        showOverlayView(overlayView);
    }

    @Subscribe
    public void onEvent(OverlayEvents.DismissRequest event) {
        dismissOverlay();
    }

    @Subscribe
    public void onEvent(OverlayEvents.SettingsRequest event) {
        final Intent intent = createSettingsIntent(this);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(OverlayEvents.OpenLinkRequest event) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getLink())));
    }

    /**
     * Uses the same launcher, so this result also ends in handlePermissionResults and closes the
     * overlay.
     */
    @Subscribe
    public void onEvent(OverlayEvents.OverlayPermissionRequest request) {
        permissionHelper.requestPermission(this, AppPermission.SYSTEM_ALERT_WINDOW, permissionRequest);
    }

    @Subscribe
    public void onEvent(OverlayEvents.SlideshowOpenRequest event) {
        SlideshowActivity.startAlternate(this, numberData.getPhoneNumber());
    }

    @Subscribe
    public void onEvent(OverlayEvents.DetailPageRequest request) {
        startActivity(DetailPageActivity.createIntent(this, numberData.getPhoneNumber(), AnalyticsScreen.POST_CALL_OVERLAY));
    }

    /**
     * A new intent goes through the same dispatch as in onCreate, so it can replace numberData and
     * start a fresh load.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PostCallIntents.dispatch(intent, this);
    }

    /**
     * With a view present, closing becomes a DEFAULT post-call type for PostCallHandler instead of
     * finishing directly.
     */
    @Override
    public void onOverlayClosed(final View view) {
        if (overlayView != null) {
            dispatchPostCallType(PostCallType.DEFAULT);
        } else {
            close();
        }
    }

    /**
     * The bus handlers above run only while the activity is registered; InAppBillingActivity
     * unregisters it in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        eventRegistry.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered once per start cycle; each contact change reloads the data with logging off.
        if (contactObserver == null) {
            contactObserver = ContentObserverRegistry.register(this,
                    this::loadOverlayData);
        }
        // Refreshes the overlay on every resume; after onCreate this runs beside the intent's own
        // load, and only that load can log.
        loadOverlayData();
    }

    @Override
    protected void onStop() {
        // Loads are cleared first so none reaches the view after the activity stops; the
        // unregister result is stored so onResume's null check decides whether to register again.
        loadDisposables.clear();
        contactObserver = ContentObserverRegistry.unregister(this, contactObserver);
        trackOverlayOnStop();
        super.onStop();
    }

    @Override
    public void recreate() {
        performRecreate();
    }

    @Override
    public void onIntentReceived(Intent intent) {
        // Without a mandatory permission the user is sent to MainActivity and this screen closes.
        if (permissionHelper.isAnyMandatoryPermissionMissing(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        final Intent postCallIntent = intent;
        final String phoneNumber = PostCallIntents.getPhoneNumber(postCallIntent);
        // A blank number shows the caller-ID overlay only when that permission is missing, and
        // otherwise leaves the screen unchanged.
        if (StringUtil.isBlank(phoneNumber)) {
            if (!PermissionChecker.hasPermission(this, AppPermission.CALLER_ID)) {
                overlayView = new CallerIdOverlay(this);
                showOverlayView(overlayView);
            }
            return;
        }

        PostCallData intentData = PostCallIntents.createPostCallData(postCallIntent,
                this.numberDataProvider);
        // Set before loading because processLoadedData compares each result against this number.
        numberData = intentData;
        loadNumberData(intentData, PostCallIntents.isInitialOpen(postCallIntent));
    }
}
