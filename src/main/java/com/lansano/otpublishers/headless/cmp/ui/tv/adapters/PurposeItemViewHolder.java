/*
 * Holds the single text view of one purpose row, found by id once; requireNonNull makes
 * construction throw if the layout lacks that id.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.o;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.Objects;

public final class PurposeItemViewHolder extends o {
    @NonNull
    public final TextView purposeText;

    public PurposeItemViewHolder(@NonNull final View itemView) {
        super(itemView);
        purposeText = Objects.requireNonNull(itemView.findViewById(R.id.tv_vd_purpose_item));
    }
}
