package com.evlavo.kontaktkarte.dialer.detailpage.deeplink;

import androidx.activity.ComponentActivity;

import unnamed.OnContextAvailableListener;

/**
 * Calls the deep-link activity's injectMembers() when its context becomes available. It is
 * registered in the DeepLinkingActivity constructor.
 */
public final class DeepLinkContextListener implements OnContextAvailableListener {
  public final DeepLinkingActivity activity;

  public DeepLinkContextListener(DeepLinkingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(ComponentActivity context) {
    activity.injectMembers();
  }
}
