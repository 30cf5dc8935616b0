/*
 * Mutable page bean; DetailPageActivity reads only totalPages and comments from it, never content
 * or totalElements. Every field keeps whatever its setter was given.
 */
package com.evlavo.kontaktkarte.dialer.model;

import java.util.List;

/**
 * One page of ratings of a number; comments are the ratings that carry a comment.
 */
public class NumberRatings {
    private long totalElements;
    /**
     * loadRatings compares this with the number of pages received; paging ends once that count
     * reaches it.
     */
    private int totalPages;
    private List<NumberRating> content;
    /**
     * Must be non-null when a page reaches loadRatings, which passes it straight to addAll.
     */
    private List<NumberRating> comments;

    public long getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(long totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<NumberRating> getContent() {
        return content;
    }

    public void setContent(List<NumberRating> content) {
        this.content = content;
    }

    public List<NumberRating> getComments() {
        return comments;
    }

    public void setComments(List<NumberRating> comments) {
        this.comments = comments;
    }
}
