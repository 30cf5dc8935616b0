/*
 * Checked exception with no state; ContactService.getNumberInfo emits it for numbers that cannot
 * be normalized.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class NumberInfoNotFoundException extends Exception {}
