/*
 * Reads the app's own package version name once, at construction, and parses it into a
 * SemanticVersion. isSupported then answers whether that version is at least a given one.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.AppLogger;
import unnamed.ValueUnwrapper;

public class BaseVersionService {

  protected Context mContext;
  private SemanticVersion mAppVersion;

  public BaseVersionService(Context context) {
    this.mContext = context;

    try {
      // The helper declares no checked exception; this keeps the catch clause legal.
      if (false) {
        throw (PackageManager.NameNotFoundException) null;
      }
      this.mAppVersion = SemanticVersion.fromString(ValueUnwrapper.getPackageInfo(this.mContext).versionName);
    } catch (PackageManager.NameNotFoundException exception) {
      // The lookup failure is only logged and the constructor returns, so mAppVersion is left
      // null.
      AppLogger.logException(exception);
      return;
    }
  }

  public boolean isSupported(SemanticVersion semanticVersion) {
    // A compareTo result of zero or more counts as supported, so an equal version passes.
    return this.mAppVersion.compareTo(semanticVersion) >= 0;
  }
}
