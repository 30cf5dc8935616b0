package unnamed;

/**
 * The host of the explanation screens (MainActivity).
 */
public interface ExplanationScreenCallback {
    /** A screen is now showing. */
    void lockDrawer();

    /** No screen is left to show. */
    void onExplanationScreensFinished();

    /** The screen with this tag was closed by the user. */
    void onExplanationScreenClosed(String screenTag);
}
