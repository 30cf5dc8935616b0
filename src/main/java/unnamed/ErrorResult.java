/*
 * Pairs a Throwable with the int value kept by IntValueHolder.
 */
package unnamed;

public final class ErrorResult extends IntValueHolder {

    public final Throwable error;

    public ErrorResult(Throwable error, int value) {
        super(value);
        this.error = error;
    }
}
