package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import java.util.HashMap;

/**
 * Base of the number lists: builds each row's NumberData once per number and keeps it until the
 * items are refreshed.
 */
public abstract class AbstractAdapter extends RecyclerAdapter {
    public final NumberDataProvider dataProvider;
    public final HashMap numberDataCache = new HashMap();

    public AbstractAdapter(NumberDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public abstract NumberData createNumberData(Object item);

    /**
     * The NumberData kept for key, built from item on first use.
     */
    public final NumberData createGroupNumberData(Object item, String key) {
        NumberData numberData = (NumberData) numberDataCache.get(key);
        if (numberData == null) {
            numberData = createNumberData(item);
            numberDataCache.put(key, numberData);
        }
        return numberData;
    }

    /**
     * Drops the kept NumberData, so every row is built and loaded again.
     */
    public void refreshItems() {
        numberDataCache.clear();
        notifyDataSetChanged();
    }
}
