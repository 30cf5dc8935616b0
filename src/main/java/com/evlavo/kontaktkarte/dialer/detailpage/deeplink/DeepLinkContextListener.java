/*
 * Calls DeepLinkingActivity.injectMembers once the activity has a context, a second route
 * alongside the listener the base activity registers.
 */
package com.evlavo.kontaktkarte.dialer.detailpage.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DeepLinkContextListener implements OnContextAvailableListener {
  public final DeepLinkingActivity activity;

  public DeepLinkContextListener(DeepLinkingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectMembers();
  }
}
