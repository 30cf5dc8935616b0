/*
 * Holds the manufacturer name Amazon; the private constructor limits instances to INSTANCE.
 */
package unnamed;

public final class ManufacturerConstants {
    static final ManufacturerConstants INSTANCE = new ManufacturerConstants();
    public static final String MANUFACTURER_AMAZON = "Amazon";

    private ManufacturerConstants() {
    }
}
