/*
 * Contact read from the device address book and filled through setters. The primary number is
 * tracked apart from the number list: setPhoneNumbers takes it from the list's primary flags, and
 * getFirstNumber prefers it over the first entry. Identity rests only on the lookup key, and the
 * image URI is built from the numeric id. No address is kept, so getAddress and getDisplayAddress
 * return null and getContactType always reports TYPE_PRIVATE.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class LocalContact
        implements Contact {

    private String mId;
    private String mTitle;
    private String mDisplayName;
    private String mFirstName;
    private String mLastName;
    private PhoneNumber mPrimaryNumber;
    /**
     * The only field used by equals and hashCode.
     */
    private String mLookupKey;
    /**
     * Starts empty so getFirstNumber can test its size; setPhoneNumbers must not be given null.
     */
    private ArrayList<PhoneNumber> mPhoneNumbers = new ArrayList<>();
    private int mTimesContacted;
    private int mStarred;
    private List<String> mEmails;

    /**
     * @see Contact#getId()
     */
    @Override
    public String getId() {
        return mId;
    }

    public void setId(String pId) {
        mId = pId;
    }

    /**
     * @see Contact#getTitle()
     */
    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    /**
     * @see Contact#getDisplayName()
     */
    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String pDisplayName) {
        mDisplayName = pDisplayName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String pFirstName) {
        mFirstName = pFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String pLastName) {
        mLastName = pLastName;
    }

    /**
     * @see Contact#getPhoneNumbers()
     */
    @Override
    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public String getLookupKey() {
        return mLookupKey;
    }

    public void setLookupKey(String pLookupKey) {
        mLookupKey = pLookupKey;
    }

    public PhoneNumber getPrimaryNumber() {
        return mPrimaryNumber;
    }

    public void setPrimaryNumber(PhoneNumber pPrimaryNumber) {
        mPrimaryNumber = pPrimaryNumber;
    }

    /**
     * @see Contact#getImageUri()
     */
    @Override
    public Uri getImageUri() {
        // getId must hold a decimal number: null or other text makes Long.parseLong throw
        // NumberFormatException. Id "42" gives the Contacts content URI with /42 appended.
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(getId()));
    }

    @Override
    public Address getAddress() {
        return null;
    }

    @Override
    public int getContactType() {
        return TYPE_PRIVATE;
    }

    public int getStarred() {
        return mStarred;
    }

    public void setStarred(int pStarred) {
        mStarred = pStarred;
    }

    public int getTimesContacted() {
        return mTimesContacted;
    }

    public void setTimesContacted(int pTimesContacted) {
        mTimesContacted = pTimesContacted;
    }

    /**
     * @see Contact#getFirstNumber()
     */
    @Override
    public PhoneNumber getFirstNumber() {
        // An explicit primary number wins, then the first listed number, and null when the list is
        // empty.
        if (mPrimaryNumber != null)
            return mPrimaryNumber;
        else if (mPhoneNumbers.size() > 0)
            return mPhoneNumbers.get(0);
        else return null;
    }

    public void setPhoneNumbers(ArrayList<PhoneNumber> pPhoneNumbers) {
        // The caller's list is kept by reference, so later changes to it show through this
        // contact.
        mPhoneNumbers = pPhoneNumbers;

        // When several numbers are flagged primary, the last one wins. When none is, any earlier
        // mPrimaryNumber stays, even if the new list lacks it.
        for (PhoneNumber phone : mPhoneNumbers) {
            if (phone.isPrimary())
                mPrimaryNumber = phone;
        }
    }

    @Override
    public String getDisplayAddress() {
        return null;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalContact contact = (LocalContact) o;

        // Equal when both lookup keys match or both are null; id, names and numbers are ignored.
        if (mLookupKey != null ? !mLookupKey.equals(contact.mLookupKey) : contact.mLookupKey != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, and a null key hashes to 0.
        return mLookupKey != null ? mLookupKey.hashCode() : 0;
    }

    public boolean isFavorite() {
        // Only the value 1 counts as starred.
        return mStarred == 1;
    }

    public List<String> getEmails() {
        return mEmails;
    }

    public void setEmails(List<String> pEmails) {
        mEmails = pEmails;
    }
}
