/*
 * A list preference whose choices come from DarkModeOptions and which only opens for premium
 * users. After super.a0 runs, a0 takes the entries-and-values pair built from v().getResources()
 * and passes its first array to h1 and its second to i1. e0 checks BillingUtil.isPremium and
 * either launches the upsell or calls super.e0. setDependencies must run before e0, because e0
 * reads both fields.
 */
package com.evlavo.kontaktkarte.dialer.controller.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.preference.ListPreference;

import billing.BillingHelper;

import com.evlavo.kontaktkarte.dialer.util.billing.BillingUtil;

import theme.DarkModeOptions;

import upsell.UpsellLauncher;

public class DarkModePreference extends ListPreference
{
    private UpsellLauncher upsellLauncher;
    private BillingHelper billingHelper;

    public DarkModePreference(Context context) {
        super(context);
    }

    public DarkModePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DarkModePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DarkModePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void a0()
    {
        super.a0();

        // Both arrays come from one call, so their order and length stay paired.
        Pair<CharSequence[], CharSequence[]> entries = DarkModeOptions.getEntriesAndValues(v().getResources());
        h1(entries.first);
        i1(entries.second);
    }

    @Override
    protected void e0()
    {
        // without the billing check passing, the upsell is shown instead of the option list
        if(!BillingUtil.isPremium(billingHelper))
        {
            upsellLauncher.launch();
        }
        else
        {
            super.e0();
        }
    }

    /**
     * Both fields stay null until this is called.
     */
    public void setDependencies(UpsellLauncher upsellLauncher, BillingHelper billingHelper)
    {
        this.upsellLauncher = upsellLauncher;
        this.billingHelper = billingHelper;
    }
}
