package unnamed;

/**
 * Deferred actions of the block settings: kind 0 re-syncs the abroad-numbers switch after its
 * country filter changed, kind 1 the battery-optimization row.
 */
public final class BlockPreferenceAction implements Runnable {
    public final BlockPreferenceFragment fragment;
    public final int kind;

    public BlockPreferenceAction(BlockPreferenceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.fragment.updateSwitchState(this.fragment.abroadNumbersPreference, 5);
        } else if (this.fragment.isAdded()) {
            this.fragment.updateBatteryOptimizationPreference();
        }
    }
}
