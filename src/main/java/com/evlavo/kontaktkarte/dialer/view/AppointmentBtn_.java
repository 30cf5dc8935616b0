/*
 * Gives AppointmentView its views from the appointment_button layout. During construction the view
 * registers on its own notifier and fetches the PreferenceStore into controller. The first
 * onFinishInflate inflates the layout and triggers onViewChanged. That binds the date, weekday and
 * start-time text views and attaches the click listener. controller is available from construction
 * on, but the text views exist only after inflation.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentBtn_
    extends AppointmentView
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppointmentBtn_(Context context) {
        super(context);
        init_();
    }

    public AppointmentBtn_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppointmentBtn_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public AppointmentBtn_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice or binding again on a repeated
        // onFinishInflate.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.appointment_button, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned while the view is still being constructed, before any layout is inflated, using
        // the view's own context.
        controller = PreferenceStore.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        dateView = ((TextView) hasViews.findViewById(R.id.date));
        weekDayView = ((TextView) hasViews.findViewById(R.id.weekDay));
        startTimeView = ((TextView) hasViews.findViewById(R.id.startTime));
        int id = R.id.appointmentBtn;
        // The button is optional. Without an appointmentBtn child no click listener is attached,
        // and when present the listener is given this view.
        View appButton = hasViews.findViewById(id);
        if (appButton != null) {
            appButton.setOnClickListener(new AppointmentButtonClickListener(this));
        }
    }

}
