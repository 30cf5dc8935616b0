package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.rateapp.PostCallRateAppAskView;

/**
 * Button of the rate-app prompt: 0 positive, 1 negative, 2 remind me; an unset action does
 * nothing.
 */
public final class RateClickListener implements View.OnClickListener {
    public final PostCallRateAppAskView view;
    public final int kind;

    public RateClickListener(PostCallRateAppAskView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        RateAction action = kind == 0 ? view.positiveAction : kind == 1 ? view.negativeAction : view.remindAction;
        if (action != null) {
            action.run();
        }
    }
}
