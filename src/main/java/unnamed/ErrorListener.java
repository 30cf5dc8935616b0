/*
 * Callback interface taking one exception passed to it.
 */
package unnamed;

public interface ErrorListener {
    void onError(Exception e);
}
