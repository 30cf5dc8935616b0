/*
 * Declares number-rating storage: insert returns a long, delete returns an int, getNumberRating
 * finds one entry by normalized phone, and getNumberRatings yields an observable list.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import java.util.List;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.core.Single;

public interface NumberRatingDao {
    long insert(NumberRating numberRating);
    int delete(NumberRating numberRating);
    Single<NumberRating> getNumberRating(String normalizedPhone);
    LiveData<List<NumberRating>> getNumberRatings();
}
