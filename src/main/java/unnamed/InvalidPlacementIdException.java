package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class InvalidPlacementIdException extends ApiException {

    /**
     * Creates a new exception for the given placement id.
     *
     * @param placementId ID of the invalid placement
     */
    public InvalidPlacementIdException(String placementId) {
        // For example, id "abc" gives the message "Placement 'abc' is invalid".
        super(Sdk$SDKError.b.INVALID_PLACEMENT_ID,
                "Placement '" + placementId + "' is invalid", null);
    }
}
