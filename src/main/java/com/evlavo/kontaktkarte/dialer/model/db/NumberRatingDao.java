package com.evlavo.kontaktkarte.dialer.model.db;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import java.util.List;

import unnamed.ObservableData;
import unnamed.SubscribableBase;

/**
 * Ratings are stored and looked up by normalized phone number.
 */
public interface NumberRatingDao {
    long insert(NumberRating numberRating);
    int delete(NumberRating numberRating);
    SubscribableBase<NumberRating> getNumberRating(String normalizedPhone);
    ObservableData<List<NumberRating>> getNumberRatings();
}
