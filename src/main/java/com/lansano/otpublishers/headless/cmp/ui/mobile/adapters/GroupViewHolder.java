/*
 * Caches the thirteen child views of one group row so the adapter and the toggle listeners can
 * reach them without repeated lookups. The constructor resolves every view by id and casts it to
 * the widget type its field declares. It fails with a NullPointerException as soon as the inflated
 * layout lacks one of the ids. The three switches are the ones that ConsentToggleListener and
 * ParentToggleListener read, and recolour, by mode.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.Objects;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView iabIllustration;
    public final TextView consentText;
    public final TextView legitIntText;
    public final TextView alwaysActiveNonIab;
    public final TextView subGroupName;
    public final TextView vendorCount;
    public final TextView subGroupDesc;
    public final TextView alwaysActiveChild;
    /**
     * This is the consent switch, used by mode 0 of ConsentToggleListener and mode 1 of
     * ParentToggleListener.
     */
    public final SwitchCompat consentToggle;
    /**
     * This is the legitimate-interest switch, used by the default mode of ConsentToggleListener
     * and mode 0 of ParentToggleListener.
     */
    public final SwitchCompat legitIntToggle;
    /**
     * This is the non-IAB consent switch, used by mode 1 of ConsentToggleListener and the default
     * mode of ParentToggleListener.
     */
    public final SwitchCompat consentToggleNonIab;
    public final LinearLayout groupNameLayout;
    /**
     * Kept as a plain View with no cast, so any view type under that id is accepted.
     */
    public final View itemDivider;

    /**
     * Precondition: the view must come from a layout that contains all thirteen ids. Otherwise
     * construction throws, so a wrong layout shows up when the holder is created rather than when
     * a row is bound.
     */
    public GroupViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.view_iab_illustration);
        // requireNonNull turns a missing id into an immediate NullPointerException, because a null
        // would pass the cast unchanged and only fail on first use.
        Objects.requireNonNull(findViewById);
        // The cast throws ClassCastException if the id belongs to a different widget type, and the
        // same holds for every cast below.
        iabIllustration = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_consent);
        Objects.requireNonNull(findViewById2);
        consentText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_legit_Int);
        Objects.requireNonNull(findViewById3);
        legitIntText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.sub_group_name);
        Objects.requireNonNull(findViewById4);
        subGroupName = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.pc_details_group_vendor_count);
        Objects.requireNonNull(findViewById5);
        vendorCount = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.sub_group_desc);
        Objects.requireNonNull(findViewById6);
        subGroupDesc = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.alwaysActiveTextChild);
        Objects.requireNonNull(findViewById7);
        alwaysActiveChild = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.alwaysActiveText_non_iab);
        Objects.requireNonNull(findViewById8);
        alwaysActiveNonIab = (TextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.consent_toggle);
        Objects.requireNonNull(findViewById9);
        consentToggle = (SwitchCompat) findViewById9;
        View findViewById10 = view.findViewById(R.id.legitInt_toggle);
        Objects.requireNonNull(findViewById10);
        legitIntToggle = (SwitchCompat) findViewById10;
        View findViewById11 = view.findViewById(R.id.consent_toggle_non_iab);
        Objects.requireNonNull(findViewById11);
        consentToggleNonIab = (SwitchCompat) findViewById11;
        View findViewById12 = view.findViewById(R.id.item_divider);
        Objects.requireNonNull(findViewById12);
        itemDivider = findViewById12;
        View findViewById13 = view.findViewById(R.id.group_name_layout);
        Objects.requireNonNull(findViewById13);
        groupNameLayout = (LinearLayout) findViewById13;
    }
}
