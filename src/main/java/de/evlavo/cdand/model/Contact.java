/*
 * Serializable read-only contract for a contact's name, id, thumbnail, address, type and phone
 * numbers.
 */
package de.evlavo.cdand.model;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

public interface Contact extends Serializable {
    String getDisplayName();

    String getId();

    Uri getThumbnailUri();

    String getDisplayAddress();

    ContactType getContactType();

    PhoneNumber getFirstNumber();

    ArrayList<PhoneNumber> getPhoneNumbers();
}
