/*
 * Copies a ContactAO into a new RemoteContact field by field. Strings, enums and nested model
 * objects pass through unchanged, and URL strings become Uris. The single phone number becomes a
 * list of at most one entry, and the directory block fills both the DirectoryInfo and the contact
 * id.
 */
package de.evlavo.cdand.model.mapper;

import android.net.Uri;
import android.provider.ContactsContract;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.api.ContactAO;

import java.util.ArrayList;

/**
 * Builds the RemoteContact of a directory hit. Missing optional fields stay null; a contact from
 * the EVLAVO_SPAM directory is spam.
 */
public class RemoteContactMapper {

    public RemoteContact map(ContactAO from) {
        RemoteContact to = new RemoteContact();
        RemoteContact.DirectoryInfo directoryInfo = new RemoteContact.DirectoryInfo();
        // The directory is resolved from the whole ContactAO before the null check below, so it is
        // set even when the directory block is missing.
        directoryInfo.setDirectory(Directory.valueOf(from));
        if (from.getDirectory() != null) {
            directoryInfo.setID(from.getDirectory().getId());
            directoryInfo.setRaw(from.getDirectory().getRaw());
            // The contact id is the directory's id; without a directory block, this method never
            // sets it.
            to.setId(from.getDirectory().getId());
        }
        to.setDirectoryInfo(directoryInfo);
        to.setDisplayName(from.getDisplayName());
        to.setDisplayAddress(from.getDisplayAddress());
        to.setContactType(from.getType());
        to.setPhoneNumbers(toPhoneNumbers(from.getPhoneNumber()));
        to.setThumbnailUri(toUri(from.getPictureUrl()));
        to.setUri(toUri(from.getUrl()));
        to.setProfileUri(toUri(from.getProfileUrl()));
        to.setBookingUri(toUri(from.getBookingUrl()));
        to.setEmail(from.getEmail());
        to.setRateable(from.getRateable());
        to.setAddress(from.getAddress());
        to.setRating(from.getRating());
        to.setCategories(from.getCategories());
        to.setLocation(from.getLocation());
        to.setTier(from.getTier());
        // equals is called on the constant, so a null directory simply gives false.
        to.setSpam(Directory.EVLAVO_SPAM.equals(directoryInfo.getDirectory()));
        return to;
    }

    /**
     * A null number gives an empty list; otherwise one entry typed as the main number.
     */
    private ArrayList<PhoneNumber> toPhoneNumbers(String phoneNumber) {
        ArrayList<PhoneNumber> phoneNumbers = new ArrayList<>();
        if (phoneNumber != null) {
            PhoneNumber number = new PhoneNumber();
            number.setNumber(phoneNumber);
            number.setType(ContactsContract.CommonDataKinds.Phone.TYPE_MAIN);
            phoneNumbers.add(number);
        }
        return phoneNumbers;
    }

    private Uri toUri(String url) {
        // Uri.parse does not validate its input, so any non-null string gives a Uri, while null
        // stays null.
        return url != null ? Uri.parse(url) : null;
    }
}
