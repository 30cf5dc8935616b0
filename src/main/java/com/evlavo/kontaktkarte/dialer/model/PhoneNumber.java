/*
 * Phone number with id, type, raw number, label and primary flag. Formatting and normalizing go
 * through PhoneNumberFormatter, with a null result mapped to an empty string. getSerializeString
 * and deserializeString turn the fields into a comma-separated line and back. Equality uses only
 * the raw number.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.util.Log;

import com.evlavo.kontaktkarte.dialer.util.PhoneNumberFormatter;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    private Long mId;
    private Integer mType;
    private String mNumber;
    private String mLabel;
    private boolean mPrimary;

    public Long getId() {
        return mId;
    }

    public void setId(Long pId) {
        mId = pId;
    }

    public Integer getType() {
        return mType;
    }

    public void setType(Integer pType) {
        mType = pType;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String pNumber) {
        mNumber = pNumber;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String pLabel) {
        mLabel = pLabel;
    }

    public boolean isPrimary() {
        return mPrimary;
    }

    public void setPrimary(boolean pPrimary) {
        mPrimary = pPrimary;
    }

    public String getFormattedNumber() {
        String formattedNumber = PhoneNumberFormatter.format(mNumber);
        // Never null, so callers can use the result directly.
        return formattedNumber == null ? "" : formattedNumber;
    }

    public String getNormalizedNumber() {
        String normalizedNumber = PhoneNumberFormatter.normalize(mNumber);
        return normalizedNumber == null ? "" : normalizedNumber;
    }

    @Override
    public String toString() {
        return mNumber;
    }

    /**
     * Fields in the order id, type, number, label, primary, with null as an empty field and the
     * flag as 1 or 0. For example, id 7, type 2, number "123", no label, primary gives
     * "7,2,123,,1". Number and label must not contain commas, since nothing is escaped.
     */
    public String getSerializeString() {
        String string = "";
        string += mId == null ? "" : mId.toString();
        string += ",";
        string += mType == null ? "" : mType.toString();
        string += ",";
        string += mNumber == null ? "" : mNumber;
        string += ",";
        string += mLabel == null ? "" : mLabel;
        string += ",";
        string += mPrimary ? "1" : "0";
        return string;
    }

    public void deserializeString(String pNumberString) {
        // Empty middle fields survive split because the last field is always 1 or 0. A short line
        // or unparsable number is caught and logged. Fields assigned before the failure keep their
        // new values, and the rest keep their old ones.
        String[] elements = pNumberString.split(",");
        try {
            mId = elements[0].equals("") ? null : Long.parseLong(elements[0]);
            mType = elements[1].equals("") ? null : Integer.parseInt(elements[1]);
            mNumber = elements[2].equals("") ? null : elements[2];
            mLabel = elements[3].equals("") ? null : elements[3];
            // Any text other than "0" counts as primary.
            mPrimary = elements[4].equals("0") ? false : true;

        } catch (Exception e) {
            Log.e("PhoneNumber", "DeserializeString went wrong: " + e.getMessage());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhoneNumber that = (PhoneNumber) o;

        // Numbers are compared as written, not normalized, and label, type and id are ignored.
        if (mNumber != null ? !mNumber.equals(that.mNumber) : that.mNumber != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mNumber != null ? mNumber.hashCode() : 0;
    }
}
