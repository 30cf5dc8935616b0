package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import de.evlavo.cdand.model.Contact;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of lists whose rows show NumberData: one NumberData per row key, kept while the adapter
 * lives, and loads that refresh the rows they were started for.
 */
public abstract class NumberDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final NumberDataProvider numberDataProvider;
    private final Map<String, NumberData> numberDataByKey = new HashMap<>();

    public NumberDataAdapter(NumberDataProvider numberDataProvider) {
        this.numberDataProvider = numberDataProvider;
    }

    public abstract NumberData toNumberData(Object obj);

    public final NumberData getNumberData(Contact contact, String key) {
        NumberData numberData = numberDataByKey.get(key);
        if (numberData == null) {
            numberData = toNumberData(contact);
            numberDataByKey.put(key, numberData);
        }
        return numberData;
    }

    /**
     * Loads the data and rebinds the given rows on every result and at the end, also after an
     * error (the data then carries the error status).
     */
    public final void loadNumberData(NumberData numberData, NumberDataProvider.Amount amount, Integer[] positions) {
        numberDataProvider.loadData(numberData, amount, false).subscribe(
                result -> notifyRows(positions),
                error -> notifyRows(positions),
                () -> notifyRows(positions));
    }

    private void notifyRows(Integer[] positions) {
        for (Integer position : positions) {
            if (position < getItemCount()) {
                notifyItemChanged(position);
            }
        }
    }
}
