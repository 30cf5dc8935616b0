/*
 * A message-screen cell that takes a raw phone number, turns it into number data through the
 * inherited provider and refreshes its views. It supplies no fade layout, and it hides its extra
 * view each time the base class resets.
 */
package com.evlavo.kontaktkarte.dialer.view.sendsms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.view.FadeLayout;

import unnamed.Screens;

public class SendSmsItemCell extends SendSmsCellBase {

    public SendSmsItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Screens.ScreenName getScreenName() {
        return Screens.ScreenName.MESSAGE_SCREEN;
    }

    @Override
    protected FadeLayout getFadeLayout() {
        return null;
    }

    @Override
    protected void onReset() {
        super.onReset();
        // This runs after the base reset, so the extra view ends up hidden whatever that reset
        // did.
        viewHolder.extraView.setVisibility(View.GONE);
    }

    public void setPhoneNumber(String phoneNumber) {
        // This is assigned before updateViews so the refresh sees the new number.
        numberData = numberDataProvider.createNumberData(phoneNumber);
        updateViews();
    }
}
