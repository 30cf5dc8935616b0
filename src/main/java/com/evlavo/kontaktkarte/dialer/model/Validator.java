/*
 * Contract for checking one item, failing by throwing ValidationException.
 */
package com.evlavo.kontaktkarte.dialer.model;

public interface Validator<T> {

    void validate(T item) throws ValidationException;
}
