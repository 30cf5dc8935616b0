/*
 * Holds one contact from the directory lookup, filled by deserialization field by field. Only the
 * phone number has a setter; every other field is read-only after parsing. RemoteContactMapper
 * reads the getters to build a RemoteContact, and the nested ContactDirectory carries the
 * directory's type, id and raw record.
 */
package de.evlavo.cdand.model.api;

import de.evlavo.cdand.model.Address;
import de.evlavo.cdand.model.Category;
import de.evlavo.cdand.model.ContactType;
import de.evlavo.cdand.model.Location;
import de.evlavo.cdand.model.Rating;
import de.evlavo.cdand.model.Tier;

/**
 * A contact as GET contact/number/{n} answers it; JSON keys are the field names. The directory
 * type is the name of a Directory constant, e.g. "EVLAVO_SPAM".
 */
public class ContactAO {
    private String phoneNumber;
    private String displayName;
    private String displayAddress;
    private ContactType type;
    private ContactDirectory directory;
    private String url;
    private String pictureUrl;
    private String profileUrl;
    private String bookingUrl;
    private String email;
    /**
     * This is boxed, so a missing value stays null rather than false, and the mapper passes it on
     * unchanged.
     */
    private Boolean rateable;
    private Address address;
    private Rating rating;
    /**
     * This is null when the key is absent, and the mapper copies the array reference without a
     * check.
     */
    private Category[] categories;
    private Location location;
    private Tier tier;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * This is the only mutator, and the mapper turns this number into the contact's phone list.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public ContactType getType() {
        return type;
    }

    public ContactDirectory getDirectory() {
        return directory;
    }

    public String getUrl() {
        return url;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getRateable() {
        return rateable;
    }

    public Address getAddress() {
        return address;
    }

    public Rating getRating() {
        return rating;
    }

    public Category[] getCategories() {
        return categories;
    }

    public Location getLocation() {
        return location;
    }

    public Tier getTier() {
        return tier;
    }

    /**
     * The directory a contact comes from and its id there; raw is the directory's own record.
     */
    public static class ContactDirectory {
        private String type;
        /**
         * The mapper copies this id into its DirectoryInfo and also uses it as the contact's own
         * id.
         */
        private String id;
        private String raw;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getRaw() {
            return raw;
        }
    }
}
