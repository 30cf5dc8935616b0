package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberData;

/**
 * A view that shows a number's data.
 */
public interface NumberDataBoundView {
    void bindNumberData(NumberData numberData);
}
