/*
 * Screen shown in place of an outgoing call, for the number and intercept action that createIntent
 * passes. onCreate builds NumberData for the number, and loadNumberData subscribes to the
 * provider. Each emission redraws the screen with details, close and call buttons plus, depending
 * on the reason, either an online-booking offer or a call with suppressed caller ID. Every button
 * goes through ActionClickListener, which tracks the action and finishes the screen. The activity
 * listens on the EventBus only between onStart and onStop, and onStop tracks the closing and
 * finishes, so the screen does not stay behind once stopped.
 */
package com.evlavo.kontaktkarte.dialer.controller.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.CallEvents;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.SimpleDisposableObserver;
import com.evlavo.kontaktkarte.dialer.view.interceptor.BookingInterceptorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import de.evlavo.cdand.util.PhoneNumberUtil;
import unnamed.ActivityCallInterceptorBinding;
import unnamed.AnalyticsHolder;
import unnamed.AnalyticsScreen;

public class CallInterceptorActivity extends Hilt_CallInterceptorActivity {

    public EventBus lifecycleHelper;
    public NumberDataProvider numberDataProvider;
    public AnalyticsHolder analytics;
    public InterceptorRouter interceptorRouter;
    private String phoneNumber;
    private ActivityCallInterceptorBinding viewBinding;
    private NumberData numberData;
    private Tracking.InterceptReason reasonKey;
    private SimpleDisposableObserver<NumberData> numberDataObserver;

    public static void openBookingPage(CallInterceptorActivity activity) {
        // Only reached through listeners that showBookingOption adds after checking that a remote
        // contact with a booking URI exists.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, activity.numberData.getRemoteContact().getBookingUri()));
    }

    public static void dialStoredNumber(CallInterceptorActivity activity) {
        activity.dial(activity.phoneNumber);
    }

    public static void dialSuppressedNumber(CallInterceptorActivity activity) {
        // PhoneNumberUtil converts the stored number before dialing; phoneNumber itself is left
        // unchanged.
        String number = PhoneNumberUtil.convertToSuppressCallerId(activity.phoneNumber);
        activity.dial(number);
    }

    public static Intent createIntent(Context context, String phoneNumber, Tracking.InterceptAction reason) {
        Intent intent = new Intent(context, CallInterceptorActivity.class);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
        // Read back in onCreate with getSerializableExtra under the same key.
        intent.putExtra("interceptReason", reason);
        // Starts in a fresh task, clearing any existing task of this activity, without a
        // transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    private ActionClickListener createReasonListener(Tracking.InterceptAction reason) {
        // Booking listeners track the given action, open the booking URI and then finish through
        // ActionClickListener.
        return new ActionClickListener(reason, () -> openBookingPage(this));
    }

    private void loadNumberData() {
        // This runs from both onCreate and onResume, so a first launch loads twice, and a new load
        // replaces a pending one. Each emission rebuilds the view from the numberData field, not
        // from the emitted value.
        if (numberDataObserver != null) {
            numberDataObserver.dispose();
        }
        numberDataObserver = new SimpleDisposableObserver<NumberData>() {
            @Override
            public void onNext(Object numberData) {
                showInterceptorView();
            }
        };
        numberDataProvider.loadData(numberData, NumberDataProvider.Amount.MAX, false).subscribe(numberDataObserver);
    }

    private void dial(String phoneNumber) {
        // Hands the number and router to CallLauncher, then closes this screen.
        CallLauncher.call(this, phoneNumber, interceptorRouter, true);
        finish();
    }

    private void showInterceptorView() {
        // Clears content from the previous emission so repeated loads don't stack option views.
        viewBinding.contentContainer.removeAllViews();
        viewBinding.numberHeader.setNumberData(numberData);

        setupDefaultButtons();

        // Compares values rather than objects: only BY_ONLINE_BOOKING shows the booking branch,
        // and every other reason shows the suppressed-number branch.
        if (Tracking.InterceptAction.BY_ONLINE_BOOKING.getValue().equals(reasonKey.getValue())) {
            showBookingOption();
        } else {
            showSuppressedOption();
        }
    }

    private void setupButton(int iconResId, int colorResId, String text, ActionClickListener listener) {
        viewBinding.actionButton.configure(iconResId, colorResId, text);
        viewBinding.actionButton.setOnClickListener(listener);
    }

    private void showBookingOption() {
        viewBinding.dontShowAgain.setLabel(R.string.interceptor_dont_show_again_booking);
        // Without a booking URI the content area stays empty and actionButton is not configured in
        // this branch.
        if (numberData.hasRemoteContact() && numberData.getRemoteContact().getBookingUri() != null) {
            BookingInterceptorView bookingInterceptor = new BookingInterceptorView(this);
            bookingInterceptor.setIconClickListener(createReasonListener(Tracking.InterceptAction.BOOK_ONLINE_ICON));
            viewBinding.contentContainer.addView(bookingInterceptor);
            setupButton(R.drawable.ic_book_online, R.color.interceptor_action, getString(R.string.interceptor_book_online), createReasonListener(Tracking.InterceptAction.BOOK_ONLINE_BUTTON));
        }
    }

