package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.detailpage.CommentSummaryLayout;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailTermsHintLayout;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Clicks in the detail page cards: kinds 0 (play) and 1 (activate caller ID) of the terms hint
 * open the app, where the onboarding runs; kind 5 expands or collapses the comment summary.
 */
public final class DetailCardClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DetailCardClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            CommentSummaryLayout layout = (CommentSummaryLayout) target;
            layout.expanded = !layout.expanded;
            layout.updateSummaryText();
        } else {
            DetailTermsHintLayout layout = (DetailTermsHintLayout) target;
            layout.activityTracker.tracker.logEvent(EventName.DETAIL_PAGE, kind == 0 ? AnalyticsEvent.CLICKED : AnalyticsEvent.ACTIVATED);
            Activity activity = (Activity) FragmentComponentManager.findActivity(layout.getContext());
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
