/*
 * Data access for the stored PBX prefix table; updateAll replaces the whole table by deleting
 * before it inserts.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import java.util.List;

public abstract class PbxNumberSpamListDao {

    public void updateAll(final PbxNumberEntry... entries) {
        deleteAll();
        insertAll(entries);
    }

    abstract void deleteAll();

    public abstract List<PbxNumberEntry> getAll();

    public abstract nb.k_2 getPbxNumberFragment(String phoneNumber);

    abstract void insertAll(PbxNumberEntry... entries);
}
