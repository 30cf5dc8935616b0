/*
 * Checked exception with no members, outside the billing response exception hierarchy.
 */
package com.evlavo.kontaktkarte.dialer.util.billing;

public class BillingClientNotSetException extends Exception { }
