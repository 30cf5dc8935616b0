/*
 * Reacts to a tap on the detail page header by asking the hosting detail page to fetch its contact
 * data again. The view's context is unwrapped to its activity, and a host of any other type is
 * left alone.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;
import com.evlavo.kontaktkarte.dialer.detailpage.HeaderLayout;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The header's reload element (kind 7): the detail page loads its data again.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final HeaderLayout layout;
    public final int kind;

    public HeaderClickListener(HeaderLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // findActivity walks through the layout's context wrappers to reach the activity that
        // hosts the view.
        Activity activity = (Activity) FragmentComponentManager.findActivity(layout.getContext());
        if (activity instanceof DetailPageActivity) {
            ((DetailPageActivity) activity).requestContactData();
        }
    }
}
