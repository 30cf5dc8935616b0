/*
 * Exposes one static HashSet that any code in the process can change.
 */
package unnamed;

import java.util.HashSet;

public final class ObjectRegistry {

    public static final HashSet activeTokens = new HashSet();
}
