package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a remote contact's link from ExternalContactView: kind 0 its website, kind 1 its profile
 * page. Both show the URI with ACTION_VIEW.
 */
public final class UriClickListener implements View.OnClickListener {
    public final View view;
    public final Uri uri;
    public final int kind;

    public UriClickListener(View view, Uri uri, int kind) {
        this.view = view;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
