package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberData;

/**
 * The host of a NumberResultView: starts the lookup and opens a found number.
 */
public interface NumberResultListener {
    void onLookup();

    void onNumberSelected(NumberData numberData);
}
