/*
 * Block list access: BlockListDao_Impl supplies the abstract queries, and the helpers here turn
 * user input into stored rows. Full numbers are stored in normalized form, and fragments written
 * as + digits * are stored with % in place of *. Insert and delete of each kind share one
 * converter, so a delete targets the same stored string that the insert wrote.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import de.evlavo.cdand.util.PhoneNumberUtil;

import java.util.regex.Pattern;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.core.Single;

import unnamed.DebugLog;

public abstract class BlockListDao {
    static final String WILD_CARD_SYMBOL_IN_APP = "*";
    /**
     * % is SQL's LIKE wildcard for any run of characters.
     */
    static final String WILD_CARD_SYMBOL_IN_DB = "%";

    public abstract LiveData findAllPhoneNumbers();

    public abstract Single isPhoneNumberBlockListed(String phoneNumber);

    public abstract long insert(BlockNumberEntry phoneNumber);

    public abstract int delete(BlockNumberEntry phoneNumber);

    public abstract Single getPhoneNumberFragment(String phoneNumber);

    public abstract Single isPhoneNumberFragmentBlocked(String phoneNumberFragment);

    public abstract int deleteAllPhoneNumberFragments();

    public long insertPhoneNumber(String phoneNumber) {
        return insert(convertPhoneNumberToBlockEntry(phoneNumber));
    }

    /**
     * Only the normalized form is stored, so one number written in different ways maps to one row.
     * Throws IllegalArgumentException (DebugLog.i) when normalization fails.
     */
    private BlockNumberEntry convertPhoneNumberToBlockEntry(String phoneNumber) {
        String normalizedNumber = PhoneNumberUtil.normalizeIfPossible(phoneNumber);
        // When normalization gives null, this logs and returns null instead of an entry.
        if (normalizedNumber != null) {
            return new BlockNumberEntry(normalizedNumber);
        }
        DebugLog.i("PhoneNumber " + phoneNumber + " cannot be normalized");
        return null;

    }

    public int deletePhoneNumber(String phoneNumber) {
        return delete(convertPhoneNumberToBlockEntry(phoneNumber));
    }

    private BlockNumberEntry convertPhoneNumberFragmentToBlockEntry(String phoneNumberFragment) {
        // Matches only a whole string of +, one or more digits, then *. "+4930*" becomes "+4930%"
        // by dropping the last character and appending %, while "4930*", "+49*30" and "+*" are
        // logged and yield null.
        Pattern regEx = Pattern.compile("\\+\\d+\\" + WILD_CARD_SYMBOL_IN_APP);
        if (regEx.matcher(phoneNumberFragment).matches()) {
            String phoneNumberInDB = phoneNumberFragment.substring(0, phoneNumberFragment.length() - 1).concat(WILD_CARD_SYMBOL_IN_DB);
            return new BlockNumberEntry(phoneNumberInDB);
        }
        DebugLog.i("PhoneNumberFragment " + phoneNumberFragment + "has not valid format");
        return null;
    }

    public long insertPhoneNumberFragment(String phoneNumberFragment) {
        return insert(convertPhoneNumberFragmentToBlockEntry(phoneNumberFragment));
    }

    public int deletePhoneNumberFragment(String phoneNumberFragment) {
        return delete(convertPhoneNumberFragmentToBlockEntry(phoneNumberFragment));
    }
}
