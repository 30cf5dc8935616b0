/*
 * Read-only page of ratings with getters only: the same paging fields as NumberRatings, with no
 * comments list and no setters.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import java.util.List;

/**
 * One page of ratings as GET number/rating answers it.
 */
public class NumberRatingsAO {
    private long totalElements;
    private int totalPages;
    private List<NumberRating> content;

    public long getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<NumberRating> getContent() {
        return content;
    }
}
