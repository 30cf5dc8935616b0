/*
 * Collects an event name, action, label, feature name, revision, journey id and caller-added
 * properties. toTrackingEvent then puts them, together with session, device, OS, locale and app
 * details, into one nested data object on a new TrackingEvent. The session id comes from a single
 * SessionId held in a static field, created lazily under a class lock, so events reuse the same
 * UUID once it exists. Caller data added through addData goes into the cdand section beside
 * pro-user status and country. A null context or null preferences stops assembly and returns null
 * after the error call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.JsonElement;

import de.evlavo.cdand.model.event.TrackingEvent;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.time.Instant;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class TrackingEventBuilder {
	public final String eventName;
	public String action;
	public String label;
	public String appName;
	public int revision;
	public String journeyId;
	/**
	 * Caller entries from addData, merged into the cdand section when the event is built.
	 */
	public final EventProperties userProperties;

	public TrackingEventBuilder(String eventName) {
		this.userProperties = new EventProperties();
		this.eventName = eventName;
	}

	public final TrackingEvent toTrackingEvent(Context context, BlockFilterPreferences preferences) {
		TrackingEvent trackingEvent = new TrackingEvent(this.eventName);
		trackingEvent.setAction(this.action);
		trackingEvent.setLabel(this.label);
		// A null context or null preferences throws IllegalArgumentException.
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
			synchronized (SessionId.class) {
				// The class lock keeps two threads from each creating a session id on first use.
				if (SessionId.instance == null) {
					SessionId created = new SessionId();
					created.id = UUID.randomUUID().toString();
					SessionId.instance = created;
				}
				sessionId = SessionId.instance;
			}
			// Each sub-object is stored under the key given to putElement, not the one its
			// variable name suggests: this one becomes session, the model and manufacturer one
			// becomes device, and so on.
			eventPropertiesDevice.putString("id", sessionId.id);
			eventPropertiesSession.putElement("session", eventPropertiesDevice);
			EventProperties eventPropertiesOs = new EventProperties();
			eventPropertiesOs.putString("model", Build.MODEL);
			eventPropertiesOs.putString("manufacturer", Build.MANUFACTURER);
			eventPropertiesSession.putElement("device", eventPropertiesOs);
			EventProperties eventPropertiesLocale = new EventProperties();
			eventPropertiesLocale.putString("name", "Android");
			eventPropertiesLocale.putString("version", Build.VERSION.RELEASE);
			// putNumber takes the value first and the key second, unlike putString.
			eventPropertiesLocale.putNumber(Build.VERSION.SDK_INT, "apiLevel");
			eventPropertiesSession.putElement("os", eventPropertiesLocale);
			EventProperties eventPropertiesApp = new EventProperties();
			eventPropertiesApp.putString("language", Locale.getDefault().getLanguage());
			eventPropertiesApp.putString("country", Locale.getDefault().getCountry());
			eventPropertiesSession.putElement("locale", eventPropertiesApp);
			EventProperties eventPropertiesFeature = new EventProperties();
			eventPropertiesFeature.putString("name", "cdand");
			try {
				// getPackageInfo can throw NameNotFoundException without declaring it
				if (false) {
					throw (PackageManager.NameNotFoundException) null;
				}
				eventPropertiesFeature.putString("version", ValueUnwrapper.getPackageInfo(context).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				// If the package lookup fails, the version field is simply left out after logging.
				AppLogger.logException(e);
			}
			try {
				eventPropertiesFeature.putString("installDate", Instant.ofEpochMilli(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime).toString());
			} catch (PackageManager.NameNotFoundException e) {
				// When the package is not found, installDate falls back to the first-launch time
				// stored in preferences, in the same Instant string form.
				eventPropertiesFeature.putString("installDate", Instant.ofEpochMilli(preferences.getLong("dateFirstLaunch")).toString());
			}
			eventPropertiesSession.putElement("app", eventPropertiesFeature);
			EventProperties eventPropertiesUser = new EventProperties();
			eventPropertiesUser.putString("name", this.appName);
			eventPropertiesUser.putNumber(this.revision, "revision");
			eventPropertiesSession.putElement("feature", eventPropertiesUser);
			// journeyId is added only when non-empty, directly on the top level rather than in a
			// sub-object.
			if (StringUtil.isNotEmpty(this.journeyId)) {
				eventPropertiesSession.putString("journeyId", this.journeyId);
			}
			EventProperties eventPropertiesData = new EventProperties();
			eventPropertiesData.putBoolean("isProUser", preferences.isProUser());
			eventPropertiesData.putString("actualCountry", PhoneNumberUtil.getActualCountry());
			eventPropertiesData.putString("normalizedPhoneNumber", null);
			// Caller entries are put after the built-in cdand fields, in the same section.
			Iterator iterator = this.userProperties.members.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				eventPropertiesData.putElement((String) entry.getKey(), (JsonElement) entry.getValue());
			}
			eventPropertiesSession.putElement("cdand", eventPropertiesData);
			// Only the top-level members map is handed to the event.
			trackingEvent.setData(eventPropertiesSession.members);
			return trackingEvent;
		}
	}

	/**
	 * Empty keys throw IllegalArgumentException.
	 */
	public final void addData(String key, EventProperties eventProperties) {
		// An empty key goes to the argument error call instead of being stored.
		if (!StringUtil.isEmpty(key)) {
			this.userProperties.putElement(key, eventProperties);
		} else {
			DebugLog.argumentError("Key cannot be empty");
		}
	}
}
