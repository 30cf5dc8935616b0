/*
 * Serializable phone number entry with a label, type, id and primary flag, whose equality, hash
 * and string form depend only on the number text.
 */
package de.evlavo.cdand.model;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    private String mNumber;
    private String mLabel;
    /**
     * Boxed so type and id can be null while unset.
     */
    private Integer mType;
    private Long mId;
    private boolean mPrimary;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PhoneNumber that = (PhoneNumber) o;

        // Entries with the same number but different labels, types, ids or primary flags are
        // equal, so a HashSet keeps only one of them.
        if (mNumber != null ? !mNumber.equals(that.mNumber) : that.mNumber != null) {
            return false;
        }

        return true;
    }

    public Long getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getNumber() {
        return mNumber;
    }

    public Integer getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        // A null number hashes to 0, matching equals.
        return mNumber != null ? mNumber.hashCode() : 0;
    }

    public boolean isPrimary() {
        return mPrimary;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public void setPrimary(boolean primary) {
        this.mPrimary = primary;
    }

    public void setType(Integer type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        // Returns only the number text, which is null when unset.
        return mNumber;
    }
}
