/*
 * Fills the shared hint layout with the draw-over-apps text. The action button posts an
 * OverlayPermissionRequest and the close button a DismissRequest, both on the event bus.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;

/**
 * Asks for the permission to draw over other apps (the pre-call overlay needs it).
 */
public class SystemAlertWindowHintOverlay extends BasePostCallOverlay {

    public SystemAlertWindowHintOverlay(Context context) {
        super(context, R.layout.postcall_overlay_hint);
        ((TextView) findViewById(R.id.hint_text)).setText(R.string.postcall_hint_system_alert_window);
        bindRequest(R.id.hint_action, new OverlayEvents.OverlayPermissionRequest());
        bindRequest(R.id.hint_close, new OverlayEvents.DismissRequest());
    }
}
