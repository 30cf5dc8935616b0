/*
 * Holds the views of the contacts page: the list, its fast scroller and the root layout. Each is
 * passed in once through the constructor. getRoot returns the RelativeLayout given as root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evlavo.kontaktkarte.dialer.view.fastscroll.FastScroller;

/**
 * Views of the contacts page (layout contacts).
 */
public final class ContactsBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final FastScroller fastScroller;
    public final RelativeLayout root;

    public ContactsBinding(RecyclerView recyclerView, FastScroller fastScroller, RelativeLayout root) {
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
