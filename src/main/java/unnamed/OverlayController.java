package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.controller.CallEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * Closes the screens shown for a call (the outgoing-call interceptor) when the call ends.
 */
public final class OverlayController {
    public final EventBus eventBus;

    public OverlayController(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void dismiss(Context context) {
        eventBus.post(new CallEvents.CloseEvent());
    }
}
