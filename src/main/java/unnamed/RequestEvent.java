package unnamed;

/**
 * Bus event asking MainActivity for a system request: 224 call-screening role, 333 battery exemption.
 */
public final class RequestEvent {
    public final int requestCode;

    public RequestEvent(int requestCode) {
        this.requestCode = requestCode;
    }
}
