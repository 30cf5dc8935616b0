/*
 * Callback that receives one RequestResult per call to onEvent.
 */
package unnamed;

public interface ResultListener {

    void onEvent(final RequestResult result);
}
