/*
 * Final subclass of DelegatingBase that hands its delegate to the base constructor.
 */
package unnamed;

public final class DelegatingWrapper extends DelegatingBase {
    public DelegatingWrapper(Delegate delegate) {
        super(delegate);
    }
}
