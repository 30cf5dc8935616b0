package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evlavo.kontaktkarte.dialer.view.main.TabView;

// Variant 0 hands the position to the activity's fragment helper, any other variant switches the tab page.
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
        // For variant 0 the target must be a FragmentActivity, otherwise a TabView; any other type
        // throws ClassCastException on click.
        KeyEvent.Callback callback = this.target;
        switch (variant) {
            case 0:
                DialogLauncher.show(((FragmentActivity) ((Activity) callback)).o(), position);
                break;
            default:
                ((TabView) callback).viewPager.d(position, true);
                break;
        }
    }
}
