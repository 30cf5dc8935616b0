/*
 * Checked exception carrying a Validator's failure message.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class ValidationException extends Exception {

    public ValidationException(final String message) {
        super(message);
    }
}
