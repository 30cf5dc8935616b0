/*
 * Calls DetailPageActivity.injectMembers when the activity reports that a context is available,
 * which is how the activity gets its dependencies filled in.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DetailPageContextListener implements OnContextAvailableListener {
  public final DetailPageActivity activity;

  public DetailPageContextListener(DetailPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectMembers();
  }
}
