/*
 * Reacts to any change of one of a group row's three switches, whether from a user or from a call
 * to setChecked. It reads the group's "groupId" from the row's JSON, records the new state through
 * the adapter's headless SDK, sends a ConsentUpdate to the adapter's event listener, and then
 * recolours the switch. Each instance is bound to one row holder, one group object and one mode,
 * all fixed at construction. The adapter therefore has to attach a separate listener to each
 * switch, with the matching mode. The SDK, context, event listener and colours are all read from
 * the shared adapter on each change.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.lansano.otpublishers.headless.Internal.Helper.AlignmentParser;
import com.lansano.otpublishers.headless.Internal.Helper.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConsentUpdate;

public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {

    // mode 0: consent toggle, 1: non-IAB consent toggle, otherwise: legitimate interest toggle

    public final OTPCDetailsAdapter adapter;
    public final GroupViewHolder holder;
    public final JSONObject group;
    public final int mode;

    public ConsentToggleListener(int mode, GroupViewHolder holder, OTPCDetailsAdapter adapter, JSONObject group) {
        this.mode = mode;
        this.group = group;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // This is read once before the switch so all three branches pass the same text colour.
        // Only the final colour argument depends on isChecked.
        String switchOnOffToggleTextColor = adapter.switchOnOffToggleTextColor;
        switch (mode) {

            case 0:
                SwitchCompat consentToggle = holder.consentToggle;
                try {
                    // getString throws JSONException when "groupId" is absent. That skips the SDK
                    // update, the event and the recolouring, and the switch shows its new checked
                    // state with its old colours.
                    String groupId = group.getString("groupId");
                    adapter.headlessSdk.updatePurposeConsent(groupId, isChecked);
                    // Both consent branches build the event with first argument 7, while the
                    // legitimate-interest branch uses 11. Status is encoded as 1 for checked and 0
                    // for unchecked.
                    ConsentUpdate consentUpdate = new ConsentUpdate(7, 1);
                    consentUpdate.groupId = groupId;
                    consentUpdate.status = isChecked ? 1 : 0;
                    AlignmentParser.sendEvent(consentUpdate, adapter.eventListener);
                } catch (JSONException e3) {
                    LogHelper.logError("Error while updating consent status ", e3.getMessage(), "OTPCDetailsAdapter");
                    // Returning rather than breaking keeps the colour call from running for a
                    // change whose handling failed.
                    return;
                }

                // Example: checking the switch passes adapter.toggleOnColor, and unchecking it
                // passes adapter.toggleOffColor.
                AlignmentParser.setSwitchColors(adapter.context, consentToggle, switchOnOffToggleTextColor, isChecked? adapter.toggleOnColor : adapter.toggleOffColor);
                break;

            case 1:
                SwitchCompat consentToggleNonIab = holder.consentToggleNonIab;

                try {
                    // These are the same steps as mode 0; only the switch that gets recoloured
                    // differs.
                    String groupId = group.getString("groupId");
                    adapter.headlessSdk.updatePurposeConsent(groupId, isChecked);
                    ConsentUpdate consentUpdate = new ConsentUpdate(7, 1);
                    consentUpdate.groupId = groupId;
                    consentUpdate.status = isChecked ? 1 : 0;
                    AlignmentParser.sendEvent(consentUpdate, adapter.eventListener);
                } catch (JSONException e3) {
                    LogHelper.logError("Error while updating consent status ", e3.getMessage(), "OTPCDetailsAdapter");
                    return;
                }

                AlignmentParser.setSwitchColors(adapter.context, consentToggleNonIab, switchOnOffToggleTextColor, isChecked? adapter.toggleOnColor : adapter.toggleOffColor);
                break;

            default:
                SwitchCompat legitIntToggle = holder.legitIntToggle;
                try {
                    String groupId = group.getString("groupId");
                    adapter.headlessSdk.updatePurposeLegitInterest(groupId, isChecked);
                    ConsentUpdate consentUpdate = new ConsentUpdate(11, 1);
                    consentUpdate.groupId = groupId;
                    consentUpdate.status = isChecked ? 1 : 0;
                    AlignmentParser.sendEvent(consentUpdate, adapter.eventListener);
                } catch (JSONException e2) {
                    // The log text says "LI status" here, which tells legitimate-interest failures
                    // apart from the consent failures logged above.
                    LogHelper.logError("Error while updating LI status ", e2.getMessage(), "OTPCDetailsAdapter");
                    return;
                }

                AlignmentParser.setSwitchColors(adapter.context, legitIntToggle, switchOnOffToggleTextColor, isChecked? adapter.toggleOnColor : adapter.toggleOffColor);
                break;
        }
    }
}
