/*
 * Holds the comment, its last-modified time and the user id in final fields set once by a
 * constructor that accepts nulls; unlike RatingReportInfo it carries no rating id.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

/**
 * Used for the request body while reporting comments
 */
public class RatingReportRequest {
    private final String comment;
    private final Long lastModified;
    private final String userId;

    public RatingReportRequest(String comment, Long lastModified, String userId) {
        this.comment = comment;
        this.lastModified = lastModified;
        this.userId = userId;
    }

    public String getComment() {
        return comment;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public String getUserId() {
        return userId;
    }
}
