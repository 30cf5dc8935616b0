/*
 * Shows a post-call overlay screen and routes the actions a user takes in it. handleIntent
 * dispatches three actions: a normal start builds PostCallData from the intent extras and loads
 * data for it, a timed start hands a PostCallType to the router, and a stop finishes the activity.
 * Loaded data is shown in a PostCallInfoView inside binding.container, while @Subscribe handlers
 * react to events from the overlay views by swapping views, starting screens or requesting
 * permissions. onResume registers a content observer and reloads; onStop cancels the load,
 * unregisters the observer and sends the shown-tracking events.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import activityresult.ResultLauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallType;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.PostCallData;
import com.evlavo.kontaktkarte.dialer.model.SimpleDisposableObserver;
import com.evlavo.kontaktkarte.dialer.slideshow.SlideshowActivity;
import com.evlavo.kontaktkarte.dialer.view.OverlayView;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.CallerIdHintView;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.PostCallOverlayView;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.ReadContactsHintView;

import databinding.ActivityOverlayBinding;

import de.evlavo.cdand.util.Logging;
import de.evlavo.cdand.util.PhoneNumberUtil;

import eventbus.Subscribe;

import helper.IntentExtras;
import helper.NumberDataChecks;
import helper.PermissionManager;
import helper.PostCallDataMapper;

import java.util.Map;

import logging.ErrorReporter;

import postcallrouting.PostCallOpenByType;
import postcallrouting.PostCallRouter;

import reactive.Disposable;

import resources.StringResources;

import text.StringUtils;

import tracking.Tracker;
import tracking.TrackingValues;

public class OverlayActivity extends Hilt_OverlayActivity implements OverlayView.Listener {
	private static final String TAG = "OverlayActivity";
	/**
	 * These service fields are never assigned in this class; onCreate and the event handlers read
	 * them, so they must already be set when those run.
	 */
	ContactService contactService;
	PostCallRouter postCallRouter;
	PostCallReporter postCallReporter;

	PermissionManager permissionManager;
	NumberDataProvider numberDataProvider;
	PostCallDataMapper postCallMapper;
	Tracker analytics;
	/**
	 * Holds whatever ContentObserverHelper.unregister returns in onStop; onResume registers a new
	 * observer only when this is null.
	 */
	private ContentObserver contentObserver;
	/**
	 * Set only by handleStartPostCall, and loaded data never replaces it, so it keeps the
	 * requested number that handleLoadedData compares against.
	 */
	private NumberData numberData;
	/**
	 * The view currently in the container, or null while nothing is shown; onBackPressed,
	 * onOverlayClosed and showPostCallView branch on it.
	 */
	private PostCallOverlayView overlayView;
	private ResultLauncher permissionLauncher;
	/**
	 * The most recent load subscription; onStop disposes it and sets it back to null.
	 */
	private Disposable disposable;
	private ActivityOverlayBinding binding;

	@Subscribe
	public void onEvent(OverlayEvents.OpenSlideshowEvent event) {
		SlideshowActivity.start(this, numberData.getPhoneNumber());
	}

	@Subscribe
	public void onEvent(OverlayEvents.OpenAlternateSlideshowEvent event) {
		SlideshowActivity.startAlternate(this, numberData.getPhoneNumber());
	}

	@Subscribe
	public void onEvent(OverlayEvents.SaveContactEvent event) {
		contactService.saveContact(numberData, this);
	}

	@Subscribe
	public void onEvent(OverlayEvents.OpenDetailPageEvent event) {
		startActivity(DetailPageActivity.createIntent(this, numberData.getPhoneNumber(), TrackingValues.Source.POSTCALL_OVERLAY));
	}

	@Subscribe
	public void onEvent(OverlayEvents.BackEvent event) {
		onBackPressed();
	}

	@Subscribe
	public void onEvent(OverlayEvents.ShowPostCallTypeEvent event) {
		// Each supported type builds a new view that replaces overlayView; any other type, DEFAULT
		// included, throws.
		switch (event.type) {
			case RATE_APP:
				overlayView = new com.evlavo.kontaktkarte.dialer.view.postcalloverlay.rateapp.RateAppView(this);
				break;
			case SHARE_APP:
				overlayView = new com.evlavo.kontaktkarte.dialer.view.postcalloverlay.ShareAppView(this);
				break;
			case SYSTEM_ALERT_WINDOW_HINT:
				analytics.trackSystemAlertWindowHintShown();
				overlayView = new com.evlavo.kontaktkarte.dialer.view.postcalloverlay.SystemAlertWindowHintView(this);
				break;
			case READ_CONTACTS_HINT:
				overlayView = new ReadContactsHintView(this);
				break;
			case MISSING_CONSENT:
				overlayView = new com.evlavo.kontaktkarte.dialer.view.postcalloverlay.MissingConsentView(this);
				break;
			default:
				throw new IllegalArgumentException("Not Supported PostCallType used: " + event.type);
		}
		showOverlayView(overlayView);
	}

	@Subscribe
	public void onEvent(OverlayEvents.CloseEvent event) {
		closeOverlay();
	}

	@Subscribe
	public void onEvent(OverlayEvents.PurchaseEvent event) {
		launchPurchase(event.getProductId());
	}

	@Subscribe
	public void onEvent(OverlayEvents.OpenSettingsEvent event) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.setAction("com.evlavo.kontaktkarte.dialer.SETTINGS");
		intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT, getString(StringResources.settingsComponent));
		startActivity(intent);
	}

	@Subscribe
	public void onEvent(OverlayEvents.ReloadEvent event) {
		loadNumberData((PostCallData) numberData, false);
	}

	@Subscribe
	public void onEvent(OverlayEvents.RequestOverlayPermissionEvent event) {
		permissionManager.requestPermission(this, PermissionManager.Permission.SYSTEM_ALERT_WINDOW, permissionLauncher);
	}

	@Subscribe
	public void onEvent(OverlayEvents.RequestPermissionEvent event) {
		PermissionManager.Permission permission = event.getPermission();
		// Only READ_CONTACTS and CALLER_ID are tracked; every permission, tracked or not, is still
		// requested below.
		switch (permission) {
			case READ_CONTACTS:
				analytics.trackReadContactsRequested(TrackingValues.Source.POSTCALL_OVERLAY);
				break;
			case CALLER_ID:
				analytics.trackCallerIdRequested(TrackingValues.Source.POSTCALL_OVERLAY);
				break;
			default:
				Logging.d(TAG, "No Permission tracking defined: " + permission);
				break;
		}
		permissionManager.requestPermission(this, permission, permissionLauncher);
	}

	private void showOverlayView(PostCallOverlayView overlay) {
		// Clearing first keeps exactly one overlay in the container; the listener is attached only
		// after the view is added.
		binding.container.removeAllViews();
		binding.container.addView(overlay);
		overlay.setOverlayViewListener(this);
	}

	private void sendPostCallType(PostCallType postCallType) {
		// The router gets null when no PostCallData is loaded, as in the timed flow, where
		// numberData is never set.
		postCallRouter.route(postCallType, numberData instanceof PostCallData ? (PostCallData)numberData : null, this);
	}

	private void closeOverlay() {
		finish();
	}

	public static Intent createStopIntent() {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.evlavo.kontaktkarte.dialer.STOP_POSTCALL_OVERLAY");
		return intent;
	}

	private static PostCallType getOpenType(Intent intent) {
		return IntentExtras.getExtra(intent, PostCallType.class, "openType");
	}

	private void handleStartPostCall(Intent intent) {
		// When a mandatory permission is missing, control goes to MainActivity and this overlay
		// ends without showing anything.
		if (permissionManager.isAnyMandatoryPermissionMissing(this)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}
		String number = intent.getStringExtra("phoneNumber");
		// A blank number shows the caller ID hint only when that permission is still missing; if
		// it is granted, nothing is shown.
		if (StringUtils.isBlank(number)) {
			if (!PermissionManager.isGranted(this, PermissionManager.Permission.CALLER_ID)) {
				overlayView = new CallerIdHintView(this);
				showOverlayView(overlayView);
			}
		} else {
			CallLogType callType = IntentExtras.getExtra(intent, CallLogType.class, "callType");
			// Missing extras default to 0, so a call with no duration or start time comes through
			// as zero.
			int duration = intent.getIntExtra("duration", 0);
			long startTime = intent.getLongExtra("starttime", 0);
			PostCallType openType = getOpenType(intent);
			numberData = numberDataProvider.createPostCallNumberData(callType, duration, startTime, openType, number);
			loadNumberData((PostCallData) numberData, intent.getBooleanExtra("openNotification", false));
		}
	}

	private void handleStartTimedPostCall(Intent intent) {
		PostCallType postCallType = getOpenType(intent);
		boolean isOpened = intent.getBooleanExtra("openNotification", false);
		// Opening is tracked only for notification opens of RATE_APP or SHARE_APP; the router runs
		// for every type.
		if (isOpened) {
			switch (postCallType) {
				case RATE_APP:
					analytics.trackRateAppNotificationOpened();
					break;
				case SHARE_APP:
					analytics.trackShareAppNotificationOpened();
					break;
				default:
					break;
			}
		}
		sendPostCallType(postCallType);
	}

	private void onPermissionResult(Map<String, Boolean> result) {
		// The overlay closes whether or not the settings screen is opened.
		if (permissionManager.shouldOpenSettings(result, this)) {
			startActivity(PermissionManager.createSettingsIntent(this));
		}
		finishAfterPermissions();
	}

	private void loadNumberData(final PostCallData numberData, final boolean reportEnabled) {
		// The provider may emit several results. An emission with invalid terms or an unsupported
		// number is shown with the caller's reportEnabled and then disposes the subscription,
		// which stops further emissions and the report in onComplete. Any other emission goes to
		// handleLoadedData with reporting off, so reporting only happens once, at completion.
		disposable = (Disposable) numberDataProvider.loadMaxData(numberData).subscribeWith(new SimpleDisposableObserver() {
			public void onData(NumberData data) {
				if (!isDisposed()) {
					if (!data.isTermsValid() || !data.isSupported()) {
						showPostCallView((PostCallData) data, reportEnabled);
						dispose();
					} else {
						handleLoadedData(data, false);
					}
				}
			}

			@Override
			public void onComplete() {
				// Reports the activity's original request object, not the last emitted data.
				if (!isDisposed() && reportEnabled) {
					reportPostCall((PostCallData) OverlayActivity.this.numberData);
				}
			}

			@Override
			public void onNext(Object value) {
				onData((NumberData) value);
			}
		});
	}

	private void handleLoadedData(NumberData data, boolean reportEnabled) {
		if (data instanceof PostCallData) {
			// Data is shown only when its number is null or normalizes to the same string as the
			// requested number. If the loaded number cannot be normalized (null), the data is
			// dropped.
			String loadedNumber = PhoneNumberUtil.normalizeIfPossible(data.getPhoneNumber());
			if (data.getPhoneNumber() == null || (loadedNumber != null && loadedNumber
					.equals(PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber())))) {
				final PostCallData postCallData = (PostCallData) data;
				// finish() only schedules teardown, so the data is still shown until the activity
				// closes.
				if (NumberData.Status.ERROR.equals(postCallData.getStatus())
						|| NumberData.Status.TERMS_NOT_ACCEPTED.equals(postCallData.getStatus())) {
					finish();
				}
				showPostCallView(postCallData, reportEnabled);
			}
		}
	}

	private void finishAfterPermissions() {
		closeOverlay();
	}

	private void handleIntent(Intent intent) {
		// A null intent or missing action ends the activity; an unknown action is ignored and the
		// current overlay stays.
		if (intent == null || intent.getAction() == null) {
			finish();
		} else {
			String s = intent.getAction();
			switch(s) {
				case "com.evlavo.kontaktkarte.dialer.START_POSTCALL_OVERLAY":
					handleStartPostCall(intent);
					break;
				case "com.evlavo.kontaktkarte.dialer.START_TIMEDPOSTCALL_OVERLAY":
					handleStartTimedPostCall(intent);
					break;
				case "com.evlavo.kontaktkarte.dialer.STOP_POSTCALL_OVERLAY":
					closeOverlay();
					break;
			}
		}
	}

	private static void putOpenType(Intent intent, PostCallType openType) {
		// A null type leaves the extra out entirely instead of storing null.
		if (openType != null) {
			IntentExtras.putExtra(intent, "openType", openType);
		}
	}

	private void reloadNumberData() {
		// Skips reloads when no number has been requested, as in the timed flow.
		if (this.numberData != null && StringUtils.isNotBlank(numberData.getPhoneNumber())) {
			loadNumberData((PostCallData) numberData, false);
		}
	}

	private void trackOverlayShown() {
		// Runs from onStop, and only when both a view and data exist, so hint-only or timed
		// screens without data send nothing.
		if (overlayView != null && numberData != null) {
			if (NumberData.Status.IO_EXCEPTION.equals(numberData.getStatus())) {
				analytics.trackConnectionError(TrackingValues.ErrorSource.POSTCALL_OVERLAY_INFO);
			}
			if (NumberDataChecks.hasContactData(numberData)) {
				analytics.trackContactShown(TrackingValues.Source.POSTCALL_OVERLAY, numberData.hasLocalContact(), numberData.getProvider());
			}
			// getIntent() is the launching intent; onNewIntent does not call setIntent, so
			// openedBy from a later intent is not seen here.
			PostCallOpenByType openType = IntentExtras.getExtra(getIntent(), PostCallOpenByType.class, "openedBy");
			if (openType != null) {
				analytics.trackPostCallOverlayShown((PostCallData) numberData, openType);
			} else {
				ErrorReporter.logWarning("PostCallOpenByType is not set for tracking event onPostcallOverlayShown");
			}
			// Booking availability is tracked only when a remote contact has a booking URI.
			if (numberData.hasRemoteContact() && numberData.getRemoteContact().getBookingUri() != null) {
				analytics.trackBookingAvailable(TrackingValues.Source.POSTCALL_OVERLAY, numberData.getProvider(), numberData.hasLocalContact());
			}
		}
	}

	public static Intent createStartIntent(Context context, CallInfo callInfo, OpenInfo openInfo, boolean openNotification) {
		Intent intent = createBaseIntent(context, callInfo.getPhoneNumber());
		IntentExtras.putExtra(intent, "callType", callInfo.getCallType());
		intent.putExtra("duration", callInfo.getDuration());
		intent.putExtra("starttime", callInfo.getStartTime());
		IntentExtras.putExtra(intent, "openedBy", openInfo.getOpenedBy());
		putOpenType(intent, openInfo.getOpenType());
		intent.putExtra("openNotification", openNotification);
		intent.setAction("com.evlavo.kontaktkarte.dialer.START_POSTCALL_OVERLAY");
		return intent;
	}

	private static Intent createBaseIntent(Context context, String phoneNumber) {
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.putExtra("phoneNumber", phoneNumber);
		// NEW_TASK lets callers start this from a non-activity context; CLEAR_TASK removes the
		// existing task so the overlay starts fresh.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}

	public static Intent createTimedIntent(Context context, PostCallType postCallType, boolean openNotification) {
		// The timed flow never reads the phone number, so null is stored.
		Intent intent = createBaseIntent(context, null);
		putOpenType(intent, postCallType);
		intent.putExtra("openNotification", openNotification);
		intent.setAction("com.evlavo.kontaktkarte.dialer.START_TIMEDPOSTCALL_OVERLAY");
		return intent;
	}

	private void reportPostCall(PostCallData numberData) {
		// Reports only for valid terms, a supported number, reporting enabled in the config, and a
		// known call type.
		if (numberData.isTermsValid() && numberData.isSupported()
				&& AppConfig.isPostCallReportEnabled() && numberData.getCallType() != null) {
			postCallReporter.report(postCallMapper.map(numberData), numberData.getPhoneNumber(),
					numberData.getCallType(), numberData.getDuration(), numberData.getStartTime());
		}
	}

	private void showPostCallView(PostCallData data, boolean reportEnabled) {
		// The first data creates and attaches a PostCallInfoView; later data, or data arriving
		// while a hint view is shown, updates the existing view in place.
		if (overlayView == null) {
			overlayView = new com.evlavo.kontaktkarte.dialer.view.postcalloverlay.PostCallInfoView(this);
			showOverlayView(overlayView);
			overlayView.setNumberData(data);
		} else {
			overlayView.setNumberData(data);
		}
		if (reportEnabled) {
			reportPostCall(data);
		}
	}

	static Intent createSilentStartIntent(Context context, CallInfo callInfo, OpenInfo openInfo) {
		// Passing false means no post-call report is requested and no notification-open tracking
		// is triggered.
		return createStartIntent(context, callInfo, openInfo, false);
	}

	@Override
	public void onBackPressed() {
		// With no overlay, back does nothing, so the activity is not closed by the back key.
		if (overlayView != null) {
			overlayView.handleBack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityOverlayBinding.inflate(getLayoutInflater());
		View root = binding.getRoot();
		setContentView(root);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		// handleIntent runs before permissionLauncher is assigned on the next line.
		handleIntent(getIntent());
		permissionLauncher = permissionManager.registerForPermissionResult(this, this::onPermissionResult);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	public void recreate() {
		// Replaces the platform's recreate with handleRecreate.
		handleRecreate();
	}

	@Override
	public void onOverlayClosed(View v) {
		if (overlayView != null) {
			// While an overlay is shown, closing routes DEFAULT through the router instead of
			// finishing directly.
			sendPostCallType(PostCallType.DEFAULT);
		} else {
			closeOverlay();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A zero transition turns off the animation when leaving the overlay.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (contentObserver == null) {
			contentObserver = ContentObserverHelper.register(this, this::reloadNumberData);
		}
		// Reloads on every resume, so returning from the detail page or slideshow refreshes the
		// shown data.
		reloadNumberData();
	}

	@Override
	protected void onStop() {
		if (disposable != null) {
			// Disposing stops load callbacks from updating or reporting after the activity has
			// stopped.
			disposable.dispose();
			disposable = null;
		}
		contentObserver = ContentObserverHelper.unregister(this, contentObserver);
		trackOverlayShown();
		super.onStop();
	}
}
