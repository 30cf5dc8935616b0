/*
 * Base holder that keeps the ObservableSource it wraps in a final delegate field for subclasses.
 */
package unnamed;

public abstract class DelegatingBase extends AbstractHolder {
    public final ObservableSource delegate;

    public DelegatingBase(ObservableSource delegate) {
        this.delegate = delegate;
    }
}
