/*
 * Turns a tap on one of the terms slide's links into an ACTION_VIEW intent for a URL read from
 * string resources, and starts it through the slide's own context.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * The terms slide's links: kind 0 opens the terms of use, kind 1 the privacy policy.
 */
public final class TermsLinkClickListener implements View.OnClickListener {
    public final TermsSlideView termsView;
    public final int kind;

    public TermsLinkClickListener(TermsSlideView termsView, int kind) {
        this.termsView = termsView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0, not only 1, opens the privacy policy URL.
        String url = termsView.getResources().getString(kind == 0 ? R.string.slideshow_terms_url : R.string.slideshow_privacy_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The platform requires this flag when the context that starts the activity is not itself
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        termsView.getContext().startActivity(intent);
    }
}
