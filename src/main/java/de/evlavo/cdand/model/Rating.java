package de.evlavo.cdand.model;

import java.io.Serializable;

/**
 * A directory's rating of a contact; any part may be missing (null).
 */
public class Rating implements Serializable {
    private Double avgValue;
    private Double maxValue;
    private Long totalCount;

    public Double getAvgValue() {
        return avgValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public Long getTotalCount() {
        return totalCount;
    }
}
