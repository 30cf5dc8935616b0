package unnamed;

import java.util.function.ToIntFunction;

/**
 * Sort key of the shop's products: the catalog ranking (1 first); products missing from the
 * catalog come last.
 */
public final class ProductOrder implements ToIntFunction<ProductSelection> {

    @Override
    public int applyAsInt(ProductSelection selection) {
        return selection.type == null ? Integer.MAX_VALUE : selection.type.getDisplayOrder();
    }
}
