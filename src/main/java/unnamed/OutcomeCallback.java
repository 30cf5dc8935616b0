/*
 * Result callback with no payload: onSuccess or onFailure.
 */
package unnamed;

public interface OutcomeCallback {
    void onSuccess();

    void onFailure();
}
