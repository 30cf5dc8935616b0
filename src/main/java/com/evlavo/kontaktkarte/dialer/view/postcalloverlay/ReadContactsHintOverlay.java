/*
 * Fills the shared hint layout with the contacts text. On click, the action button posts a
 * PermissionRequest for READ_CONTACTS and the close button posts a DismissRequest, both on the
 * event bus.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;

import unnamed.AppPermission;

/**
 * Asks for the contacts permission.
 */
public class ReadContactsHintOverlay extends BasePostCallOverlay {

    public ReadContactsHintOverlay(Context context) {
        super(context, R.layout.postcall_overlay_hint);
        ((TextView) findViewById(R.id.hint_text)).setText(R.string.postcall_hint_read_contacts);
        bindRequest(R.id.hint_action, new OverlayEvents.PermissionRequest(AppPermission.READ_CONTACTS));
        bindRequest(R.id.hint_close, new OverlayEvents.DismissRequest());
    }
}
