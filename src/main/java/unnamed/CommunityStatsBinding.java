/*
 * Holds the six views of the community stats block as final references. They are handed in once
 * through the constructor, since the class finds no views itself. The caller must pass them in
 * parameter order, as several share the TextView type and a swap would not be caught.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.detailpage.SpamActivityChart;

/**
 * Views of community_stats_layout.
 */
public final class CommunityStatsBinding {
    public final TextView blockedByValue;
    public final TextView blockedCallsValue;
    public final TextView lastSpamCallValue;
    public final SpamActivityChart spamActivityChart;
    public final LinearLayout spamActivityRow;
    public final TextView spamCallsValue;

    public CommunityStatsBinding(TextView blockedByValue, TextView blockedCallsValue, TextView lastSpamCallValue,
                                 SpamActivityChart spamActivityChart, LinearLayout spamActivityRow, TextView spamCallsValue) {
        this.blockedByValue = blockedByValue;
        this.blockedCallsValue = blockedCallsValue;
        this.lastSpamCallValue = lastSpamCallValue;
        this.spamActivityChart = spamActivityChart;
        this.spamActivityRow = spamActivityRow;
        this.spamCallsValue = spamCallsValue;
    }
}