    private void setupDefaultButtons() {
        viewBinding.detailsButton.setIconAndLabel(R.drawable.ic_number_details, R.string.interceptor_number_details);
        viewBinding.detailsButton.setOnClickListener(new ActionClickListener(Tracking.InterceptAction.NUMBER_DETAILS, () -> openDetails(this)));

        // No callback here, so a close click only tracks CLOSE and finishes.
        viewBinding.closeButton.setOnClickListener(new ActionClickListener(Tracking.InterceptAction.CLOSE));
        viewBinding.callButton.setOnClickListener(new ActionClickListener(Tracking.InterceptAction.CALL, () -> dialStoredNumber(this)));
    }

    private void showSuppressedOption() {
        // Inflated straight into contentContainer, which showInterceptorView emptied first.
        getLayoutInflater().inflate(R.layout.view_interceptor_suppressed, viewBinding.contentContainer);
        viewBinding.dontShowAgain.setLabel(R.string.interceptor_dont_show_again_suppressed);
        setupButton(R.drawable.ic_call_suppressed, R.color.interceptor_action, getString(R.string.interceptor_call_suppressed), new ActionClickListener(Tracking.InterceptAction.CALL_WITH_SUPPRESSED_NUMBER, () -> dialSuppressedNumber(this)));
    }

    private void updateWhitelist(boolean enabled) {
        if (enabled) {
            // The dontShowAgain checkbox decides whether this number is added to or removed from
            // the provider's outgoing whitelist.
            numberDataProvider.whiteListOutgoingNumber(phoneNumber);
        } else {
            numberDataProvider.unWhiteListOutgoingNumber(phoneNumber);
        }
    }

    public static void openDetails(CallInterceptorActivity activity) {
        activity.startActivity(DetailPageActivity.createIntent(activity, activity.phoneNumber, AnalyticsScreen.CALL_INTERCEPTOR));
    }

    public static void toggleWhitelist(CallInterceptorActivity activity, View view) {
        // The toggle happens first, so the whitelist follows the new checked state.
        activity.viewBinding.dontShowAgain.toggle();
        activity.updateWhitelist(activity.viewBinding.dontShowAgain.isChecked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityCallInterceptorBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.dontShowAgain.setOnClickListener(view -> toggleWhitelist(this, view));

        phoneNumber = getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        Tracking.InterceptAction reason = (Tracking.InterceptAction) getIntent().getSerializableExtra("interceptReason");

        reasonKey = new Tracking.InterceptReason(reason);

        // Must be set before loadNumberData, which passes it to the provider and redraws from it.
        numberData = numberDataProvider.createNumberData(phoneNumber);

        loadNumberData();
    }

    @Subscribe
    public void onEvent(CallEvents.CloseEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNumberData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so a CloseEvent finishes the screen only while it is
        // started.
        lifecycleHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including after a button has already called finish, so closing is
        // tracked however the screen is left.
        analytics.trackInterceptorClosed(reasonKey, numberData.getProvider());
        lifecycleHelper.unregister(this);
        // Finishing here removes the screen once the user switches away or another activity, such
        // as the detail page, covers it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops further emissions from redrawing views after destruction.
        if (numberDataObserver != null) {
            numberDataObserver.dispose();
        }
        super.onDestroy();
    }

    /**
     * Wraps each button click: it tracks the action with the screen's reason and provider, runs an
     * optional callback and then finishes.
     */
    private class ActionClickListener implements View.OnClickListener {
        private final Tracking.InterceptAction reason;
        private final Runnable callback;

        ActionClickListener(Tracking.InterceptAction reason) {
            this(reason, null);
        }

        ActionClickListener(Tracking.InterceptAction reason, Runnable callback) {
            this.callback = callback;
            this.reason = reason;
        }

        private void handleReason(Tracking.InterceptAction reason) {
            // A null action is skipped, but the dontShowAgain state is still reported.
            if (reason != null) {
                analytics.trackInterceptorAction(reason, reasonKey, numberData.getProvider());
            }
            // A checked box adds a DONT_SHOW_AGAIN event alongside whichever button was pressed.
            if (viewBinding.dontShowAgain.isChecked()) {
                analytics.trackInterceptorAction(Tracking.InterceptAction.DONT_SHOW_AGAIN, reasonKey, numberData.getProvider());
            }
        }

        @Override
        public void onClick(View view) {
            // Detaching all four buttons first stops a second tap on any of them from tracking or
            // acting again before the activity closes.
            viewBinding.callButton.setOnClickListener(null);
            viewBinding.closeButton.setOnClickListener(null);
            viewBinding.actionButton.setOnClickListener(null);
            viewBinding.detailsButton.setOnClickListener(null);

            handleReason(reason);

            if (callback != null) {
                callback.run();
            }

            // Called even when the callback has already finished the activity, as dial does.
            finish();
        }
    }
}
