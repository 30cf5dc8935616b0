/*
 * Holds a fixed set of seven status codes as Integer values, built once at class load.
 */
package unnamed;

import java.util.Set;

public final class RetryableStatusCodes implements ClientFeature {
    public static final Set RETRYABLE_CODES = ArrayCollections.toSet(new Integer[]{300, 301, 404, 405, 410, 414, 501});
}
