package com.evlavo.kontaktkarte.dialer.view.interceptor;

import android.content.Context;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Content of the interceptor for a number that takes online bookings; its icon opens the booking
 * page.
 */
public class BookingInterceptorView extends LinearLayout {

    public BookingInterceptorView(Context context) {
        super(context);
        inflate(context, R.layout.view_interceptor_booking, this);
    }

    public void setIconClickListener(OnClickListener listener) {
        findViewById(R.id.booking_icon).setOnClickListener(listener);
    }
}
