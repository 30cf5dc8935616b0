package unnamed;

import java.util.List;

/**
 * Detail page section of the calls with the number: the screen it is shown on, the call-log
 * entries, how many show, the "show all" action and whether loading.
 */
public final class CallLogSectionItem {
    public final AnalyticsScreen source;
    public final List entries;
    public final int maxVisible;
    public final Runnable onShowAll;
    public final boolean loading;

    public CallLogSectionItem(AnalyticsScreen source, List entries, int maxVisible, Runnable onShowAll, boolean loading) {
        this.source = source;
        this.entries = entries;
        this.maxVisible = maxVisible;
        this.onShowAll = onShowAll;
        this.loading = loading;
    }
}
