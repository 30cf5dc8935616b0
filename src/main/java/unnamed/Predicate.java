package unnamed;

/**
 * A boolean test applied to an untyped input object.
 */
public interface Predicate {
    /**
     * Returns the result of applying this predicate to {@code input}.
     *
     * @param input the input to apply the predicate to
     * @return the result of applying the predicate to {@code input}
     */
    boolean apply(Object input);
}
