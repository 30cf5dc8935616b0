package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class InvalidEventIdException extends ApiException {

    /**
     * Creates a new exception for an invalid event id.
     *
     * @param message error message
     */
    public InvalidEventIdException(String message) {
        // Reports INVALID_EVENT_ID_ERROR with the caller's message and no cause.
        super(Sdk$SDKError.b.INVALID_EVENT_ID_ERROR, message, null);
    }
}
