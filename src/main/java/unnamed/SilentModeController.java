/*
 * Keeps the silent-mode notification in step with whether silent mode may run.
 * setSilentModeEnabled stores the flag, updateSilentModeState re-checks isSilentModeAllowed and
 * shows or cancels notification 6, and a SilentModeStateChangedEvent is posted last.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.silentmode.SilentModeDisableActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The silent-mode controller, split from the R8-merged ConsentConfigProvider, with its own typed
 * fields.
 */
public final class SilentModeController {

    public final Context context;
    public final BlockFilterPreferences settings;
    public final EventBus eventBus;
    public final NotificationHelper notifications;

    /**
     * The silent-mode controller (singleton silentModeChecker/callFilterStore).
     */
    public SilentModeController(Context context, BlockFilterPreferences settings, EventBus eventBus, NotificationHelper notifications) {
        this.context = context;
        this.settings = settings;
        this.eventBus = eventBus;
        this.notifications = notifications;
    }

    public void setSilentModeEnabled(boolean enabled) {
        this.settings.putBoolean("silentModeEnabled", enabled);
        // The flag must be stored first, because isSilentModeAllowed reads it back; posting the
        // event afterwards means subscribers see the saved preference and the updated
        // notification.
        updateSilentModeState();
        this.eventBus.post(new SilentModeStateChangedEvent());
    }

    /**
     * All three must hold: pro features are owned (the gate), the silentModeEnabled flag (read with
     * R.bool.pref_default_silent_mode) is on, and READ_CONTACTS is granted.
     */
    public boolean isSilentModeAllowed() {
        BlockFilterPreferences config = this.settings;
        return config.hasProFeatures()
            && config.getBooleanPrefWithDefault(R.bool.pref_default_silent_mode, "silentModeEnabled")
            && PermissionChecker.hasPermission(this.context, AppPermission.READ_CONTACTS);
    }

    public void updateSilentModeState() {
        boolean allowed = isSilentModeAllowed();
        NotificationHelper service = this.notifications;
        Notifier user = service.controller;
        // Even with the flag on, allowed is false without pro features or READ_CONTACTS, and the
        // notification is then cancelled.
        if (allowed) {
            int setting = this.settings.getSilentModeFilterSelection();
            Context ctx = this.context;
            int code = SilentModeDisableActivity.RESULT_CODE;
            Intent intent = new Intent(ctx, SilentModeDisableActivity.class);
            // Id 6 is the same id that cancel(6) removes, so these two branches replace or remove
            // one notification. It carries the current filter selection, and its intent opens
            // SilentModeDisableActivity.
            service.show(6, new SilentModeNotification((Context) user.context, setting, intent));
        } else {
            user.cancel(6);
        }
    }
}
