package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.api.KeyCountAO;

/**
 * Detail page community stats item: the number's data (its NumberInfo) and the spam call
 * histogram (may be null).
 */
public final class CommunityStatsItem {
    public final NumberData numberData;
    public final KeyCountAO[] histogram;

    public CommunityStatsItem(NumberData numberData, KeyCountAO[] histogram) {
        this.numberData = numberData;
        this.histogram = histogram;
    }
}
