/*
 * Permission item row that inflates draw_over_permission_item_layout into itself and binds its
 * root, icon, text and button views. Construction sets preferenceStore and registers the view on
 * its own notifier. onFinishInflate inflates once, then fires the notifier, so onViewChanged binds
 * the four fields and calls initViews. This order means initViews sees both the store and the
 * bound views.
 */
package com.evlavo.kontaktkarte.dialer.view.basemetadata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrawOverPermissionItemLayout_
        extends MetadataItemLayout
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DrawOverPermissionItemLayout_(Context context) {
        super(context);
        init();
    }

    public DrawOverPermissionItemLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawOverPermissionItemLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as root attaches the layout's views as children of this item.
            inflate(getContext(), R.layout.draw_over_permission_item_layout, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Set during construction, well before inflation, so it is ready when initViews runs.
        preferenceStore = PreferenceStore.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(contextHolder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.root_layout);
        actionIcon = (ImageView) hasViews.internalFindViewById(R.id.action_icon);
        actionView = (TextView) hasViews.internalFindViewById(R.id.action_view);
        actionButton = (TextView) hasViews.internalFindViewById(R.id.btn_action);
        // Runs only after all four fields are assigned; any of them is null if its id is absent
        // from the layout.
        initViews();
    }

}
