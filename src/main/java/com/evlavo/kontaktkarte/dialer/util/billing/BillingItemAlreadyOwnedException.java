/*
 * Checked BillingResponseException subtype with no members, told apart only by type.
 */
package com.evlavo.kontaktkarte.dialer.util.billing;

public class BillingItemAlreadyOwnedException extends BillingResponseException {
}
