/*
 * Hands a grid product item views that are built ahead of time: count and item come from the
 * public items list, each id is its position, and getView returns the stored view itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evlavo.kontaktkarte.dialer.view.billing.ProductListItem;

import java.util.ArrayList;

/**
 * Grid adapter of the shop's products: the item views are built beforehand by ProductsView.
 */
public final class ProductListAdapter extends BaseAdapter {
    public ArrayList<ProductListItem> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is never reused, because each position owns its own prebuilt view; handing back
     * a recycled view here would show another product.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position);
    }
}
