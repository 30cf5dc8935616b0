package unnamed;

/**
 * Stands where the app turns its hidden ad key into clear text. Nothing is decoded here: the key
 * resource holds a placeholder, which is passed on as it is (the ad SDK stand-ins accept any key).
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    public static String decode(String encoded, String key) {
        return encoded;
    }
}
