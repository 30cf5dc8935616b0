package unnamed;

/**
 * The label the FastScroller's bubble shows for a list position.
 */
public interface FastScrollSectionIndexer {
    String getSectionText(int position);
}
