/*
 * Holds one shared constant array of twelve ascending attribute ids.
 */
package unnamed;

public abstract class StyleableAttributes {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969126, 2130969127, 2130969128, 2130969129,
            2130969130, 2130969311, 2130969653, 2130969734, 2130969750};
}
