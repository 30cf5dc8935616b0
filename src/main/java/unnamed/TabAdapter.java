package unnamed;

/**
 * A pager adapter whose pages have tabs in TabView (icons from BlockSettingsScreen).
 */
public interface TabAdapter {
}
