/*
 * Serializable holder for a rating's id, comment and last-modified time; from() fills it from a
 * NumberRating, and the constructor accepts nulls unchecked.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import java.io.Serializable;

public final class RatingReportInfo implements Serializable {

    private final String ratingId;
    private final String comment;
    private final Long lastModified;

    public RatingReportInfo(String ratingId, String comment, Long lastModified) {
        this.ratingId = ratingId;
        this.comment = comment;
        this.lastModified = lastModified;
    }

    /**
     * Reads the three values once at call time; a null rating throws NullPointerException.
     */
    public static RatingReportInfo from(NumberRating rating) {
        return new RatingReportInfo(rating.getId(), rating.getComment(), rating.getLastModified());
    }

    public String getComment() {
        return comment;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public String getRatingId() {
        return ratingId;
    }
}
