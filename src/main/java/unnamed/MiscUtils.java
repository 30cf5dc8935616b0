package unnamed;

/**
 * Small helpers of the contacts page.
 */
public final class MiscUtils {
    /**
     * Despite its name this is an equality check (an outlined helper): true when the list was
     * loaded with the sort order now set, so only a differing order forces a reload.
     */
    public static boolean sortOrderChanged(int loadedOrder, int currentOrder) {
        return loadedOrder == currentOrder;
    }
}
