/*
 * Builds a RemoteContact from a ContactAO by copying plain fields and passing the rest through
 * small private helpers, one per target property. Missing source parts fall back to defaults. No
 * rating gives null average and max, a count of 0 and no rating info. No address gives null, no
 * phone gives an empty list, and no open flag gives UNKNOWN. A directory type that matches no
 * SearchResult.Directory name is logged to Crashlytics and mapped to UNKNOWN.
 */
package com.evlavo.kontaktkarte.dialer.model.mapper;

import android.net.Uri;
import android.provider.ContactsContract;

import com.crashlytics.android.Crashlytics;
import com.evlavo.kontaktkarte.dialer.model.Address;
import com.evlavo.kontaktkarte.dialer.model.PhoneNumber;
import com.evlavo.kontaktkarte.dialer.model.RemoteContact;
import com.evlavo.kontaktkarte.dialer.model.SearchResult;
import com.evlavo.kontaktkarte.dialer.model.api.ContactAO;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class RemoteContactMapper implements ModelMapper<ContactAO, RemoteContact> {

    private static final int TELLOWS_SPAM_MIN_VALUE = 6;
    /**
     * Placed between category names when toCategoryString joins them.
     */
    private static final String ITEM_SEPARATOR = " \u00B7 ";

    @Override
    public RemoteContact map(ContactAO from) {
        RemoteContact to = new RemoteContact();
        // getDirectory() is used here, in toDirectoryInfo and in toSpam without a null check, so
        // every source contact must carry a directory.
        to.setId(from.getDirectory().getId());
        to.setDisplayName(from.getDisplayName());
        to.setDistance(from.getDistance());
        to.setDisplayAddress(from.getDisplayAddress());
        to.setContactType(toContactType(from.getType()));
        to.setPhoneNumbers(toPhoneNumbers(from.getPhoneNumber()));
        to.setImageUri(toUri(from.getPictureUrl()));
        to.setDirectoryInfo(toDirectoryInfo(from.getUrl(), from.getDirectory()));
        to.setAddress(toAddress(from.getAddress()));
        to.setOpenNow(toOpenNow(from.getOpenNow()));
        to.setRatingAvgVal(toRatingAvg(from.getRating()));
        to.setRatingMaxValue(toRatingMax(from.getRating()));
        to.setRatingTotalCount(toRatingTotal(from.getRating()));
        to.setRatingInfo(toRatingInfo(from.getRating()));
        to.setSpam(toSpam(from.getDirectory(), from.getRating()));
        to.setCategory(toCategoryString(from.getExtraData()));
        return to;
    }

    private int toContactType(ContactAO.ContactType contactType) {
        // PRIVATE maps to 0, BUSINESS to 1, and anything else, including null, maps to 2. equals
        // is called on the constant, so a null type does not throw.
        return ContactAO.ContactType.PRIVATE.equals(contactType) ? 0 :
                ContactAO.ContactType.BUSINESS.equals(contactType) ? 1 :
                        2;
    }

    private RemoteContact.DirectoryInfo toDirectoryInfo(String contactDirectoryUrl, ContactAO.ContactDirectory contactDirectory) {
        RemoteContact.DirectoryInfo directoryInfo = new RemoteContact.DirectoryInfo();
        directoryInfo.setUri(toUri(contactDirectoryUrl));
        directoryInfo.setDirectory(toDirectory(contactDirectory));
        directoryInfo.setID(contactDirectory.getId());
        return directoryInfo;
    }

    private ArrayList<PhoneNumber> toPhoneNumbers(String phoneNumber) {
        ArrayList<PhoneNumber> phoneNumbers = new ArrayList<>();
        if (phoneNumber != null) {
            // At most one entry is produced, typed as the main number. A null number yields an
            // empty list that can still be modified.
            phoneNumbers.add(new PhoneNumber() {
                {
                    setNumber(phoneNumber);
                    setType(ContactsContract.CommonDataKinds.Phone.TYPE_MAIN);
                }
            });
        }
        return phoneNumbers;
    }

    private Address toAddress(ContactAO.Address contactAddress) {
        // Passes street, house number, postcode and city in that constructor order. A null source
        // address stays null.
        return contactAddress == null ? null : new Address(
                contactAddress.getStreet(), contactAddress.getHouseNumber(),
                contactAddress.getPostCode(), contactAddress.getCity());
    }

    private Uri toUri(String imageUrl) {
        return imageUrl != null ?
                Uri.parse(imageUrl) :
                null;
    }

    private SearchResult.Directory toDirectory(ContactAO.ContactDirectory contactDirectory) {
        // Matching uses the exact, case-sensitive enum name. For example "TELLOWS" matches, while
        // "tellows" falls through to UNKNOWN.
        for (SearchResult.Directory directory : SearchResult.Directory.values()) {
            if (directory.name().equals(contactDirectory.getType())) {
                return directory;
            }
        }
        // The exception is only logged, never thrown, so the contact is still built.
        Crashlytics.logException(new IllegalArgumentException("Invalid directory type encountered! ContactDirectory = " + contactDirectory.getType()));
        return SearchResult.Directory.UNKNOWN;
    }

    private RemoteContact.OpenNow toOpenNow(Boolean openNow) {
        // The null check must come first, because unboxing a null Boolean in the next test would
        // throw.
        return openNow == null ? RemoteContact.OpenNow.UNKNOWN :
                openNow ? RemoteContact.OpenNow.OPEN :
                        RemoteContact.OpenNow.CLOSED;
    }

    private Double toRatingAvg(ContactAO.Rating rating) {
        return rating != null ? rating.getAvgValue() : null;
    }

    private Double toRatingMax(ContactAO.Rating rating) {
        return rating != null ? rating.getMaxValue() : null;
    }

    private int toRatingTotal(ContactAO.Rating rating) {
        // A missing rating and a rating without a count both become 0, not null.
        return (rating != null && rating.getTotalCount() != null) ? rating.getTotalCount().intValue() : 0;
    }

    private boolean toRatingInfo(ContactAO.Rating rating) {
        // True only when an average exists. A rating with only a max or a count still reports no
        // info.
        return rating != null && rating.getAvgValue() != null;
    }

    /**
     * Tellows contacts are spam only at an average of 6 or more, e.g. 6.0 yes and 5.9 no. Every
     * WEM_GEHOERT or EVLAVO_SPAM contact is spam whatever its rating.
     */
    private boolean toSpam(ContactAO.ContactDirectory contactDirectory, ContactAO.Rating rating) {
        return (SearchResult.Directory.TELLOWS.name().equals(contactDirectory.getType())
                && rating.getAvgValue() >= TELLOWS_SPAM_MIN_VALUE) ||
                SearchResult.Directory.WEM_GEHOERT.name().equals(contactDirectory.getType()) ||
                SearchResult.Directory.EVLAVO_SPAM.name().equals(contactDirectory.getType());
    }

    private String toCategoryString(ContactAO.ExtraData extraData) {
        String result = null;
        // Null extra data leaves the result null rather than an empty string.
        if (extraData != null) {
            // Starting from an empty array means addAll never gets a null first array. A null
            // group array is treated as empty, so missing groups are skipped. Order is insurances,
            // qualifications, specializations, cuisines, then restaurant types.
            String[] categories = new String[0];
            categories = ArrayUtils.addAll(categories, extraData.getInsurances());
            categories = ArrayUtils.addAll(categories, extraData.getQualifications());
            categories = ArrayUtils.addAll(categories, extraData.getSpecializations());
            categories = ArrayUtils.addAll(categories, extraData.getCuisines());
            categories = ArrayUtils.addAll(categories, extraData.getRestaurantTypes());
            // For example, insurances {"A"} and cuisines {"B"} give "A", the separator, then "B".
            // Joining an empty array gives an empty string, which the next line turns into null.
            result = StringUtils.join(categories, ITEM_SEPARATOR);
            result = StringUtils.isEmpty((CharSequence) result) ? null : result;
        }
        return result;
    }

}
