package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import de.evlavo.cdand.model.event.TrackingEvent;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.time.Instant;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Collects name, action, label and user properties. It then builds a TrackingEvent with session,
 * device, os, locale, app, feature and cdand sections.
 */
public final class TrackingEventBuilder {
	public final String eventName;
	public String action;
	public String label;
	public String appName;
	public int revision;
	public String journeyId;
	public final EventProperties userProperties;

	public TrackingEventBuilder(String str) {
		this.userProperties = new EventProperties();
		this.eventName = str;
	}

	public final TrackingEvent toTrackingEvent(Context context, BlockFilterPreferences preferences) {
		TrackingEvent trackingEvent = new TrackingEvent(this.eventName);
		trackingEvent.setAction(this.action);
		trackingEvent.setLabel(this.label);
		// A null context or null preferences yields null instead of an event.
		if (context == null) {
			DebugLog.argumentError("Context cannot be null");
			return null;
		} else if (preferences == null) {
			DebugLog.argumentError("Preferences cannot be null");
			return null;
		} else {
			EventProperties eventPropertiesSession = new EventProperties();
			EventProperties eventPropertiesDevice = new EventProperties();
			SessionId sessionId;
			// One random session id is created lazily under the class lock and shared by every
			// later event.
			synchronized (SessionId.class) {
				if (SessionId.instance == null) {
					SessionId created = new SessionId();
					created.id = UUID.randomUUID().toString();
					SessionId.instance = created;
				}
				sessionId = SessionId.instance;
			}
			// This object becomes the "session" section holding that id.
			eventPropertiesDevice.addString("id", sessionId.id);
			eventPropertiesSession.add("session", eventPropertiesDevice);
			EventProperties eventPropertiesOs = new EventProperties();
			eventPropertiesOs.addString("model", Build.MODEL);
			eventPropertiesOs.addString("manufacturer", Build.MANUFACTURER);
			eventPropertiesSession.add("device", eventPropertiesOs);
			EventProperties eventPropertiesLocale = new EventProperties();
			eventPropertiesLocale.addString("name", "Android");
			eventPropertiesLocale.addString("version", Build.VERSION.RELEASE);
			eventPropertiesLocale.addNumber(Build.VERSION.SDK_INT, "apiLevel");
			eventPropertiesSession.add("os", eventPropertiesLocale);
			EventProperties eventPropertiesApp = new EventProperties();
			eventPropertiesApp.addString("language", Locale.getDefault().getLanguage());
			eventPropertiesApp.addString("country", Locale.getDefault().getCountry());
			eventPropertiesSession.add("locale", eventPropertiesApp);
			EventProperties eventPropertiesFeature = new EventProperties();
			eventPropertiesFeature.addString("name", "cdand");
			try {
				// getPackageInfo can throw NameNotFoundException without declaring it
				if (false) {
					throw (PackageManager.NameNotFoundException) null;
				}
				eventPropertiesFeature.addString("version", ValueUnwrapper.getPackageInfo(context).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				AppLogger.logException(e);
			}
			try {
				// Prefers the system's first-install time. If the package is not found, it falls
				// back to the stored dateFirstLaunch value.
				eventPropertiesFeature.addString("installDate", Instant.ofEpochMilli(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime).toString());
			} catch (PackageManager.NameNotFoundException e) {
				eventPropertiesFeature.addString("installDate", Instant.ofEpochMilli(preferences.getLong("dateFirstLaunch")).toString());
			}
			eventPropertiesSession.add("app", eventPropertiesFeature);
			EventProperties eventPropertiesUser = new EventProperties();
			eventPropertiesUser.addString("name", this.appName);
			eventPropertiesUser.addNumber(this.revision, "revision");
			eventPropertiesSession.add("feature", eventPropertiesUser);
			// journeyId goes at the top level, and only when it is non-empty.
			if (StringUtil.isNotEmpty(this.journeyId)) {
				eventPropertiesSession.addString("journeyId", this.journeyId);
			}
			EventProperties eventPropertiesData = new EventProperties();
			eventPropertiesData.addBoolean("isProUser", preferences.isProUser());
			eventPropertiesData.addString("actualCountry", PhoneNumberUtil.getActualCountry());
			eventPropertiesData.addString("normalizedPhoneNumber", null);
			// User properties from addData are added after the fixed entries of the cdand section.
			Iterator iterator = ((TreeEntrySet) this.userProperties.members.entrySet()).iterator();
			while (((TreeEntryIterator) iterator).hasNext()) {
				Map.Entry entry = ((TreeEntryIterator) iterator).nextEntry();
				eventPropertiesData.add((String) entry.getKey(), (EventValue) entry.getValue());
			}
			eventPropertiesSession.add("cdand", eventPropertiesData);
			trackingEvent.setData(eventPropertiesSession);
			return trackingEvent;
		}
	}

	/**
	 * Empty keys are logged and not stored.
	 */
	public final void addData(String str, EventProperties eventProperties) {
		if (!StringUtil.isEmpty(str)) {
			this.userProperties.add(str, eventProperties);
		} else {
			DebugLog.argumentError("Key cannot be empty");
		}
	}
}
