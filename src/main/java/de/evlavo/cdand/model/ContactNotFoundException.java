package de.evlavo.cdand.model;

/**
 * Signals that no contact was found for a phone number.
 */
public class ContactNotFoundException extends Exception {
}
