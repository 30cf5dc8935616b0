/*
 * Holds the text, check box and card views of one filter row, found by id once when the row view
 * is passed in, so binding code can reach them directly.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.o;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.Objects;

public final class FilterViewHolder extends o {
    @NonNull
    public final TextView purposeText;
    @NonNull
    public final CheckBox purposeCheckBox;
    @NonNull
    public final LinearLayout itemCard;

    public FilterViewHolder(@NonNull final View itemView) {
        super(itemView);
        // Each lookup goes through requireNonNull, so a layout missing any of these ids fails here
        // with a NullPointerException instead of later during binding.
        purposeText = Objects.requireNonNull(itemView.findViewById(R.id.ot_tv_filter_purpose));
        purposeCheckBox = Objects.requireNonNull(itemView.findViewById(R.id.ot_tv_filter_item_cb));
        itemCard = Objects.requireNonNull(itemView.findViewById(R.id.ot_tv_filter_item_card));
    }
}
