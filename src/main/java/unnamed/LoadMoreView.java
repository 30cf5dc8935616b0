/*
 * A frame view that takes part in Hilt injection through its own lazily built component manager.
 * Its event bus, binding and injected flag start as null or false until they are set.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The call log's last row: a tap posts LoadMoreEvent (ViewClickListener kind 10).
 */
public final class LoadMoreView extends FrameLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;
    public EventBus eventBus;
    public LoadMoreBinding binding;

    public LoadMoreView(Context context) {
        super(context);
    }

    public final Object component() {
        return generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        // Built on the first request and reused afterwards, so every call returns the same
        // component.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
