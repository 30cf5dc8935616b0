package de.evlavo.cdand.model.db;

import de.evlavo.cdand.model.api.SpamNumberAO;

import io.reactivex.rxjava3.core.Single;

public abstract class SpamNumberDao {

    public abstract void deleteAll();

    public abstract void insertAll(SpamNumberAO... spamNumber);

    /**
     * Replaces all stored spam numbers by deleting every row and inserting the new values
     * afterwards.
     *
     * @param newSpamNumbers the list of normalized spam numbers to update
     */
    public void updateAll(SpamNumberAO... newSpamNumbers) {
        // Order matters: the delete runs first so that only the new numbers remain. With no
        // arguments the table ends up empty.
        deleteAll();
        insertAll(newSpamNumbers);
    }

    /**
     * Returns null when the number is not stored.
     */
    public abstract SpamNumberAO findByNormalizedPhone(String normalizedPhone);

    public abstract Single findByNormalizedPhoneSingle(String normalizedPhone);

}
