/*
 * Fills the shared hint layout with the missing-consent text. Through bindRequest, its action
 * button posts a SettingsRequest and its close button posts a DismissRequest on the event bus.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;

/**
 * Tells that consent is missing and opens the settings.
 */
public class MissingConsentOverlay extends BasePostCallOverlay {

    public MissingConsentOverlay(Context context) {
        super(context, R.layout.postcall_overlay_hint);
        ((TextView) findViewById(R.id.hint_text)).setText(R.string.postcall_hint_missing_consent);
        bindRequest(R.id.hint_action, new OverlayEvents.SettingsRequest());
        bindRequest(R.id.hint_close, new OverlayEvents.DismissRequest());
    }
}
