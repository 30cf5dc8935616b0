/*
 * An interface whose one method attaches another Listener to the implementer.
 */
package unnamed;

public interface Listener {

    public void attach(Listener listener);
}
