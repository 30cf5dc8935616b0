/*
 * Shows a JSON array of purpose objects as a list of text rows, one per element, using each
 * object's name as both the text and the accessibility description. Rows are inflated as
 * PurposeItemViewHolder instances and their text is styled for the given language. When the helper
 * check on the context passes, each bound row also gets focus targets that decide where focus goes
 * when it leaves the list. The constructor's focus fields choose those targets, with -1 meaning no
 * id was given.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.o;

import com.lansano.otpublishers.headless.cmp.ui.helper.f;
import com.evlavo.kontaktkarte.dialer.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ViewHolderAdapter;

public final class VendorPurposeAdapter extends ViewHolderAdapter {
    /**
     * May be null, which getItemCount treats as an empty list; the field is not final, so the
     * count follows whichever array it currently holds.
     */
    public JSONArray purposes;
    @NonNull
    public final String language;
    @NonNull
    public final Context context;
    /**
     * Redirect target for every row when hasFocusOverride is false; -1 falls back to
     * R.id.tv_btn_vl_confirm.
     */
    public final int firstFocusId;
    public final boolean hasFocusOverride;
    /**
     * Next-up focus id for the first row only; -1 leaves that row's up focus as it was.
     */
    public final int upFocusId;
    /**
     * With hasFocusOverride false, makes the last row's down focus point at itself, keeping focus
     * in the list.
     */
    public final boolean downFocusSelf;

    public VendorPurposeAdapter(@Nullable final JSONArray purposes, @NonNull final String language, @NonNull final Context context, final int firstFocusId, final boolean hasFocusOverride, final int upFocusId, final boolean downFocusSelf) {
        this.purposes = purposes;
        this.language = language;
        this.context = context;
        this.firstFocusId = firstFocusId;
        this.hasFocusOverride = hasFocusOverride;
        this.upFocusId = upFocusId;
        this.downFocusSelf = downFocusSelf;
    }

    @Override
    public int getItemCount() {
        return purposes == null ? 0 : purposes.length();
    }

    @Override
    @NonNull
    public o onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        return new PurposeItemViewHolder(Objects.requireNonNull(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ot_tv_vendor_details_purpose_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull final o holder, final int index) {
        final PurposeItemViewHolder viewHolder = (PurposeItemViewHolder) holder;
        final TextView purposeItemTextView = viewHolder.purposeText;
        try {
            // The position comes from the holder's g(), not the index argument. A missing name or
            // a bad position throws into the catch below, which logs the message and skips the
            // rest of the binding, including the focus setup.
            final JSONObject purposeObject = purposes.getJSONObject(viewHolder.g());
            final String purposeName = purposeObject.getString("name");

            purposeItemTextView.setText(purposeName);
            viewHolder.a.setContentDescription(purposeName);

            purposeItemTextView.setTextColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(
                    Color.DKGRAY, language));
            com.lansano.otpublishers.headless.cmp.ui.helper.d.g(
                    purposeItemTextView, language);


            applyFocusRedirects(viewHolder);

        } catch (Exception e) {
            com.lansano.otpublishers.headless.Internal.Helper.d.f(
                    "error while rendering purpose items in Vendor detail screen ",
                    e.getMessage(), "OneTrust");
        }
    }

    public void applyFocusRedirects(PurposeItemViewHolder viewHolder) {
        final View itemView = viewHolder.a;
        // If this check on the context fails, the method changes nothing on the row.
        if (com.lansano.otpublishers.headless.Internal.Helper.i.h0(context)) {
            if (!hasFocusOverride) {
                int redirectViewId = R.id.tv_btn_vl_confirm;
                // Example: with hasFocusOverride false and firstFocusId 7, the row redirects to 7;
                // with firstFocusId -1 it redirects to the confirm button instead.
                if(firstFocusId != -1) redirectViewId = firstFocusId;
                f.b(itemView, redirectViewId);
            } else
                f.b(itemView, itemView.getId());

            f.a(itemView, R.id.vl_focus_redirector);
            // Only the row at index 0 gets the up target. In a one-item list that same row also
            // takes the last-row rules below.
            if (viewHolder.g() == 0 && upFocusId != -1) {
                itemView.setNextFocusUpId(upFocusId);
            }
            // The last item decides where focus moves when leaving the list
            if (viewHolder.g() == purposes.length() - 1) {
                // With the override on, the down target comes from d.f(), and a -1 there falls
                // back to R.id.tv_btn_confirm. Without the override, down points at the row itself
                // only when downFocusSelf is set; otherwise it is left as it was.
                if (hasFocusOverride) {
                    int focusId = com.lansano.otpublishers.headless.cmp.ui.tv.d.f();
                    if(focusId != -1) itemView.setNextFocusDownId(focusId);
                    else itemView.setNextFocusDownId(R.id.tv_btn_confirm);
                } else if (downFocusSelf)
                    itemView.setNextFocusDownId(itemView.getId());
                // Whatever the flags, forward focus on the last row points back at itself.
                itemView.setNextFocusForwardId(itemView.getId());
            }

        }
    }
}
