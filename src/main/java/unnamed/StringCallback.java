/*
 * Receives one string message per call and returns nothing.
 */
package unnamed;

public interface StringCallback {
    void onMessage(String message);
}
