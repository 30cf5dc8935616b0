/*
 * A concrete BaseTypeAdapter that adds nothing to the inherited behaviour.
 */
package unnamed;

public final class DefaultTypeAdapter extends BaseTypeAdapter {}
