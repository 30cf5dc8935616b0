/*
 * Checked base exception with no members, extended by the developer-error, already-owned and
 * not-owned billing exceptions.
 */
package com.evlavo.kontaktkarte.dialer.util.billing;

public class BillingResponseException extends Exception {

}
