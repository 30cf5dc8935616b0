/*
 * Binds a reservation search cell to its layout and exposes its single text view. Construction
 * injects the preference store and registers the view with a private notifier. onFinishInflate
 * inflates the layout once and fires the notifier so onViewChanged can set textReservation. Until
 * then this class does not set textReservation.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;

public final class SearchCellReservation_
    extends SearchCellReservationBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SearchCellReservation_(Context context) {
        super(context);
        init();
    }

    public SearchCellReservation_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchCellReservation_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SearchCellReservation_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.search_cell_reservation, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The former notifier is saved and put back at the end of init, so only this view's
        // registration uses the new one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preferenceStore = PreferenceStore.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no textReservation view; a view of another type makes the cast
        // throw.
        textReservation = ((TextView) hasViews.findViewById(R.id.textReservation));
    }

}
