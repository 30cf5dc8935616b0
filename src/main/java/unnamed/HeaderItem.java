package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberData;

/**
 * Detail page header item: the number's data and whether the AI disclaimer shows below the tags.
 */
public final class HeaderItem {
    public final NumberData data;
    public final boolean showAiDisclaimer;

    public HeaderItem(NumberData data, boolean showAiDisclaimer) {
        this.data = data;
        this.showAiDisclaimer = showAiDisclaimer;
    }
}
