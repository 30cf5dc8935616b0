package unnamed;

/**
 * Host of an ErrorDialogFragment that can retry opening the privacy settings.
 */
public interface ErrorDialogListener {
    void onPrivacyRequest();
}
