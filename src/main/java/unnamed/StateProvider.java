/*
 * Supplies a SqlConnection to callers through its single method, getState.
 */
package unnamed;

public interface StateProvider {

    SqlConnection getState();
}
