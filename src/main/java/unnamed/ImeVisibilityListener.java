/*
 * Copies each controllable-insets callback into a shared AtomicBoolean, so any code holding the
 * same flag can read the latest state from any thread.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records whether the IME is among the controllable insets.
 */
public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public void onControllableInsetsChanged(WindowInsetsController controller, final int typeMask) {
        // The flag is true only when the ime() bit is set in typeMask; zero or any mask without
        // that bit gives false.
        imeVisible.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
