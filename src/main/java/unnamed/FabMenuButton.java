package unnamed;

/**
 * One entry of the FAB menu: its icon, its label and the action run when it is pressed.
 */
public final class FabMenuButton {
    public final int iconResId;
    public final String label;
    public final Runnable action;

    public FabMenuButton(int iconResId, String label, Runnable action) {
        this.iconResId = iconResId;
        this.label = label;
        this.action = action;
    }
}
