/*
 * Unchecked exception for database failures, offering the four standard Throwable constructor
 * forms so callers need not declare it.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

public class DatabaseException extends RuntimeException {

    public DatabaseException() {
        super();
    }

    public DatabaseException(String detailMessage) {
        super(detailMessage);
    }

    public DatabaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DatabaseException(Throwable throwable) {
        super(throwable);
    }

}
