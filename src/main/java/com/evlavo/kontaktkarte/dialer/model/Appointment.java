/*
 * Appointment with a URI, a label and a date parsed once from a pattern string. The getters format
 * that date for display in the default locale and time zone.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Appointment {

    private String mPattern;
    private Uri mUri;
    private String mLabel;
    private Date mDate;

    public Appointment(final String pPattern, final Uri pUri, final String pLabel) {
        mPattern = pPattern;
        mUri = pUri;
        mLabel = pLabel;

        // The pattern must be year-month-day, a literal T, then hours and minutes. On a mismatch
        // mDate stays null and every date getter returns an empty string.
        SimpleDateFormat dmyCreator = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        try {
            mDate = dmyCreator.parse(mPattern);
        } catch (ParseException e) {
            e.printStackTrace();
            mDate = null;
        }
    }

    public String getWeekDay() {
        if (mDate == null)
            return "";

        // A locale-dependent short weekday with dots removed, upper-cased and cut to two
        // characters. For example, "Mo." becomes "MO". A name shorter than two characters is kept
        // whole.
        String weekDay = new SimpleDateFormat("EE").format(mDate).replace(".", "").toUpperCase();
        // Cutting to at most two characters keeps one-letter names from throwing.
        return weekDay.substring(0, Math.min(2, weekDay.length()));
    }

    public String getDate() {
        if (mDate == null)
            return "";

        // Two-digit day and month, each followed by a dot, with no year.
        return new SimpleDateFormat("dd.MM.").format(mDate);
    }

    public String getTime() {
        if (mDate == null)
            return "";

        return new SimpleDateFormat("HH:mm").format(mDate);
    }

    public Uri getUri() {
        return mUri;
    }

    public String getLabel() {
        return mLabel;
    }
}
