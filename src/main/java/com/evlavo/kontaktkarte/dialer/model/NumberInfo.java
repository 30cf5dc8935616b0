/*
 * Read-only holder with getters only; nothing in the class assigns a field, so unset fields read
 * as 0 or null.
 */
package com.evlavo.kontaktkarte.dialer.model;

/**
 * Community facts about one number as GET number answers them.
 */
public class NumberInfo {
    /**
     * DetailPageMetaDataContainer shows the rating line only when this is above 0.
     */
    private long totalCount;
    private double ratingAvgVal;
    private int comments;
    private int blocks;
    private String location;
    private NumberCallInfo calls;

    public long getTotalCount() {
        return totalCount;
    }

    public double getRatingAvgVal() {
        return ratingAvgVal;
    }

    public int getComments() {
        return comments;
    }

    public int getBlocks() {
        return blocks;
    }

    public String getLocation() {
        return location;
    }

    public NumberCallInfo getCalls() {
        return calls;
    }
}
