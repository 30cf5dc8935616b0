/*
 * Wraps one state value and supports shallow cloning; if cloning fails, the error is logged and
 * null is returned.
 */
package unnamed;

public final class CopyableState implements Cloneable {
    public StateValue state;

    @Override
    public final CopyableState clone() {
        try {
            return (CopyableState) super.clone();
        } catch (CloneNotSupportedException e6) {
            ErrorLogger.log(e6);
            return null;
        }
    }
}
