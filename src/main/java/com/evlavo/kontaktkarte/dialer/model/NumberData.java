/*
 * Contract for the state gathered about one phone number: the number and its label, local and
 * remote contact, rating, info, tags, list flags and a load Status. ContactService.saveContact
 * reads the number and the remote contact through it. Many values have a getter and setter pair,
 * but several boolean queries such as hasUGC, hasValidPhoneNumber and isTermsValid have no setter
 * here, so implementations decide how they are derived.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.net.Uri;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.RemoteContact;

public interface NumberData {

    /**
     * Nothing in the interface ties these values to isLoading or isTermsValid; those are separate
     * methods that implementations must keep consistent themselves.
     */
    enum Status {
        DEFAULT,
        TERMS_NOT_ACCEPTED,
        VERSION_NOT_SUPPORTED,
        IO_EXCEPTION,
        ERROR,
        LOADING,
        TERMS_NO_LONGER_VALID
    }

    Birthday getBirthday();

    String getCachedName();

    String getCommentSummary();

    String getContactAddress();

    Uri getContactImageUri();

    LocalContact getLocalContact();

    String getNumberFragmentBlocked();

    NumberInfo getNumberInfo();

    String getNumberLocation();

    NumberRating getNumberRating();

    String getPhoneNumber();

    String getPhoneNumberLabel();

    Directory getProvider();

    RemoteContact getRemoteContact();

    Status getStatus();

    String[] getTags();

    boolean hasLocalContact();

    boolean hasRating();

    boolean hasRemoteContact();

    boolean hasUGC();

    boolean hasValidPhoneNumber();

    boolean isLoading();

    boolean isNumberFragmentBlocked();

    boolean isOnBlockList();

    boolean isOnSpamList();

    boolean isOnWhiteList();

    /**
     * isOnWhiteList and isSetOnWhiteList are two queries beside the single setWhiteListed setter.
     */
    boolean isSetOnWhiteList();

    boolean isSpam();

    boolean isSupported();

    boolean isTermsValid();

    void setBlockListed(boolean blockListed);

    void setCachedName(String cachedName);

    void setCommentSummary(String commentSummary);

    void setLocalContact(LocalContact localContact);

    void setNumberFragmentBlocked(String numberFragmentBlocked);

    void setNumberInfo(NumberInfo numberInfo);

    void setNumberRating(NumberRating numberRating);

    void setPhoneNumber(String phoneNumber);

    void setPhoneNumberLabel(String phoneNumberLabel);

    void setRemoteContact(RemoteContact remoteContact);

    void setSpamListStatus(boolean spamListStatus);

    void setStatus(Status status);

    void setTags(String[] tags);

    void setWhiteListed(boolean whiteListed);

}
