/*
 * Predicate on integer states chosen by mode: 0 rejects all, 1 accepts all but 3 and 5, and any
 * other mode accepts only 2.
 */
package unnamed;

public final class StateFilter {
    public static final StateFilter NEVER = new StateFilter(0);
    public static final StateFilter NOT_3_OR_5 = new StateFilter(1);
    public static final StateFilter ONLY_2 = new StateFilter(2);
    public final int mode;

    public StateFilter(int i) {
        this.mode = i;
    }

    public final boolean accepts(int state) {
        switch (this.mode) {
            case 0:
                return false;
            case 1:
                return state != 3 && state != 5;
            // Any mode other than 0 or 1, negatives included, behaves like ONLY_2.
            default:
                return state == 2;
        }
    }
}
