/*
 * Shared click listener whose kind field selects one of three behaviours, casting the untyped host
 * and payload for that branch. Kind 0 logs the answer to a post-call question and then removes the
 * question view. Kind 1 either reports the stored index as the chosen item or forwards the click
 * to a wrapped listener. Any other kind serialises a JSON group into arguments and shows the
 * adapter's fragment. The index field is a question type, an item position or a parent position,
 * depending on kind.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.PostCallQuestionView;

import org.json.JSONObject;

public final class ClickHandler implements View.OnClickListener {
    public final Object host;
    public final int index;
    public final int kind;
    public final Object payload;

    public ClickHandler(Object host, int index, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        int i = kind;
        Object payload = this.payload;
        int index = this.index;
        Object host = this.host;
        switch (i) {
            case 0:
                BufferHolder bufferHolder = (BufferHolder) host;
                PostCallQuestionView questionView = (PostCallQuestionView) payload;
                BillingClientHolder handler = (BillingClientHolder) bufferHolder.handler;
                Context context = v.getContext();
                ConsentConfig config = (ConsentConfig) bufferHolder.config;
                JsonObjectBuilder params = new JsonObjectBuilder();
                // The question index becomes the type name, while the result name in this branch
                // is always built from code 2.
                params.put("type", QuestionNames.typeName(index));
                params.put("result", QuestionNames.resultName(2));
                // Event code 5 is sent with the params, context and consent config before the
                // question view is removed.
                handler.submit(TrackingEvents.create(5, params, context, config));
                bufferHolder.removeQuestion(questionView);
                break;
            case 1:
                ChoiceModeHolder outer = (ChoiceModeHolder) host;
                View.OnClickListener listener = (View.OnClickListener) payload;
                // Choice mode 2 sends the stored position to onItemChosen; every other mode
                // forwards the view to the wrapped listener.
                if (outer.choiceMode == 2) {
                    outer.onItemChosen(index);
                } else {
                    listener.onClick(v);
                }
                break;
            default:
                com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.k adapter = (com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.k) host;
                JSONObject group = (JSONObject) payload;
                androidx.fragment.app.m fragment = adapter.k;
                // A fragment that is already added is left alone, so no arguments are replaced and
                // show is not called again.
                if (fragment == null || !fragment.isAdded()) {
                    Bundle bundle = new Bundle();
                    // The whole group is stored as a string under SUBGROUP_ARRAY.
                    bundle.putString("SUBGROUP_ARRAY", group.toString());
                    // PARENT_POSITION is added only when the check on the children array returns
                    // false; optJSONArray gives null when the group has no children key.
                    if (!com.lansano.otpublishers.headless.Internal.Helper.b.V(group.optJSONArray("children"))) {
                        bundle.putInt("PARENT_POSITION", index);
                    }
                    androidx.fragment.app.m argumentsTarget = adapter.k;
                    if (argumentsTarget != null) {
                        argumentsTarget.setArguments(bundle);
                    }
                    com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.v detailsFragment = adapter.k;
                    if (detailsFragment != null) {
                        // Field a_4 is copied from the adapter's static field p before the
                        // fragment is shown.
                        detailsFragment.a_4 = com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.k.p;
                    }
                    if (detailsFragment != null) {
                        Context hostContext = adapter.d_3;
                        // The host context must be a FragmentActivity; any other context type
                        // throws ClassCastException here.
                        SupportFragmentManager manager = ((FragmentActivity) hostContext).o();
                        androidx.fragment.app.a transaction = new androidx.fragment.app.a(manager);
                        // The fragment is passed to l on the new transaction, and show is then
                        // called with the tag OT_PC_DETAILS.
                        transaction.l(detailsFragment);
                        detailsFragment.show(transaction, "OT_PC_DETAILS");
                    }
                }
        }
    }
}
