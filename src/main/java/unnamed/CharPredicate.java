/*
 * Adapts Predicate to characters: apply unboxes a Character and defers to matchesChar.
 */
package unnamed;

public abstract class CharPredicate implements Predicate {
    @Override
    public final boolean apply(Object obj) {
        return matchesChar((Character) obj);
    }

    public abstract boolean matchesChar(char c);
}
