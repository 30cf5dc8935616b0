package unnamed;

public interface ResultCallback {
    /**
     * Called with the CallResult of the completed operation.
     */
    void onResult(CallResult result);
}
