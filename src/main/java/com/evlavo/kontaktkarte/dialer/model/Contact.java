/*
 * Read interface shared by local address-book and remote contacts; getContactType answers with one
 * of the three TYPE_ constants.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

public interface Contact extends Serializable {
    int TYPE_PRIVATE = 0;
    int TYPE_COMPANY = 1;
    int TYPE_UNKNOWN = 2;

    String getId();

    String getTitle();

    String getDisplayName();

    Address getAddress();

    ArrayList<PhoneNumber> getPhoneNumbers();

    PhoneNumber getFirstNumber();

    Uri getImageUri();

    int getContactType();

    String getDisplayAddress();


}
