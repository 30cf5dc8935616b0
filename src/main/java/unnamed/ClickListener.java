package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.view.main.TabView;

// Every variant switches the tab page (the variant-0 dialog case, constructed nowhere, is removed).
public final class ClickListener implements View.OnClickListener {

    public final int variant;
    public final KeyEvent.Callback target;
    public final int position;

    public ClickListener(KeyEvent.Callback callback, int position, int variant) {
        this.variant = variant;
        this.target = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        int position = this.position;
        // The target must be a TabView; any other type throws ClassCastException on click.
        KeyEvent.Callback callback = this.target;
        switch (variant) {
            default:
                ((TabView) callback).viewPager.setCurrentItem(position, true);
                break;
        }
    }
}
