/*
 * Screen for writing an SMS reply to the phone number passed in the intent extra that createIntent
 * sets. A two-column grid lists eight canned replies. Tapping one records it in selectedReasons
 * and appends its text to the message field, which the user can also edit freely. The send button
 * stays disabled while the field is empty. Sending goes through SmsSender, and only an APP result
 * tracks each chosen reply and the send itself and then closes the screen; finish() hides the
 * keyboard first.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import android.text.TextUtils;

import unnamed.ActivitySendSmsBinding;
import unnamed.AnalyticsTracker;
import unnamed.GridDividerDecoration;
import unnamed.SimpleTextWatcher;
import unnamed.SmsIntents;
import unnamed.Tracking;
import unnamed.TrackingValue;

public class SendSmsActivity extends Hilt_SendSmsActivity {

    /**
     * EnumSet drops repeated taps on the same reply and iterates in enum declaration order, not
     * tap order, so each reply is tracked at most once per send.
     */
    private final EnumSet<SmsReply> selectedReasons = EnumSet.noneOf(SmsReply.class);
    NumberDataProvider numberDataProvider;
    InputMethodManager inputMethodManager;
    private ActivitySendSmsBinding binding;
    private String phoneNumber;
    AnalyticsTracker analytics;

    public static void closeActivity(SendSmsActivity activity, View view) {
        activity.finish();
    }

    public static void onSendClicked(SendSmsActivity activity, View view) {
        activity.sendSms();
    }

    private void enableSendButton() {
        // 255 is full opacity; the disabled state below uses 136, about 53% of it, so the icon
        // looks dimmed.
        binding.sendButton.setImageAlpha(255);
        binding.sendButton.setEnabled(true);
    }

    private void disableSendButton() {
        binding.sendButton.setImageAlpha(136);
        binding.sendButton.setEnabled(false);
    }

    private void setupViews() {
        binding.toolbar.title.setText(R.string.send_sms_title);

        // Null when the intent lacks the extra; createIntent writes the same key.
        phoneNumber = getIntent().getStringExtra("keyPhoneNumber");
        binding.phoneNumberHeader.setPhoneNumber(phoneNumber);

        // Two spans for eight replies give four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 2);
        binding.replyList.setLayoutManager(layoutManager);
        binding.replyList.addItemDecoration(new GridDividerDecoration(this, R.drawable.reply_grid_divider, layoutManager.getSpanCount()));
        binding.replyList.setAdapter(new ReplyAdapter());

        binding.messageInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the text, even after replies were appended,
                // disables sending again.
                if (TextUtils.isEmpty(binding.messageInput.getText())) {
                    disableSendButton();
                } else {
                    enableSendButton();
                }
            }
        });

        binding.toolbar.closeButton.setOnClickListener(view -> closeActivity(this, view));
        binding.sendButton.setOnClickListener(view -> onSendClicked(this, view));

        // The watcher only fires on changes, so the initial empty state has to be set here.
        disableSendButton();
    }

    public static Intent createIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, SendSmsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra("keyPhoneNumber", phoneNumber);
        return intent;
    }

    private void sendSms() {
        SmsIntents.Result smsState = SmsSender.send(this, binding.messageInput.getText().toString(), phoneNumber);
        // Any other result leaves the screen open and keeps selectedReasons for a later attempt.
        if (SmsIntents.Result.APP.equals(smsState)) {
            sendSelectedReasons();
        }
    }

    private void sendSelectedReasons() {
        for (SmsReply smsReply : selectedReasons) {
            analytics.trackSmsReply(smsReply);
        }
        // Cleared before finishing so the same selections are not tracked twice.
        selectedReasons.clear();

        analytics.trackSmsSent();
        finish();
    }

    @Override
    public void finish() {
        // Uses binding, so finish() relies on onCreate having inflated the layout.
        inputMethodManager.hideSoftInputFromWindow(binding.messageInput.getWindowToken(), 0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivitySendSmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }

    class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This list order, not the enum order, sets the grid. With two spans, positions 0 and 1
         * fill the first row, so the rows read BUSY/I_CALL_BACK_LATER, AT_WORK/I_CALL_BACK_IN_5,
         * AT_SCHOOL/I_CALL_BACK_TONIGHT, URGENT/CALL_ME_BACK. That puts the status replies on the
         * left and the call-back ones on the right.
         */
        private final List<SmsReply> reasons = Arrays.asList(SmsReply.BUSY, SmsReply.I_CALL_BACK_LATER,
                SmsReply.AT_WORK, SmsReply.I_CALL_BACK_IN_5, SmsReply.AT_SCHOOL, SmsReply.I_CALL_BACK_TONIGHT,
                SmsReply.URGENT, SmsReply.CALL_ME_BACK);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // inflated item view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sms_reply, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast requires the root view of item_sms_reply to be a TextView.
            TextView view = (TextView) holder.itemView;
            view.setText(getReasonText(position));
            // The click reads the holder's position when tapped instead of capturing position, so
            // a recycled holder reports the item it currently shows.
            view.setOnClickListener(__ -> onItemClick(holder));
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }

        private void onItemClick(RecyclerView.ViewHolder holder) {
            int position = holder.getBindingAdapterPosition();
            selectedReasons.add(reasons.get(position));
            appendText(getReasonText(position));
        }

        private void appendText(String text) {
            EditText editText = binding.messageInput;
            // A space separates appended replies: with "Hi" in the field, appending text T gives
            // "Hi T", while an empty field gets T alone.
            if (!TextUtils.isEmpty(editText.getText())) {
                editText.append(" ");
            }

            editText.append(text);
            // Moves the cursor to the end so further typing continues after the appended reply.
            editText.setSelection(editText.getText().length());
        }

        private String getReasonText(int position) {
            return getResources().getString(reasons.get(position).getResId());
        }
    }

    /**
     * Each reply is tracked with the key DETAIL and its constant name as value, so AT_WORK is sent
     * as "AT_WORK"; resId points to its display string.
     */
    public enum SmsReply implements TrackingValue {
        BUSY(R.string.sms_reply_busy),
        AT_WORK(R.string.sms_reply_at_work),
        AT_SCHOOL(R.string.sms_reply_at_school),
        URGENT(R.string.sms_reply_urgent),
        I_CALL_BACK_LATER(R.string.sms_reply_call_back_later),
        I_CALL_BACK_IN_5(R.string.sms_reply_call_back_in_5),
        I_CALL_BACK_TONIGHT(R.string.sms_reply_call_back_tonight),
        CALL_ME_BACK(R.string.sms_reply_call_me_back);

        private final int resId;

        SmsReply(int resId) {
            this.resId = resId;
        }

        @Override
        public Tracking.Key getKey() {
            return Tracking.Key.DETAIL;
        }

        @Override
        public String getValue() {
            return name();
        }

        int getResId() {
            return resId;
        }
    }
}
