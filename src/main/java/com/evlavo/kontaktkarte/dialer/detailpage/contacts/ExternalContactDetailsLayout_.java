/*
 * Subclass of ExternalContactDetailsLayout that fills in its action helper and list field.
 * Construction goes through init, which points the static notifier at this view's registry just
 * long enough to register itself and take the ContactActionHelper_ instance. The first
 * onFinishInflate inflates list_card_layout as children of this view. It then fires the registry,
 * whose callback onViewChanged looks up recyclerView, and only after that calls the parent's
 * onFinishInflate.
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

public final class ExternalContactDetailsLayout_
        extends ExternalContactDetailsLayout
        implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

    public ExternalContactDetailsLayout_(Context context) {
        super(context);
        init();
    }

    public ExternalContactDetailsLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExternalContactDetailsLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Guarded by the flag, the inflate and the binding happen once even if onFinishInflate is
        // called again.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.list_card_layout, this);
            viewRegistry.notifyViewChanged((HasViews) this);
        }
        // Called last so that code in the parent's onFinishInflate can rely on recyclerView and
        // contactActionHelper being set.
        super.onFinishInflate();
    }

    private void init() {
        // Listeners registered during injection go to this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewRegistry);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        contactActionHelper = ContactActionHelper_.getInstance_(getContext());
        // Putting the earlier notifier back keeps this view's registry from collecting listeners
        // of views built afterwards.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Gives null if list_card_layout has no view with the recycler_view id.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
    }

}
