package unnamed;

import java.util.List;

/**
 * Bus event after the owned purchases were read: purchases (billing Purchase objects) and whether
 * the pro entitlement changed.
 */
public final class PermissionsUpdatedEvent {
    public final List purchases;
    public final boolean changed;

    public PermissionsUpdatedEvent(List purchases, boolean changed) {
        this.purchases = purchases;
        this.changed = changed;
    }
}
