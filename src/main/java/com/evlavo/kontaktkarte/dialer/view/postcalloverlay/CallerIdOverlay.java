package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;

import unnamed.AppPermission;

/**
 * Shown after a call with a hidden number while the caller-id permissions are missing; asks for them.
 */
public class CallerIdOverlay extends BasePostCallOverlay {

    public CallerIdOverlay(Context context) {
        super(context, R.layout.postcall_overlay_hint);
        ((TextView) findViewById(R.id.hint_text)).setText(R.string.postcall_hint_caller_id);
        bindRequest(R.id.hint_action, new OverlayEvents.PermissionRequest(AppPermission.CALLER_ID));
        bindRequest(R.id.hint_close, new OverlayEvents.DismissRequest());
    }
}
