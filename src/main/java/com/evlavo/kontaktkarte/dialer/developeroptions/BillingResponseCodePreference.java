/*
 * Offers a fixed list of named billing response codes as choices. The static table is filled once,
 * in declaration order. Each l() call copies every entry's name, in that order, into two arrays on
 * the preference, then passes the first name to t().
 */
package com.evlavo.kontaktkarte.dialer.developeroptions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ResponseCodeEntry;

public class BillingResponseCodePreference extends ListPreference {
  /**
   * This list is shared by every instance. Its order sets the order of the choices, and index 0 is
   * the one l() passes to t().
   */
  public static final ArrayList responseCodes = new ArrayList<>();

  static {
    responseCodes.add(new ResponseCodeEntry("OK", 0));
    responseCodes.add(new ResponseCodeEntry("SERVICE_DISCONNECTED", -1));
    responseCodes.add(new ResponseCodeEntry("SERVICE_UNAVAILABLE", 2));
    responseCodes.add(new ResponseCodeEntry("NETWORK_ERROR", 12));
    responseCodes.add(new ResponseCodeEntry("BILLING_UNAVAILABLE", 3));
    responseCodes.add(new ResponseCodeEntry("UNKNOWN", 5));
  }

  public BillingResponseCodePreference(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public final void l() {
    super.l();
    ArrayList<CharSequence> names = new ArrayList();
    Iterator iterator = responseCodes.iterator();

    while (iterator.hasNext()) {
      ResponseCodeEntry code = (ResponseCodeEntry) iterator.next();
      names.add(code.name);
    }

    // Entries and entry values both use the response code names.
    this.T = names.toArray(new CharSequence[names.size()]);
    this.U = names.toArray(new CharSequence[names.size()]);
    // Index 0 is OK, so the initial choice changes only if the table's first entry changes.
    this.t(((ResponseCodeEntry) responseCodes.get(0)).name);
  }
}
