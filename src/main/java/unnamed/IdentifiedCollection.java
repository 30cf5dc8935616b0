/*
 * Identified entity whose UUID, work spec record and linked set go straight to the parent
 * constructor.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class IdentifiedCollection extends IdentifiedEntity {

    public IdentifiedCollection(UUID uuid, WorkSpecRecord workSpec, LinkedHashSet set) {
        super(uuid, workSpec, set);
    }

}
