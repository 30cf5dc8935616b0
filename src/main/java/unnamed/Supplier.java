/*
 * Produces an object on demand through its single method, typed only as Object.
 */
package unnamed;

public interface Supplier {
    Object provide();
}
