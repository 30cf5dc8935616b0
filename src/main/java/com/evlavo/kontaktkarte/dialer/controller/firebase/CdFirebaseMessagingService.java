package com.evlavo.kontaktkarte.dialer.controller.firebase;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evlavo.kontaktkarte.dialer.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.AnalyticsHolder;
import unnamed.AnalyticsTracker;
import unnamed.BlockFilterPreferences;
import unnamed.EventName;
import unnamed.EventParam;
import unnamed.NotificationAction;
import unnamed.NotificationHelper;
import unnamed.NotificationType;
import unnamed.OnboardingNotification;
import unnamed.PermissionChecker;
import unnamed.ServiceComponentImpl;
import unnamed.SingletonComponentImpl;
import unnamed.StringUtils3;
import unnamed.TopicSubscriptionTask;

/**
 * Handles data messages received via Firebase Cloud Messaging on the general topic.
 */
public class CdFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

  public static final int NO_FLAGS = 0;

  // Lazily created holder of the service's component.
  public volatile ServiceComponentManager componentManager;

  /**
   * Guards the one-time creation in generatedComponent(); componentManager is volatile, so a thread that skips the
   * lock still sees a fully built instance.
   */
  public final Object componentLock = new Object();

  // Makes sure the members are injected only once.
  public boolean injected = false;

  public BlockFilterPreferences preferences;

  public PermissionChecker permissionChecker;

  public NotificationHelper notificationHelper;

  public AnalyticsHolder analyticsLogger;

  /**
   * Subscribe to a general topic.
   *
   * @param context the context used to read the topic name
   */
  public static void subscribeToGeneralTopic(Context context) {
    // onMessageReceived matches this same resource string with a "/topics/" prefix, so both must
    // read it.
    String topic = context.getString(R.string.general_topic);

    FirebaseMessaging instance;
    synchronized (FirebaseMessaging.class) {
      instance = FirebaseMessaging.getInstance();
    }
    instance.subscribeToTopic(topic)
        .addOnCompleteListener(new TopicSubscriptionTask(topic));
  }

  /**
   * Double-checked locking: the lock is taken only while componentManager is still null.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    // Injection runs before super.onCreate, and at most once per instance.
    if (!injected) {
      injected = true;
      SingletonComponentImpl component =
          ((ServiceComponentImpl) generatedComponent()).singletonComponent;
      preferences = (BlockFilterPreferences) component.blockFilterPreferencesProvider.get();
      permissionChecker = (PermissionChecker) component.permissionCheckerProvider.get();
      notificationHelper = component.notificationHelper();
      analyticsLogger = (AnalyticsHolder) component.analyticsHolderProvider.get();
    }
    super.onCreate();
  }

  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    String generalTopic = StringUtils3.concat("/topics/", getBaseContext().getString(R.string.general_topic));
    // Messages from any other sender or topic are ignored.
    if (generalTopic.equals(remoteMessage.getFrom())) {
      // Only String values are kept, and reserved keys (the google. and gcm. prefixes, from,
      // message_type, collapse_key) are dropped; works on a copy.
      HashMap<String, String> messageData = new HashMap<>(remoteMessage.getData());

      // Only onboarding events lead to a notification, and only while a mandatory permission is
      // missing.
      if (!messageData.isEmpty() && "onboarding".equals(messageData.get("event"))
          && permissionChecker.isAnyMandatoryPermissionMissing(getBaseContext())) {
        // The notification is shown at most once per day.
        ZoneId systemZone = ZoneId.systemDefault();
        // Compares calendar dates in the system zone, not 24-hour spans: a notification at 23:50
        // still allows another at 00:10 the next day.
        LocalDate lastNotification = Instant.ofEpochMilli(
            preferences.getLongPref("lastOnboardingNotificationShown"))
            .atZone(systemZone)
            .toLocalDate();
        LocalDate now = LocalDate.now();

        if (!now.isEqual(lastNotification)) {
          NotificationHelper helper = notificationHelper;
          helper.show(5, new OnboardingNotification((Context) helper.controller.context, 2));

          // Set the current time as last on-boarding message shown.
          preferences.putLongPref(System.currentTimeMillis(), "lastOnboardingNotificationShown");

          // Logged only when the notification is actually shown.
          AnalyticsTracker tracker = analyticsLogger.tracker;
          EventParam[] params = {NotificationAction.SENT, NotificationType.ONBOARDING};
          tracker.logEvent(EventName.NOTIFICATION, params);
        }
      }
    }
  }

}
