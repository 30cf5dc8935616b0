package unnamed;

/**
 * Bus event carrying one text, e.g. the address row of a remote contact on the detail page.
 */
public final class TextEvent {
    public String text;
}
