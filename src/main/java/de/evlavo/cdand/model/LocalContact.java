/*
 * Mutable contact model whose identity rests on the lookup key alone. The phone number list and
 * the primary number are kept together: setPhoneNumbers adopts a number flagged as primary, and
 * getFirstNumber falls back to the first list entry. cloneContactData copies every field into
 * another instance by reference, and the contact type is always PRIVATE.
 */
package de.evlavo.cdand.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;

public class LocalContact implements Contact {
    private String mId;
    private String mDisplayName;
    private String mDisplayNameAlternative;

    private String mFirstName;
    private String mLastName;

    /**
     * Never null: it starts empty and setPhoneNumbers rejects null.
     */
    private ArrayList<PhoneNumber> mPhoneNumbers = new ArrayList<PhoneNumber>();
    //can be null
    private PhoneNumber mPrimaryNumber;
    private String mLookupKey;
    private Uri mThumbnailUri;
    /**
     * isFavorite treats only the value 1 as starred.
     */
    private int mStarred;
    private List<String> mEmails;
    private Uri mWebLink;
    private String mFormattedAddress;
    private String mBirthday;

    /**
     * Copies this contact's data into the given contact.
     */
    public void cloneContactData(LocalContact contactToClone) {
        // The list and URI fields are copied by reference, so changing the phone list of one
        // contact also changes the other.
        contactToClone.setId(getId());
        contactToClone.setDisplayName(getDisplayName());
        contactToClone.setDisplayNameAlternative(getDisplayNameAlternative());
        contactToClone.setFirstName(getFirstName());
        contactToClone.setLastName(getLastName());
        // setPhoneNumbers may choose a primary from the list, but the next setPrimaryNumber call
        // overwrites it with this contact's primary, which may be null.
        contactToClone.setPhoneNumbers(getPhoneNumbers());
        contactToClone.setLookupKey(getLookupKey());
        contactToClone.setPrimaryNumber(getPrimaryNumber());
        contactToClone.setStarred(getStarred());
        contactToClone.setEmails(getEmails());
        contactToClone.setWebLink(getWebLink());
        contactToClone.setFormattedAddress(getDisplayAddress());
        contactToClone.setBirthday(getBirthday());
        contactToClone.setThumbnailUri(getThumbnailUri());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LocalContact contact = (LocalContact) o;

        // Only the lookup key decides equality: two contacts with null keys are equal, and
        // contacts with different ids but the same key are equal.
        if (mLookupKey != null ? !mLookupKey.equals(contact.mLookupKey) : contact.mLookupKey != null) {
            return false;
        }

        return true;
    }

    public String getBirthday() {
        return mBirthday;
    }

    @Override
    public ContactType getContactType() {
        return ContactType.PRIVATE;
    }

    @Override
    public String getDisplayAddress() {
        return mFormattedAddress;
    }

    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    public String getDisplayNameAlternative() {
        return mDisplayNameAlternative;
    }

    public List<String> getEmails() {
        return mEmails;
    }

    public String getFirstEmail() {
        // A null or empty email list gives null rather than an exception.
        if (getEmails() == null || getEmails().isEmpty()) {
            return null;
        }
        return getEmails().get(0);
    }

    public String getFirstName() {
        return mFirstName;
    }

    @Override
    public PhoneNumber getFirstNumber() {
        // The primary number wins; otherwise the first list entry is used; with an empty list the
        // result is null.
        if (mPrimaryNumber != null) {
            return mPrimaryNumber;
        }
        if (!mPhoneNumbers.isEmpty()) {
            return mPhoneNumbers.get(0);
        }
        return null;
    }

    @Override
    public String getId() {
        return mId;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getLookupKey() {
        return mLookupKey;
    }

    @Override
    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public PhoneNumber getPrimaryNumber() {
        return mPrimaryNumber;
    }

    public int getStarred() {
        return mStarred;
    }

    @Override
    public Uri getThumbnailUri() {
        return mThumbnailUri;
    }

    public Uri getWebLink() {
        return mWebLink;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null key hashes to 0.
        return mLookupKey != null ? mLookupKey.hashCode() : 0;
    }

    public boolean isFavorite() {
        // A value of 2, for example, is not a favourite.
        return mStarred == 1;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setDisplayNameAlternative(String displayNameAlternative) {
        mDisplayNameAlternative = displayNameAlternative;
    }

    public void setEmails(List<String> emails) {
        mEmails = emails;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setFormattedAddress(String formattedAddress) {
        mFormattedAddress = formattedAddress;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setLookupKey(String lookupKey) {
        mLookupKey = lookupKey;
    }

    public void setPhoneNumbers(ArrayList<PhoneNumber> phoneNumbers) {
        // Null throws IllegalArgumentException, keeping the previous list. The list is stored as
        // given, not copied.
        if (phoneNumbers != null) {
            // The list is kept as given, so later changes to it by the caller show up in this
            // contact.
            mPhoneNumbers = phoneNumbers;
            // If several numbers are flagged primary, the last one wins; if none is flagged, the
            // earlier primary number stays.
            for (PhoneNumber phoneNumber : phoneNumbers) {
                if (phoneNumber.isPrimary()) {
                    mPrimaryNumber = phoneNumber;
                }
            }
        } else {
            // A null list is only logged; no exception is thrown, and the previous list and
            // primary number stay.
            DebugLog.i("phoneNumbers must not be null.");
        }
    }

    public void setPrimaryNumber(PhoneNumber primaryNumber) {
        // The number is not checked against or added to the phone number list.
        mPrimaryNumber = primaryNumber;
    }

    public void setStarred(int starred) {
        mStarred = starred;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        mThumbnailUri = thumbnailUri;
    }

    public void setWebLink(Uri webLink) {
        mWebLink = webLink;
    }
}
