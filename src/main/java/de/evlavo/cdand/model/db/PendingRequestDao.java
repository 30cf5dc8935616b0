/*
 * Declares the pending-request operations: fetch the next request, insert one and get its id, and
 * delete requests.
 */
package de.evlavo.cdand.model.db;

import de.evlavo.cdand.model.api.PendingRequestAO;

public abstract class PendingRequestDao {

    public abstract PendingRequestAO findNext();

    public abstract Long insert(PendingRequestAO pendingRequest);

    public abstract void delete(PendingRequestAO... pendingRequests);

}
