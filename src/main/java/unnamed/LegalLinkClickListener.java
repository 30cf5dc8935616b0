/*
 * Click listener that opens a raw-text dialog through the host fragment: kind 0 shows the terms
 * and conditions, and any other kind shows the privacy policy.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evlavo.kontaktkarte.dialer.R;

public final class LegalLinkClickListener implements View.OnClickListener {
    public final Fragment host;
    public final int kind;

    public LegalLinkClickListener(Fragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Fragment host = this.host;
        switch (i) {
            case 0:
                // The child fragment manager ties the dialog to the host fragment rather than to
                // its activity.
                DialogHelper.showRawTextDialog(host.getChildFragmentManager(), R.raw.terms_and_conditions);
                break;
            default:
                DialogHelper.showRawTextDialog(host.getChildFragmentManager(), R.raw.privacy_policy_cdand);
        }
    }
}
