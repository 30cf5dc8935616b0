/*
 * Contact found through a remote directory search, carrying search data such as distance, ratings,
 * opening state, category, and spam and fake flags. Most members are plain accessors. The parts
 * with logic are cloneContactData, the directory getters with null fallbacks, and an image cache.
 * That cache stores a bitmap as an encoded string together with the URI it came from, and drops it
 * once mImageUri no longer matches that URI.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.graphics.Bitmap;
import android.net.Uri;

import com.evlavo.kontaktkarte.dialer.model.SearchResult.Directory;
import com.evlavo.kontaktkarte.dialer.util.BitmapCodec;

import java.util.ArrayList;

public class RemoteContact
    implements Contact {

    private String mId;
    private String mTitle;
    /**
     * Display name, first name and display address start as empty strings, while id and title
     * start as null.
     */
    private String mDisplayName = "";
    private String mFirstName = "";
    private String mDisplayAddress = "";
    private int mContactType;
    private ArrayList<PhoneNumber> mPhoneNumbers = new ArrayList<>();
    /**
     * Starts as an empty DirectoryInfo with Directory.UNKNOWN. setDirectoryInfo may set null,
     * which getDirectory, getDirectoryID and getDirectoryUri handle.
     */
    private RemoteContact.DirectoryInfo mDirectoryInfo = new RemoteContact.DirectoryInfo();
    private Uri mImageUri;
    private Double mDistance;
    private Double mRatingAvgVal;
    private int mRatingTotalCount;
    private Double mRatingMaxValue;
    private boolean mRatingInfo;
    private RemoteContact.OpenNow mOpenNow = RemoteContact.OpenNow.UNKNOWN;
    /**
     * The image URI that mImage was encoded for; getImage compares it with mImageUri.
     */
    private Uri mBitmapUri;
    /**
     * Bitmap as encoded by BitmapCodec, or null.
     */
    private String mImage;
    private Address mAddress;
    private String mCategory;
    private boolean isSpam = false;
    private boolean mIsFakeContact = false;

    /**
     * Overwrites pContact with this contact's values, except first name, and except distance
     * unless pIncludeDistance is true. The phone list, DirectoryInfo, URIs and Address are shared
     * by reference, so adding a number to one contact's list also changes the other's.
     */
    public void cloneContactData(RemoteContact pContact, boolean pIncludeDistance) {
        pContact.setId(this.getId());
        pContact.setTitle(this.getTitle());
        pContact.setDisplayName(this.getDisplayName());
        pContact.setContactType(this.getContactType());
        pContact.setDirectoryInfo(this.getDirectoryInfo());
        pContact.setPhoneNumbers(this.getPhoneNumbers());
        pContact.setImageUri(this.getImageUri());
        if (pIncludeDistance) {
            pContact.setDistance(this.getDistance());
        }
        pContact.setDisplayAddress(this.getDisplayAddress());
        pContact.setOpenNow(this.getOpenNow());
        pContact.setRatingAvgVal(this.getRatingAvgVal());
        pContact.setRatingTotalCount(this.getRatingTotalCount());
        pContact.setRatingMaxValue(this.getRatingMaxValue());
        pContact.setRatingInfo(this.isRatingInfo());
        pContact.setBitmapUri(this.getBitmapUri());
        // The raw string is copied, not decoded and re-encoded through getImage and setImage, and
        // it stays paired with the copied bitmap URI.
        pContact.setImageString(mImage);
        pContact.setSpam(this.isSpam());
        pContact.setAddress(this.getAddress());
        pContact.setCategory(this.getCategory());
        pContact.setFakeContact(this.isFakeContact());
    }

    /**
     * @see Contact#getId()
     */
    @Override
    public String getId() {
        return mId;
    }

    /**
     * @see Contact#getTitle()
     */
    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * @see Contact#getDisplayName()
     */
    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    @Override
    public String getDisplayAddress() {
        return mDisplayAddress;
    }

    @Override
    public int getContactType() {
        return mContactType;
    }

    public Directory getDirectory() {
        // Falls back to Directory.UNKNOWN when the info was set to null.
        return mDirectoryInfo == null ? Directory.UNKNOWN : mDirectoryInfo.getDirectory();
    }

    public String getDirectoryID() {
        return mDirectoryInfo == null ? null : mDirectoryInfo.getID();
    }

    /**
     * @see Contact#getPhoneNumbers()
     */
    @Override
    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    /**
     * @see Contact#getFirstNumber()
     */
    @Override
    public PhoneNumber getFirstNumber() {
        // No primary flag is consulted: it returns the first list entry, or null for an empty
        // list. The list itself must not be null.
        return mPhoneNumbers.size() > 0 ? mPhoneNumbers.get(0) : null;
    }

    /**
     * @see Contact#getImageUri()
     */
    @Override
    public Uri getImageUri() {
        return mImageUri;
    }

    public Double getDistance() {
        return mDistance;
    }

    public void setDistance(Double pDistance) {
        mDistance = pDistance;
    }

    public void setId(String pId) {
        this.mId = pId;
    }

    public void setTitle(String pTitle) {
        this.mTitle = pTitle;
    }

    public void setDisplayName(String pDisplayName) {
        this.mDisplayName = pDisplayName;
    }

    public void setDisplayAddress(String pDisplayAddress) {
        mDisplayAddress = pDisplayAddress;
    }

    public void setContactType(int pContactType) {
        this.mContactType = pContactType;
    }

    public void setPhoneNumbers(ArrayList<PhoneNumber> pPhoneNumbers) {
        this.mPhoneNumbers = pPhoneNumbers;
    }

    /**
     * Replaces the list with a new one-element list; the previous list object is left as it was.
     */
    public void setPhoneNumber(PhoneNumber pPhoneNumber) {
        mPhoneNumbers = new ArrayList<>();
        mPhoneNumbers.add(pPhoneNumber);
    }

    public void setImageUri(Uri pImageUri) {
        this.mImageUri = pImageUri;
    }

    public DirectoryInfo getDirectoryInfo() {
        return mDirectoryInfo;
    }

    public void setDirectoryInfo(DirectoryInfo pDirectoryInfo) {
        mDirectoryInfo = pDirectoryInfo;
    }

    public Uri getDirectoryUri() {
        return mDirectoryInfo == null ? null : mDirectoryInfo.getUri();
    }

    public OpenNow getOpenNow() {
        return mOpenNow;
    }

    public void setOpenNow(OpenNow pOpenNow) {
        mOpenNow = pOpenNow;
    }

    public Double getRatingAvgVal() {
        return mRatingAvgVal;
    }

    public void setRatingAvgVal(Double pRatingAvgVal) {
        mRatingAvgVal = pRatingAvgVal;
    }

    public int getRatingTotalCount() {
        return mRatingTotalCount;
    }

    public void setRatingTotalCount(int pRatingTotalCount) {
        mRatingTotalCount = pRatingTotalCount;
    }

    public Double getRatingMaxValue() {
        return mRatingMaxValue;
    }

    public void setRatingMaxValue(Double pRatingMaxValue) {
        mRatingMaxValue = pRatingMaxValue;
    }

    public boolean isRatingInfo() {
        return mRatingInfo;
    }

    public void setRatingInfo(boolean pRatingInfo) {
        mRatingInfo = pRatingInfo;
    }

    /**
     * URIs are compared by their string form. Once cleared, the string is gone, so setting the old
     * URI again later does not bring the bitmap back. Example: an image set while the URI is A,
     * then setImageUri(B), makes this call drop mImage and decode null.
     */
    public Bitmap getImage() {
        // The cached image string is only valid for the URI it was loaded from
        if (mImageUri == null || mBitmapUri == null || !mImageUri.toString().equals(mBitmapUri.toString()))
            mImage = null;

        return BitmapCodec.decode(mImage);
    }

    public void setImageString(String pImage) {
        mImage = pImage;
    }

    /**
     * Tags the encoded bitmap with the current mImageUri, so setImageUri must come first. If
     * mImageUri is null here, the next getImage discards the bitmap. Passing null clears both the
     * image and its tag.
     */
    public void setImage(Bitmap pImage) {
        if (pImage == null) {
            mBitmapUri = null;
            mImage = null;
        } else {
            mImage = BitmapCodec.encode(pImage);
            mBitmapUri = mImageUri;
        }
    }

    public Uri getBitmapUri() {
        return mBitmapUri;
    }

    public void setBitmapUri(Uri pBitmapUri) {
        mBitmapUri = pBitmapUri;
    }

    public boolean isSpam() {
        return isSpam;
    }

    public void setSpam(boolean pSpam) {
        isSpam = pSpam;
    }

    @Override
    public Address getAddress() {
        return mAddress;
    }

    public void setAddress(Address pAddress) {
        mAddress = pAddress;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String pCategory) {
        mCategory = pCategory;
    }

    public boolean isFakeContact() {
        return mIsFakeContact;
    }

    public void setFakeContact(boolean pFakeContact) {
        mIsFakeContact = pFakeContact;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String pFirstName) {
        mFirstName = pFirstName;
    }

    /**
     * Opening state as reported by the lookup; contacts start as UNKNOWN.
     */
    public enum OpenNow {
        UNKNOWN,
        OPEN,
        CLOSED
    }

    /**
     * Where a contact came from: the directory's URI, the contact's id there, and a Directory
     * value starting as UNKNOWN. An instance may be shared between contacts by cloneContactData.
     */
    public static class DirectoryInfo {
        private Uri mUri;
        private String mID;
        private Directory mDirectory = Directory.UNKNOWN;

        public Uri getUri() {
            return mUri;
        }

        public void setUri(Uri pUri) {
            mUri = pUri;
        }

        public Directory getDirectory() {
            return mDirectory;
        }

        public void setDirectory(Directory pDirectory) {
            mDirectory = pDirectory;
        }

        public String getID() {
            return mID;
        }

        public void setID(String pID) {
            mID = pID;
        }
    }
}
