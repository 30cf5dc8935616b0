/*
 * Dagger module whose provider method returns the PendingRequestManager from getInstance(context).
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import de.evlavo.cdand.model.api.PendingRequestManager;

public class PendingRequestManagerModule {

  public PendingRequestManager providePendingRequestManager(Context context) {
    return PendingRequestManager.getInstance(context);
  }
}
