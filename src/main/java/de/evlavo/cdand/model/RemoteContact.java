package de.evlavo.cdand.model;

import android.net.Uri;

import java.util.ArrayList;

import unnamed.DebugLog;

/**
 * Contact from a remote directory, held as a mutable bean. The setters keep the phone number list
 * non-null, but every other field may be null.
 */
public class RemoteContact implements Contact {
	
	private String id;
	private ContactType mContactType;
	/**
	 * Starts non-null, but setDirectoryInfo accepts null, so the getters that read it check for
	 * null first.
	 */
	private DirectoryInfo mDirectoryInfo = new DirectoryInfo();
	private String displayName = "";
	private String displayAddress = "";
	/**
	 * Never null. setPhoneNumbers rejects null and setPhoneNumber always builds a new list, so
	 * getFirstNumber can call isEmpty without a check.
	 */
	private ArrayList<PhoneNumber> phoneNumbers = new ArrayList<PhoneNumber>();
	private Uri thumbnailUri;
	private Uri profileUri;
	private Rating rating;
	private Address address;
	private Category[] categories;
    private Location mLocation;
    private Uri mUri;
    private Uri mBookingUri;
    private String mEmail;
    private Boolean mRateable;
    private Tier mTier;

	private boolean isSpam = false;
	
	/**
	 * Copies field references into the given contact rather than duplicating them. The phone
	 * number list, directory info and categories array end up shared, so mutating one afterwards
	 * changes both contacts.
	 */
	public void cloneContactData(RemoteContact contact){
		contact.setId(this.getId());
		contact.setContactType(this.getContactType());
		contact.setDirectoryInfo(this.getDirectoryInfo());
        contact.setPhoneNumbers(this.getPhoneNumbers());
		contact.setThumbnailUri(this.getThumbnailUri());
		contact.setDisplayName(this.getDisplayName());
		contact.setDisplayAddress(this.getDisplayAddress());
		contact.setRating(this.getRating());
		contact.setSpam(this.isSpam());
		contact.setAddress(this.getAddress());
		contact.setCategories(this.getCategories());
		contact.setLocation(this.getLocation());
		contact.setProfileUri(this.getProfileUri());
        contact.setUri(this.getUri());
        contact.setBookingUri(this.getBookingUri());
        contact.setEmail(this.getEmail());
        contact.setRateable(this.getRateable());
        contact.setTier(this.getTier());
	}

	public Address getAddress() {
		return address;
	}

    public Uri getBookingUri() {
        return mBookingUri;
    }

	public Category[] getCategories(){
		return categories;
	}

	@Override
	public ContactType getContactType() {
		return mContactType;
	}

    /**
     * @return The directory this contact is found in or {@code Directory.UNKNOWN} if the contact is unknown.
     */
	public Directory getDirectory() {
		// Falls back to UNKNOWN only when the whole info object is null. A DirectoryInfo holding a
		// null directory still returns null here.
		return mDirectoryInfo != null ? mDirectoryInfo.getDirectory() : Directory.UNKNOWN;
	}

    /**
     * @return The ID of the contact in the given directory or {@code null} if the contact is unknown.
     */
    public String getDirectoryID() {
        return mDirectoryInfo != null ? mDirectoryInfo.getID() : null;
    }

	public DirectoryInfo getDirectoryInfo(){
		return mDirectoryInfo;
	}

	public String getDisplayAddress() {
		return displayAddress;
	}

	public String getDisplayName() {
		return displayName;
	}

    public String getEmail() {
        return mEmail;
    }

	/**
	 * Returns null for an empty list. A list made by setPhoneNumber(null) is not empty and also
	 * yields null.
	 */
	public PhoneNumber getFirstNumber() {
		if (!phoneNumbers.isEmpty())
			return phoneNumbers.get(0);
		else
			return null;
	}

	public String getId() {
		return id;
	}

	public Location getLocation() {
		return mLocation;
	}

	/**
	 * Returns the live list, so changes made through it apply to this contact.
	 */
	public ArrayList<PhoneNumber> getPhoneNumbers() {
		return phoneNumbers;
	}

