package unnamed;

/**
 * The AI summary of a number's comments; EMPTY stands for none.
 */
public final class CommentSummary {
    public static final CommentSummary EMPTY = new CommentSummary("", "");

    public final String id;
    public final String text;

    public CommentSummary(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
