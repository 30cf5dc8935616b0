/*
 * Fills the shared hint layout with the share text. Unlike the sibling hints, its action button
 * starts a share chooser itself instead of posting a request, while the close button still posts a
 * DismissRequest.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;

/**
 * Asks the user to recommend the app; the action opens the system share sheet with a short text.
 */
public class ShareAppOverlay extends BasePostCallOverlay {

    public ShareAppOverlay(final Context context) {
        super(context, R.layout.postcall_overlay_hint);
        ((TextView) findViewById(R.id.hint_text)).setText(R.string.postcall_hint_share_app);
        // This has no null check, unlike bindRequest, so postcall_overlay_hint must contain
        // hint_action.
        findViewById(R.id.hint_action).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.postcall_share_app_text, context.getPackageName()));
            context.startActivity(Intent.createChooser(send, null));
        });
        bindRequest(R.id.hint_close, new OverlayEvents.DismissRequest());
    }
}
