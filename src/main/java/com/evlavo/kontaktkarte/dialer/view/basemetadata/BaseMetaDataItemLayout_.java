/*
 * Subclass of BaseMetaDataItemLayout that builds one metadata row and binds its child views.
 * Constructors call init, which registers this view as a listener on its own registry and then
 * restores the earlier notifier. The first onFinishInflate inflates base_meta_data_item_layout
 * into this view and notifies the registry. That calls onViewChanged, which fills rootLayout,
 * actionIcon and actionView before the parent's onFinishInflate runs. The create factory lets code
 * build a row without XML.
 */
package com.evlavo.kontaktkarte.dialer.view.basemetadata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseMetaDataItemLayout_
        extends BaseMetaDataItemLayout
        implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

    public BaseMetaDataItemLayout_(Context context) {
        super(context);
        init();
    }

    public BaseMetaDataItemLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseMetaDataItemLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Without XML inflation nothing calls onFinishInflate, so create calls it directly; skipping
     * it would leave the row empty and the three view fields null.
     */
    public static BaseMetaDataItemLayout create(Context context) {
        BaseMetaDataItemLayout_ view = new BaseMetaDataItemLayout_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the row layout again and adding a duplicate
        // set of children.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.base_meta_data_item_layout, this);
            viewRegistry.notifyViewChanged((HasViews) this);
        }
        // The parent's onFinishInflate runs after binding, so rootLayout, actionIcon and
        // actionView are already assigned there.
        super.onFinishInflate();
    }

    private void init() {
        // Listeners registered during injection go to this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewRegistry);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The earlier notifier is put back so only this view's registration lands in its registry.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when base_meta_data_item_layout lacks that id, and the field then
        // stays null.
        rootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.root_layout);
        actionIcon = (ImageView) hasViews.internalFindViewById(R.id.action_icon);
        actionView = (TextView) hasViews.internalFindViewById(R.id.action_view);
    }

}
