package com.evlavo.kontaktkarte.dialer.controller.postcall;

/**
 * Indicates which message should be shown after a call.
 */
public enum PostCallType {
  /**
   * Declared first, so DEFAULT has ordinal 0 and comes first in values().
   */
  DEFAULT,
  RATE_APP,
  SHARE_APP,
  SYSTEM_ALERT_WINDOW_HINT,
  READ_CONTACTS_HINT,
  MISSING_CONSENT,
}
