/*
 * Keeps a shared map of selected purposes in step with one row's check box. A check adds the row's
 * id and name to the map in the adapter's field h, and an uncheck removes the id. After either
 * change, the fragment in the adapter's field e is pointed at that same map and the change is
 * logged.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.n;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.v;

import java.util.HashMap;
import java.util.Objects;

public final class PurposeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @NonNull
    public final FilterViewHolder viewHolder;
    @NonNull
    public final n adapter;
    @NonNull
    public final String purposeId;
    @NonNull
    public final String purposeName;


    public PurposeCheckedListener(
            @NonNull final FilterViewHolder viewHolder,
            @NonNull final n adapter,
            @NonNull final String purposeId,
            @NonNull final String purposeName) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.purposeId = purposeId;
        this.purposeName = purposeName;
    }

    @Override
    public void onCheckedChanged(
            final CompoundButton compoundButton,
            final boolean isSelected) {

        // The adapter's field e is cast to v on every change, so it must hold a v whenever the box
        // is toggled.
        final v purposeFragment = (v) adapter.e;

        // The state is read from the holder's check box, not from the isSelected argument.
        if (viewHolder.purposeCheckBox.isChecked()) {
            // Skipping ids already present keeps a repeated check from overwriting the name or
            // logging twice; in that case the fragment is not reassigned either.
            if (!((HashMap) adapter.h).containsKey(purposeId)) {
                ((HashMap) adapter.h).put(Objects.requireNonNull(purposeId), Objects.requireNonNull(purposeName));
                // The fragment gets a reference to the adapter's map itself, so later edits
                // through either side are seen by both.
                purposeFragment.e = (HashMap) adapter.h;
                OTLogger.c("OneTrust", 4, "Purposes Added : " + purposeId);
            }
        } else {
            ((HashMap) adapter.h).remove(purposeId);
            // Removing an absent id leaves the map unchanged, but the fragment is still reassigned
            // and a removal is still logged.
            purposeFragment.e = (HashMap) adapter.h;
            OTLogger.c("OneTrust", 4, "Purposes Removed : " + purposeId);
        }
    }
}
