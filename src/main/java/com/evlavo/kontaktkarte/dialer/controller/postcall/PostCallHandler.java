package com.evlavo.kontaktkarte.dialer.controller.postcall;

import android.os.Handler;
import android.os.Looper;

import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;
import com.evlavo.kontaktkarte.dialer.model.PostCallData;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts on a post-call type: DEFAULT closes the overlay screen, every other type asks the screen
 * (over the bus) to show the overlay of that type.
 */
public final class PostCallHandler {
    public final EventBus eventBus;

    public PostCallHandler(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * data may be null; the typed overlays load nothing of their own.
     */
    public void handle(PostCallType type, PostCallData data, PostCallScreen screen) {
        if (type == null || type == PostCallType.DEFAULT) {
            screen.close();
            return;
        }
        // Posted after the current main-thread work, so a type that arrives in onCreate reaches the
        // screen once onStart has registered it on the bus.
        new Handler(Looper.getMainLooper()).post(() -> eventBus.post(new OverlayEvents.OverlayTypeRequest(type)));
    }
}
