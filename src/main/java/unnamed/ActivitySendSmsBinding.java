/*
 * Inflates the SMS-sending layout and checks its five required children in order, throwing with
 * the name of the first missing id; the toolbar is wrapped in its own nested binding, while the
 * other children are kept as plain views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.sendsms.SendSmsItemCell;

/**
 * Binding of activity_send_sms: toolbar, recipient header, reply grid, message input, send button.
 */
public final class ActivitySendSmsBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * A nested binding built from the toolbar view by SmsToolbarBinding.bind, so the toolbar's
     * children are reached through it rather than through this class.
     */
    public final SmsToolbarBinding toolbar;
    public final SendSmsItemCell phoneNumberHeader;
    public final RecyclerView replyList;
    public final EditText messageInput;
    public final ImageView sendButton;

    public ActivitySendSmsBinding(LinearLayout rootView, SmsToolbarBinding toolbar, SendSmsItemCell phoneNumberHeader,
                                  RecyclerView replyList, EditText messageInput, ImageView sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.phoneNumberHeader = phoneNumberHeader;
        this.replyList = replyList;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySendSmsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_send_sms, null, false);
        // id follows the lookup in progress, so the final throw names the view that was not found.
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.phone_number_header;
            SendSmsItemCell header = ViewBindings.findChildViewById(root, id);
            if (header != null) {
                id = R.id.reply_list;
                RecyclerView replyList = ViewBindings.findChildViewById(root, id);
                if (replyList != null) {
                    id = R.id.message_input;
                    EditText messageInput = ViewBindings.findChildViewById(root, id);
                    if (messageInput != null) {
                        id = R.id.send_button;
                        ImageView sendButton = ViewBindings.findChildViewById(root, id);
                        if (sendButton != null) {
                            // The nested toolbar binding is built only after all five lookups
                            // succeed, and the root must be a LinearLayout or the cast fails.
                            return new ActivitySendSmsBinding((LinearLayout) root, SmsToolbarBinding.bind(toolbar),
                                    header, replyList, messageInput, sendButton);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups found nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
