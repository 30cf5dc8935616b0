package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Explanation screen "gb3": asks the user to make the app the call-screening app (the role is
 * requested by MainActivity on RequestEvent 224). Offered once: either answer skips it afterwards.
 */
public class CallScreeningFragment extends BaseFragment {

    @Override
    public String getName() {
        return "gb3";
    }

    @Override
    public void setUpContent() {
        explanationBinding.title.setText(R.string.call_screening_title);
        explanationBinding.message.setText(R.string.call_screening_message);
        ((android.widget.ImageView) explanationBinding.image).setImageResource(R.drawable.caller_id_permissions);
        ((android.widget.Button) explanationBinding.positiveButton).setText(R.string.call_screening_positive_btn);
        setNegativeButtonText(R.string.missing_permission_hint_button_not_now);
    }

    @Override
    public void onConfirm() {
        // The role result makes MainActivity show the next screen.
        explanationScreenManager.skippedScreens.add("gb3");
        eventBus.post(new RequestEvent(224));
    }

    @Override
    public void completePage() {
        explanationScreenManager.skippedScreens.add("gb3");
        onPageCompleted("gb3");
    }
}