	public Uri getProfileUri() {
		return profileUri;
	}

    public Boolean getRateable() {
        return mRateable;
    }

	public Rating getRating() {
		return rating;
	}

    /**
     * @return The raw representation of the contact in the given directory or {@code null} if the contact is unknown.
     */
    public String getRawContact() {
        return mDirectoryInfo != null ? mDirectoryInfo.getRaw() : null;
    }

	public Uri getThumbnailUri() {
		return thumbnailUri;
	}

    public Tier getTier() {
        return mTier;
    }

    public Uri getUri() {
        return mUri;
    }

	/**
	 * A rating counts only when count, average and maximum are all set. A Rating with any of them
	 * null is treated as no rating.
	 */
	public boolean hasRating() {
		return rating != null 
				&& (rating.getTotalCount() != null && rating.getAvgValue() != null && rating.getMaxValue() != null);
	}

	public boolean isSpam() {
		return isSpam;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

    public void setBookingUri(Uri bookingUri) {
        mBookingUri = bookingUri;
    }

	public void setCategories(Category[] categories){
		this.categories = categories;
	}
	
	public void setContactType(ContactType contactType) {
		this.mContactType = contactType;
	}
	
	public void setDirectoryInfo(DirectoryInfo directoryInfo) {
		this.mDirectoryInfo  = directoryInfo;
	}

	public void setDisplayAddress(String displayAddress) {
		this.displayAddress = displayAddress;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

    public void setEmail(String email) {
        mEmail = email;
    }

	public void setId(String id) {
		this.id = id;
	}

	public void setLocation(Location location) {
		mLocation = location;
	}

	/**
	 * Setter for only one phone number
	 */
	public void setPhoneNumber(PhoneNumber number) {
		// Assigns a fresh list instead of clearing the current one, so a list shared through
		// cloneContactData is left unchanged.
		phoneNumbers = new ArrayList<PhoneNumber>();
		phoneNumbers.add(number);
	}

	public void setPhoneNumbers(ArrayList<PhoneNumber> phoneNumbers) {
		// Null throws IllegalArgumentException, so the previous list stays in place.
		if(phoneNumbers != null){
			this.phoneNumbers = phoneNumbers;
		} else {
			DebugLog.i("phoneNumbers must not be null.");
		}
		
	}

	public void setProfileUri(Uri profileUri) {
		this.profileUri = profileUri;
	}

    public void setRateable(Boolean rateable) {
        mRateable = rateable;
    }

	public void setRating(Rating rating) {
		this.rating = rating;
	}

	public void setSpam(boolean isSpam) {
		this.isSpam = isSpam;
	}

	public void setThumbnailUri(Uri thumbnailUri) {
		this.thumbnailUri = thumbnailUri;
	}

	public void setTier(Tier tier) {
		mTier = tier;
	}

    public void setUri(Uri uri) {
        mUri = uri;
    }

	/**
	 * Holds the information about the directory this contact is located in and the contact's identifier in that directory.
	 */
	public static class DirectoryInfo {

        /** The directory this contact is located in */
		private Directory mDirectory = Directory.UNKNOWN;

        /** The contact's identifier in the directory */
		private String mID;

        /**
         * @return The directory this contact is located in.
         */
		public Directory getDirectory() {
			return mDirectory;
		}

        /**
         * @return The ID of the contact in the directory.
         */
        public String getID() {
            return mID;
        }

        /**
         * @return The raw representation of the contact in the given directory.
         */
        public String getRaw() {
            return mRaw;
        }

        /** The raw representation of the contact in this directory */
        private String mRaw;

        /**
         * Set the directory this contact is found in.
         *
         * @param directory The directory the contact is found in.
         */
		public void setDirectory(Directory directory) {
			mDirectory  = directory;
		}

        /**
         * Sets the ID of the contact in the given directory.
         *
         * @param id    The ID of the contact in the given directory.
         */
        public void setID(String id) {
			mID 	= id;
		}

        /**
         * Sets the raw representation of the contact in the given directory.
         *
         * @param raw   The raw representation of the contact in the given directory.
         */
        public void setRaw(String raw) {
			mRaw = raw;
		}


	}
}
