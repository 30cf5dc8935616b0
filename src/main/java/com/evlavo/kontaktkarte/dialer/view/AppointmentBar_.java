/*
 * Gives AppointmentBar its views from the appointment_bar layout. Each constructor registers the
 * view as a listener on its own notifier. The first onFinishInflate inflates the layout, and the
 * notification that follows fills the three AppointmentView fields and runs setupViews. Until
 * onFinishInflate has been called, those fields stay unset.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentBar_
    extends AppointmentBar
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppointmentBar_(Context context) {
        super(context);
        init_();
    }

    public AppointmentBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppointmentBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public AppointmentBar_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated into this view a second time if
        // onFinishInflate is called again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.appointment_bar, this);
            // Notifying after inflation lets onViewChanged find the children by id. The superclass
            // callback runs only once they are bound.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current just long enough to register itself, then restores
        // the one that replaceNotifier returned.
        OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        appointmentThree = ((AppointmentView) hasViews.findViewById(R.id.appointment_three));
        appointmentTwo = ((AppointmentView) hasViews.findViewById(R.id.appointment_two));
        appointmentOne = ((AppointmentView) hasViews.findViewById(R.id.appointment_one));
        // setupViews runs only after all three fields are assigned. An id missing from the layout
        // leaves its field null.
        setupViews();
    }

}
