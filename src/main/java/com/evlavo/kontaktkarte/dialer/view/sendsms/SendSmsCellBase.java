/*
 * Header view of the SMS screen. It inflates send_sms_item_cell, keeps its three child views in a
 * ViewHolder, and on each updateViews clears and then refills the name and number from the
 * numberData field. The provider is fetched from the Hilt singleton component in the constructor,
 * except in the layout editor's preview, where it stays null. Subclasses supply the screen name
 * and fade layout.
 */
package com.evlavo.kontaktkarte.dialer.view.sendsms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;

import dagger.hilt.android.EntryPointAccessors;

import unnamed.Screens;
import unnamed.SingletonComponentImpl;

/**
 * Header cell of the SMS screen: the recipient's name and number. The number data comes from the
 * app's NumberDataProvider; subclasses name their screen and may hide the extra view.
 */
public abstract class SendSmsCellBase extends LinearLayout {

    protected NumberDataProvider numberDataProvider;
    protected NumberData numberData;
    protected final ViewHolder viewHolder;

    public SendSmsCellBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.send_sms_item_cell, this, true);
        viewHolder = new ViewHolder(this);
        // The Hilt lookup needs the running application, so it is skipped in preview, and
        // numberDataProvider stays null there.
        if (!isInEditMode()) {
            numberDataProvider = EntryPointAccessors.fromApplication(context, SingletonComponentImpl.class).numberDataProviderProvider.get();
        }
        // onReset can be overridden, and an override runs here before any subclass constructor
        // body has run.
        onReset();
    }

    protected abstract Screens.ScreenName getScreenName();

    protected abstract FadeLayout getFadeLayout();

    protected void onReset() {
        viewHolder.nameView.setText(null);
        viewHolder.numberView.setText(null);
    }

    /**
     * Shows the cached name, if any, above the number.
     */
    protected void updateViews() {
        // Clearing first means a null numberData leaves both views blank rather than keeping the
        // previous number.
        onReset();
        if (numberData == null) {
            return;
        }
        String name = numberData.getCachedName();
        viewHolder.nameView.setText(name);
        // A null or empty cached name hides the name row; for example, "" gives GONE.
        viewHolder.nameView.setVisibility(name == null || name.isEmpty() ? View.GONE : View.VISIBLE);
        viewHolder.numberView.setText(numberData.getPhoneNumber());
    }

    protected static final class ViewHolder {
        public final TextView nameView;
        public final TextView numberView;
        public final View extraView;

        ViewHolder(View root) {
            nameView = root.findViewById(R.id.name);
            numberView = root.findViewById(R.id.number);
            extraView = root.findViewById(R.id.extra_view);
        }
    }
}
