/*
 * Gives star bar views a lazily built Hilt view component: the first generatedComponent call
 * creates a ViewComponentManager for this view, and later calls reuse it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the star bar views: a LinearLayout with its own view component, injected once.
 */
public class RatingBarBase extends LinearLayout implements GeneratedComponentManager {
    public boolean initialized;
    private ViewComponentManager componentManager;

    public RatingBarBase(Context context) {
        super(context);
    }

    public RatingBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Object generatedComponent() {
        // Built on first use rather than in a constructor, so both constructors share one path and
        // each view gets at most one manager.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
