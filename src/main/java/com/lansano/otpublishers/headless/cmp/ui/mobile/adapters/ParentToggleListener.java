/*
 * Handles clicks on a group's switches by passing three things to
 * OTPCDetailsAdapter.updateParentStatus: the group's "parent" id, its own "groupId", and the
 * switch's current checked state. Each instance is fixed to one row, one group and one mode. As a
 * click listener it is not triggered by setChecked, unlike ConsentToggleListener.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters;

import android.view.View;

import com.lansano.otpublishers.headless.Internal.Helper.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParentToggleListener implements View.OnClickListener {

    public final OTPCDetailsAdapter adapter;
    public final GroupViewHolder holder;
    public final JSONObject group;
    /**
     * Mode numbering differs from ConsentToggleListener. Here 0 is legitimate interest, 1 is
     * consent, and any other value is non-IAB consent.
     */
    public final int mode;

    public ParentToggleListener(int mode, GroupViewHolder holder, OTPCDetailsAdapter adapter, JSONObject group) {
        this.mode = mode;
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // isChecked is read at click time, and a CompoundButton toggles itself before calling its
        // click listener, so each branch passes the state after the click.
        switch (mode) {

            case 0:
                try {
                    //legitimate interest toggle
                    String parentId = group.getString("parent");
                    // optString substitutes an empty string when "groupId" is missing. A missing
                    // "parent", by contrast, makes getString throw, and the click is then only
                    // logged.
                    String childId = group.optString("groupId","");
                    // The last argument is true only in this legitimate-interest branch and false
                    // in both consent branches.
                    adapter.updateParentStatus(parentId,childId,holder.legitIntToggle.isChecked(),true);
                } catch (JSONException e) {
                    LogHelper.logError("Error while updating parent status ", e.getMessage(), "OTPCDetailsAdapter");
                }
                break;

            case 1:
                try {
                    //consent toggle
                    String parentId = group.getString("parent");
                    String childId = group.optString("groupId","");
                    adapter.updateParentStatus(parentId,childId,holder.consentToggle.isChecked(),false);
                } catch (JSONException e) {
                    LogHelper.logError("Error while setting parent status ", e.getMessage(), "OTPCDetailsAdapter");
                }
                break;

            default:
                try {
                    //non-IAB consent toggle
                    String parentId = group.getString("parent");
                    String childId = group.optString("groupId","");
                    adapter.updateParentStatus(parentId,childId,holder.consentToggleNonIab.isChecked(),false);
                } catch (JSONException e) {
                    LogHelper.logError("Error while setting parent status ", e.getMessage(), "OTPCDetailsAdapter");
                }
                break;
        }
    }
}
