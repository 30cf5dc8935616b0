/*
 * Mutable holder of a title, a query string and an int color, each read and replaced through its
 * own getter and setter.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class Category {
    /**
     * These fields are package-private, so classes in this package can also change them without
     * going through the setters.
     */
    String mTitle;
    String mQuery;
    int mColor;

    public Category(String title, String query, int color) {
        this.mTitle = title;
        this.mQuery = query;
        this.mColor = color;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getQuery() {
        return mQuery;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setQuery(String query) {
        mQuery = query;
    }
}
