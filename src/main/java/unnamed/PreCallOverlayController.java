/*
 * Adds and removes a single swipe-dismissable overlay window through the WindowManager and logs an
 * analytics event when a pre-call overlay is removed. showOverlay replaces any other overlay kind,
 * registers itself as the view's listener, picks vertical gravity from display state or a stored
 * preference, and reports back through the shown callback. A closed view calls onOverlayClosed,
 * which routes to removeOverlay; release disposes the observer and starts the dismiss animation.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.Birthday;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.PreCallData;

import java.time.LocalDate;

import org.greenrobot.eventbus.EventBus;

public final class PreCallOverlayController implements PreCallOverlayHandler, OverlayViewListener {

  public final WindowManager.LayoutParams layoutParams;

  public final WindowManager windowManager;

  public final DisplayManager displayManager;

  public final BlockFilterPreferences preferences;

  public final EventBus eventLogger;

  public final AnalyticsHolder contextHolder;

  public final NumberDataProvider numberDataProvider;

  public final NumberDisplayHelper helper;

  public final OverlayShownListener context;

  public final PreCallOverlayPresenter dataSource;

  public SwipeDismissView overlayView;

  public PreCallData preCallData;

  public ActionObserver disposable;

  public PreCallOverlayController(
      OverlayShownListener callback,
      WindowManager windowManager,
      DisplayManager displayManager,
      BlockFilterPreferences preferences,
      EventBus eventBus,
      AnalyticsHolder contextHolder,
      NumberDataProvider numberDataProvider,
      NumberDisplayHelper numberHelper,
      PreCallOverlayPresenter dataSource
  ) {
    super();
    this.context = callback;
    this.windowManager = windowManager;
    this.displayManager = displayManager;
    this.preferences = preferences;
    this.eventLogger = eventBus;
    this.contextHolder = contextHolder;
    this.numberDataProvider = numberDataProvider;
    this.helper = numberHelper;
    this.dataSource = dataSource;
    // Full-width, content-height window (-1 and -2 are MATCH_PARENT and WRAP_CONTENT); the other
    // arguments are type, flags and pixel format, and gravity is set by showOverlay before each
    // add.
    this.layoutParams = new WindowManager.LayoutParams(
        -1,
        -2,
        2038,
        524320,
        -3);
  }

  /**
   * The observer is disposed and cleared, but the window stays attached here; only the dismiss
   * animation is started.
   */
  public final void release() {
    ActionObserver observer = this.disposable;
    if (null != observer) {
      observer.dispose();
      this.disposable = null;
    }
    SwipeDismissView swipeDismissView = this.overlayView;
    if (null != swipeDismissView) {
      swipeDismissView.animateDismiss();
    }
  }

  public final void removeOverlay(View view) {
    // Only a SwipeDismissView argument acts, and what gets removed is the tracked overlayView, not
    // the passed view.
    if (view instanceof SwipeDismissView) {
      SwipeDismissView swipeDismissView = this.overlayView;
      if (null != swipeDismissView) {
        // A null window token means the view is not attached, so nothing is disposed, logged or
        // removed.
        if (null != swipeDismissView.getWindowToken()) {
          ActionObserver compositeDisposable = this.disposable;
          if (null != compositeDisposable) {
            compositeDisposable.dispose();
          }

          SwipeDismissView swipeDismissView2 = this.overlayView;
          if (swipeDismissView2 instanceof PreCallOverlayView) {
            PreCallData preCallData = this.preCallData;
            AnalyticsHolder holder = this.contextHolder;
            Context context = swipeDismissView2.getContext();
            AnalyticsTracker tracker = holder.tracker;
            // Six positional slots; conditions that do not hold leave null entries that the
            // tracker still receives.
            EventParam params[] = new EventParam[6];
            params[0] = (preCallData.isIncomingCall()) ? AnalyticsEvent.INCOMING_CALL : AnalyticsEvent.OUTGOING_CALL;
            boolean foundInContacts = preCallData.hasLocalContact();
            Birthday birthdayObj = preCallData.getBirthday();
            params[1] = null;
            if (foundInContacts && birthdayObj != null) {
              LocalDate today = LocalDate.now();
              // Tagged within two days either side of the birthday: due in 2 days gives BIRTHDAY,
              // due in 3 days (and 3 or more past) leaves null.
              if (birthdayObj.daysUntilNext(today) <= 2 || birthdayObj.daysSinceLast(today) <= 2) {
                params[1] = CallResultType.BIRTHDAY;
              }
            }
            // The hands-free slot depends on a car Bluetooth check using the stored preferences.
            params[2] = (CommonUtils.isCarBluetoothConnected(context, this.preferences)) ? HandsFreeParam.HANDS_FREE_MODE : null;
            params[3] = (preCallData.getProvider() != null) ? new ValueParam(preCallData.getProvider(), 12) : null;
            params[4] = new ValueParam(preCallData.hasLocalContact(), 6);
            params[5] = SpamParam.create(preCallData.isSpam(),
                preCallData.getProvider(), NumberDataHelper.isBlocked(preCallData, context));

            tracker.logEvent(EventName.PRECALL_OVERLAY, params);
          }

          // Removes the window and clears the field so the next showOverlay starts fresh.
          this.windowManager.removeView(this.overlayView);
          this.overlayView = null;
        }
      }
    }
  }

  public final void showOverlay(SwipeDismissView swipeDismissView, boolean special) {
    SwipeDismissView current = this.overlayView;
    // An active pre-call overlay is never replaced; any other overlay is removed and swapped for
    // the new one.
    if (current instanceof PreCallOverlayView) {
      return;
    } else {
      ViewManager manager = this.windowManager;
      if (null != current) {
        manager.removeView(current);
      }

      this.overlayView = swipeDismissView;
      current = this.overlayView;
      current.setOverlayViewListener(this);
      // Centre the overlay while any display is not switched off
      boolean displayActive = false;
      // Display state is checked only when special is true; otherwise the stored preference
      // decides.
      if (special) {
        Display[] displays = this.displayManager.getDisplays();
        int count = displays.length;

        for (int index = 0; index < count; ++index) {
          if (displays[index].getState() != 1) {
            displayActive = true;
            break;
          }
        }
      }

      // Values are the Gravity constants CENTER_VERTICAL (16), BOTTOM (80) and TOP (48); an
      // unrecognised preference falls back to top.
      int gravity;
      if (displayActive) {
        gravity = 16;
      } else {

        String position = this.preferences.getStringPrefFromResources(R.string.pref_precall_overlay_position, R.string.pref_default_precall_overlay_position);
        if ("middle".equals(position)) {
          gravity = 16;
        } else if ("bottom".equals(position)) {
          gravity = 80;
        } else {
          gravity = 48;
        }
      }

      current = this.overlayView;
      WindowManager.LayoutParams params = this.layoutParams;
      // ORs in LEFT (3) on the shared params, so bottom gives 83; the same object is mutated on
      // every call.
      params.gravity = 3 | gravity;
      manager.addView(current, params);
      // The shown callback runs only after addView returns, so it never fires when an existing
      // pre-call overlay makes the call return early.
      this.context.onOverlayShown();
    }
  }

  @Override
  public final void onOverlayClosed(View view) {
    // Closing routes through removeOverlay so the analytics event is logged before the window
    // goes.
    removeOverlay(view);
  }
}
