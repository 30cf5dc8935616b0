/*
 * Captures an adapter, a placement string and an instance list at construction, then passes all
 * three to one of two static methods of com.ironsource.mediationsdk.c when run, chosen by mode.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;

import java.util.List;

/**
 * Forwards an adapter callback with its placement and instances when run.
 */
public final class AdapterCallbackRunnable implements Runnable {

    public final AdapterBaseInterface adapter;
    public final String placement;
    public final List instances;
    public final int mode; // selects which callback run() forwards to

    public AdapterCallbackRunnable(AdapterBaseInterface adapter, String placement, List instances ,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.placement = placement;
        this.instances = instances;
    }

    @Override
    public final void run() {
        // Only mode 0 goes to e; every other value, negatives included, goes to d.
        switch (mode) {
            case 0:
                com.ironsource.mediationsdk.c.e(adapter, placement, instances);
                break;
            default:
                com.ironsource.mediationsdk.c.d(adapter, placement, instances);
                break;
        }
    }
}
