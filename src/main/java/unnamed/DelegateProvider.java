/*
 * Implemented by types that hand out a Delegate through getDelegate.
 */
package unnamed;

public interface DelegateProvider {
    Delegate getDelegate();
}
