package com.evlavo.kontaktkarte.dialer.controller.postcall;

import android.content.Intent;

/**
 * What PostCallIntents.dispatch hands a post-call intent to, by its action.
 */
public interface PostCallScreen {
    void onIntentReceived(Intent intent);

    void onPostCallTypeReceived(Intent intent);

    void close();
}
