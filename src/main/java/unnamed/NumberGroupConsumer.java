package unnamed;

import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * For one number of the visible call-log rows (kind 2): loads its details once (local contact,
 * block flags, rating and remote contact) and then redraws every row showing it.
 */
public final class NumberGroupConsumer implements Consumer {
    public final CallLogAdapter adapter;
    public final Map positions;
    public final int kind;

    public NumberGroupConsumer(CallLogAdapter adapter, Map positions, int kind) {
        this.adapter = adapter;
        this.positions = positions;
        this.kind = kind;
    }

    @Override
    public void accept(Object number) {
        List rows = (List) positions.get(number);
        CallLogGroup group = (CallLogGroup) adapter.groups.get((Integer) rows.get(0));
        NumberData numberData = adapter.createGroupNumberData(group, (String) number);
        adapter.dataProvider.loadData(numberData, NumberDataProvider.Amount.AVG, false).subscribe(result -> {
            for (Object position : rows) {
                adapter.notifyItemChanged((Integer) position);
            }
        }, error -> AppLogger.logError((Throwable) error));
    }
}
