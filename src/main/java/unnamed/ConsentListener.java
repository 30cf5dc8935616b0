package unnamed;

/**
 * Told of the consent step's outcome that ConsentManager.showBannerOrConsent passes through ConsentHandler.
 */
public interface ConsentListener {
    void onConsentEvent(int code, ConsentMessage message);
}
