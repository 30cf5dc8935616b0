/*
 * A two-method callback that reports failure or success, with no payload either way.
 */
package unnamed;

public interface FailureCallback {

    void onFailure();

    void onSuccess();
}
