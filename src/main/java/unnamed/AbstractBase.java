/*
 * Abstract class that adds nothing to SharedStateBase, so subclasses inherit its members
 * unchanged.
 */
package unnamed;

public abstract class AbstractBase extends SharedStateBase {
}
