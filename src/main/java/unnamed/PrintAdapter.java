/*
 * A ViewFinder whose append prints each value to a target set at construction and returns itself,
 * so calls can be chained.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public final class PrintAdapter extends ViewFinder {
    public final int mode;
    public final Object target;

    /**
     * The target must match the mode: a PrintStream for 0 and a PrintWriter otherwise, or append
     * throws ClassCastException.
     */
    public PrintAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // mode 0 prints to a PrintStream, any other mode to a PrintWriter
    @Override
    public final ViewFinder append(Serializable serializable) {
        switch (this.mode) {
            case 0:
                ((PrintStream) this.target).print(serializable);
                return this;
            default:
                ((PrintWriter) this.target).print(serializable);
                return this;
        }
    }
}
