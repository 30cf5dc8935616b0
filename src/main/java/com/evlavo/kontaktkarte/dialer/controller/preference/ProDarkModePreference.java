/*
 * A dark mode list preference gated by the billing state: its Y override passes a pro badge layout
 * to C0 and the two label arrays from DarkModeLabels to f1 and g1, and its c0 runs the inherited
 * c0 only for pro users, asking the dark mode controller for an upgrade prompt otherwise.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.preference.ListPreference;

import billing.BillingState;

import com.evlavo.kontaktkarte.dialer.util.billing.BillingChecks;

import res.R;

import theme.DarkModeLabels;

import ui.DarkModeController;

public class ProDarkModePreference extends ListPreference {
    private DarkModeController darkModeController;
    /**
     * Both fields stay null until setControllers is called, and c0 reads them directly, so that
     * call has to come first.
     */
    private BillingState billingState;

    public ProDarkModePreference(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ProDarkModePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProDarkModePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProDarkModePreference(Context context) {
        super(context);
    }

    @Override
    public void Y() {
        super.Y();
        C0(R.layout.preference_pro_badge);
        Pair<CharSequence[], CharSequence[]> pair = DarkModeLabels.createEntries(t().getResources());

        f1(pair.first);
        g1(pair.second);
    }

    @Override
    protected void c0() {
        if (!BillingChecks.isPro(billingState)) {
            darkModeController.promptUpgrade();
        } else {
            super.c0();
        }
    }

    public void setControllers(DarkModeController controller, BillingState state) {
        this.darkModeController = controller;
        this.billingState = state;
    }
}
