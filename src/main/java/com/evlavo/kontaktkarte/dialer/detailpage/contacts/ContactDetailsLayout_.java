/*
 * Subclass of ContactDetailsLayout that supplies its helper and view fields. Each constructor runs
 * init, which swaps in this view's own notifier, registers the view as a listener and takes the
 * shared ContactActionHelper_ instance. On the first onFinishInflate the card layout is inflated
 * into this view, and the notification calls onViewChanged, which binds recyclerView before the
 * parent's onFinishInflate runs.
 */
package com.evlavo.kontaktkarte.dialer.detailpage.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.ContactActionHelper_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactDetailsLayout_
        extends ContactDetailsLayout
        implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

    public ContactDetailsLayout_(Context context) {
        super(context);
        init();
    }

    public ContactDetailsLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactDetailsLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the card layout again and
        // adding duplicate children.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.list_card_layout, this);
            viewRegistry.notifyViewChanged((HasViews) this);
        }
        // This runs after binding, so the parent's onFinishInflate already sees recyclerView
        // assigned.
        super.onFinishInflate();
    }

    private void init() {
        // Listeners registered during injection go to this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewRegistry);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        contactActionHelper = ContactActionHelper_.getInstance_(getContext());
        // Restoring the earlier notifier sends registrations made later by other views to their
        // own notifier, not this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the inflated layout has no recycler_view id, so the field
        // would then stay null.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
    }

}
