package unnamed;

/**
 * Outcome of a block or white-list change, given the phone number it was asked for.
 */
public interface ResultCallback {

    void onSuccess(String phoneNumber);

    void onError(String phoneNumber);
}
