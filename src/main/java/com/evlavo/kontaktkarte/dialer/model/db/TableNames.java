/*
 * Table-name constants; Migration2To3 builds the rating table from NUMBER_RATING_TABLE_NAME, while
 * other SQL here spells names literally.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

public final class TableNames {

    public static final String BLOCK_NUMBER_TABLE_NAME = "blockNumberList";
    public static final String WHITE_NUMBER_TABLE_NAME = "whiteNumberList";
    public static final String NUMBER_RATING_TABLE_NAME = "numberRatingList";

    private TableNames() {
    }
}
