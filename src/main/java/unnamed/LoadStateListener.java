package unnamed;

/**
 * Told by a PreloaderItemLayout how loading its data ends: failed (the reload element shows),
 * still loading, or complete.
 */
public interface LoadStateListener {
    void onError();

    void onLoading();

    void onComplete();
}
