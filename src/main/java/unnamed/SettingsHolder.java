/*
 * Holds a settings result that starts as a new FailureResult for each holder.
 */
package unnamed;

public final class SettingsHolder extends ResultHolderBase {

    public final OperationResult settings = new FailureResult();

}
