package unnamed;

/**
 * What the block rules say about a number: type is BLOCKED (with the reason), CHECKED (white
 * listed) or null when no rule applies.
 */
public final class NumberTypeResult {
    public enum Type { BLOCKED, CHECKED }

    public final Type type;

    public final BlockReason blockReason;

    public NumberTypeResult(Type type, BlockReason blockReason) {
        this.type = type;
        this.blockReason = blockReason;
    }

    public boolean isBlocked() {
        return Type.BLOCKED.equals(type);
    }

    public boolean isChecked() {
        return Type.CHECKED.equals(type);
    }
}
