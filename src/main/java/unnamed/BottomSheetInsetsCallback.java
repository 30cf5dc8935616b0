/*
 * Keeps a bottom sheet clear of the status bar while it is dragged or changes state. When the
 * sheet's top rises above the stored top inset, it pads the sheet by the overlap and sets the
 * status bar icon style from the sheet's background lightness. Once the sheet drops back, it
 * restores the window's own style and clears the top padding. `setWindow` must run before the
 * first callback for either style change to take effect, because it records the window's original
 * light flag.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BottomSheetInsetsCallback extends SheetCallback {
    public final WindowInsetsSnapshot sheetState;
    public final Boolean lightColor;
    public boolean lightStatusBars;
    public Window window;

    public BottomSheetInsetsCallback(@NotNull View view, @NotNull WindowInsetsSnapshot state) {
        super();
        this.sheetState = state;
        // The tint comes from the behavior's shape drawable fill when there is one, else from the
        // view's tint list. Only its default color is tested for lightness.
        SheetShapeDrawable materialBackground = BottomSheetBehavior.from(view).i;
        ColorStateList backgroundTint;
        if (materialBackground != null) {
            backgroundTint = materialBackground.drawableState.fillColor;
        } else {
            backgroundTint = view.getBackgroundTintList();
        }
        if (backgroundTint != null) {
            this.lightColor = ColorLuminance.isLight(backgroundTint.getDefaultColor());
            return;
        }

        // fall back to the color of the background drawable itself
        ColorStateList backgroundColors = DrawableColors.getColorStateList(view.getBackground());
        Integer initialBackgroundColor = backgroundColors != null ? backgroundColors.getDefaultColor() : null;
        // Stays null when no background color can be found. `updateInsets` then falls back to the
        // window's recorded flag.
        this.lightColor = initialBackgroundColor != null ? ColorLuminance.isLight(initialBackgroundColor) : null;
    }

    @Override
    public final void onViewDragStarted(@NotNull View bottomSheet) {
        this.updateInsets(bottomSheet);
    }

    @Override
    public final void onViewDragEnded(@NotNull View bottomSheet) {
        this.updateInsets(bottomSheet);
    }

    @Override
    public final void onViewStateChanged(@NotNull View bottomSheet, int newState) {
        this.updateInsets(bottomSheet);
    }

    /**
     * Example: with a top inset of 48 and a sheet top of 20, the top padding becomes 28. A top of
     * 0 with a zero inset matches neither branch, so nothing changes.
     */
    public final void updateInsets(View bottomSheet) {
        if (bottomSheet.getTop() < this.sheetState.getTopInset()) {
            Window window = this.window;
            if (window != null) {
                Boolean lightColor = this.lightColor;
                boolean light = lightColor == null ? this.lightStatusBars : lightColor;
View decor = window.getDecorView();
SoftKeyboardController controllerCompat = new SoftKeyboardController(decor);
// The controller is chosen by SDK level: one class from level 35, another with flag 1 from level
// 30, and the same class with flag 0 below that.
int api = Build.VERSION.SDK_INT;
boolean appearanceLight = light;
(api >= 35
        ? new InsetsControllerApi35(window, controllerCompat, 1)
        : api >= 30
                ? new InsetsControllerImpl(window, controllerCompat, 1)
                : new InsetsControllerImpl(window, controllerCompat, 0)).setLightStatusBars(appearanceLight);

            }

            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), this.sheetState.getTopInset() - bottomSheet.getTop(), bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        } else if (bottomSheet.getTop() != 0) {
            Window window = this.window;
            if (window != null) {
                boolean light = this.lightStatusBars;

View decor = window.getDecorView();
SoftKeyboardController controllerCompat = new SoftKeyboardController(decor);
int api = Build.VERSION.SDK_INT;
boolean appearanceLight = light;
(api >= 35
        ? new InsetsControllerApi35(window, controllerCompat, 1)
        : api >= 30
                ? new InsetsControllerImpl(window, controllerCompat, 1)
                : new InsetsControllerImpl(window, controllerCompat, 0)).setLightStatusBars(appearanceLight);

            }

            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), 0, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        }

    }

    public final void setWindow(@Nullable Window value) {
        // Skips work when the same window is set again, so the saved flag is not read back after
        // this callback has already changed it.
        if (this.window != value) {
            this.window = value;
            if (value != null) {

View decor = value.getDecorView();
SoftKeyboardController controllerCompat = new SoftKeyboardController(decor);
int api = Build.VERSION.SDK_INT;
this.lightStatusBars = (api >= 35
        ? new InsetsControllerApi35(value, controllerCompat, 1)
        : api >= 30
                ? new InsetsControllerImpl(value, controllerCompat, 1)
                : new InsetsControllerImpl(value, controllerCompat, 0)).isLightStatusBars();

            }

        }
    }
}
