/*
 * Declares allow-list data access; the two convenience methods wrap a raw number in
 * WhiteNumberEntry and delegate to the abstract insert and delete, which WhiteListDao_Impl
 * implements.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import java.util.List;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.core.Single;

public abstract class WhiteListDao {

    public abstract LiveData<List<WhiteNumberEntry>> getAll();

    public void insertPhoneNumber(String phoneNumber) {
        // The row id returned by insert is discarded.
        insert(new WhiteNumberEntry(phoneNumber));
    }

    public abstract long insert(WhiteNumberEntry entry);

    public void deletePhoneNumber(String phoneNumber) {
        delete(new WhiteNumberEntry(phoneNumber));
    }

    public abstract void delete(WhiteNumberEntry number);

    public abstract Single<Boolean> isPhoneNumberWhiteListed(String phoneNumber);

    public abstract void deleteAll();
}
