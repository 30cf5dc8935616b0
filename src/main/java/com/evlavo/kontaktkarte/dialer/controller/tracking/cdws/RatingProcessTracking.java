/*
 * Turns one rating session, held in a RatingChange, into a RATING tracking event in the
 * 9350_SLIDE_SHOW category. buildTrackingEvent fills a ratingForm parameter object with the
 * duration, start, entry point, slideshow type and both rating snapshots as JSON. It adds a
 * per-field delta from NumberRatingComparator when anything differs, and takes the action from
 * resolveChangeType, which weighs rating presence against modification times.
 */
package com.evlavo.kontaktkarte.dialer.controller.tracking.cdws;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;
import com.evlavo.kontaktkarte.dialer.slideshow.SlideshowBaseActivity;

import de.evlavo.cdand.model.event.TrackingEvent;
import de.evlavo.cdand.util.GsonFactory;

import i4.m_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;

import x6.RatingSource;

public abstract class RatingProcessTracking {

    /**
     * A final value with no rating is always CANCEL_CREATE. Otherwise the result is CREATE or
     * UPDATE only when valueNewer holds, chosen by whether the initial value had a rating.
     * Example: initial rating 0 at time 100, final rating 3 at time 200 gives valueNewer true and
     * no initial rating, so CREATE. Initial rating 4 at time 100 and final rating 3 at time 100
     * gives valueNewer false, so CANCEL_UPDATE. When both times are null, valueNewer is false.
     */
    private static RatingChangeType resolveChangeType(NumberRating initialValue,
            NumberRating finalValue) {
        if (!hasRating(finalValue)) {
            return RatingChangeType.CANCEL_CREATE;
        }

        // the final value only counts as a change when its modification time is newer
        final boolean valueNewer =
                !(initialValue.getLastModified() == null ? finalValue.getLastModified() == null
                        : initialValue.getLastModified() >= finalValue.getLastModified());
        if (hasRating(initialValue)) {
            return valueNewer ? RatingChangeType.UPDATE : RatingChangeType.CANCEL_UPDATE;
        }

        return valueNewer ? RatingChangeType.CREATE : RatingChangeType.CANCEL_CREATE;
    }

    /**
     * A null rating, zero or a negative rating all count as no rating.
     */
    private static boolean hasRating(NumberRating rating) {
        return rating.getRating() != null && rating.getRating() > 0;
    }

    /**
     * All six RatingChange fields must be set before calling; a null date, entry point, slideshow
     * type or rating snapshot causes a NullPointerException. The duration is endDate.a() minus
     * startDate.a().
     */
    public static TrackingEvent buildTrackingEvent(final Context context,
            final RatingChange ratingChange) {

        final m_2 params = new m_2();
        params.m("duration",
                ratingChange.endDate.a() - ratingChange.startDate.a());
        params.n("startDate", ratingChange.startDate.toString());
        params.n("entryPoint", ratingChange.entryPoint.name());
        params.n("slideshowType", ratingChange.slideshowType.name());
        params.k("initialValue", GsonFactory.sGson.z(ratingChange.initialValue));
        params.k("finalValue", GsonFactory.sGson.z(ratingChange.finalValue));

        NumberRatingComparator.Delta delta =
                new NumberRatingComparator(ratingChange.initialValue, ratingChange.finalValue)
                        .compare();
        // The delta key appears only when at least one of the four compared fields differs.
        if (!delta.isEmpty()) {
            params.k("delta", GsonFactory.sGson.z(delta));
        }

        return new TrackingEventBuilder("RATING")
                .setAction(resolveChangeType(ratingChange.initialValue, ratingChange.finalValue)
                        .name())
                .setCategory("9350_SLIDE_SHOW")
                .addParams("ratingForm", params)
                .build(context);
    }

    /**
     * Compares name, rating, comment and caller type between two snapshots and groups the field
     * keys by kind of change.
     */
    private static class NumberRatingComparator {

        private final NumberRating oldRating;
        private final NumberRating newRating;

        private enum ChangeType {
            CREATE,
            UPDATE,
            DELETE,
            NONE
        }

        NumberRatingComparator(final NumberRating oldRating, final NumberRating newRating) {
            this.oldRating = oldRating;
            this.newRating = newRating;
        }

        /**
         * Objects.equals treats two nulls as equal. Examples: (null, null) gives NONE, (null, "x")
         * gives CREATE, (3, null) gives DELETE and (2, 4) gives UPDATE.
         */
        private static ChangeType compareValues(final Object a, final Object b) {
            if (Objects.equals(a, b)) {
                return ChangeType.NONE;
            } else if (a == null) {
                return ChangeType.CREATE;
            } else if (b == null) {
                return ChangeType.DELETE;
            } else {
                return ChangeType.UPDATE;
            }
        }

        private HashMap computeChanges() {
            HashMap<String, ChangeType> diff = new HashMap<>();

            diff.put("name", compareValues(oldRating.getName(), newRating.getName()));
            diff.put("rating", compareValues(oldRating.getRating(), newRating.getRating()));
            diff.put("comment", compareValues(oldRating.getComment(), newRating.getComment()));
            diff.put("callerType",
                    compareValues(oldRating.getCallerType(), newRating.getCallerType()));

            return diff;
        }

        // returns null when no key has the given change type
        private static String[] collectKeys(final HashMap<String, ChangeType> changes,
                final ChangeType type) {
            List<String> res = null;
            for (Map.Entry<String, ChangeType> entry : changes.entrySet()) {
                if (type.equals(entry.getValue())) {
                    if (res == null) {
                        res = new ArrayList<>();
                    }
                    res.add(entry.getKey());
                }
            }
            return res != null ? res.toArray(new String[0]) : null;
        }

        /**
         * Each of the four keys lands in at most one array, and NONE keys land in none. Example:
         * old rating 2 with no comment, new rating 4 with comment "ok" gives updates ["rating"],
         * inserts ["comment"] and null deletions. Key order inside an array follows HashMap
         * iteration, not a fixed order.
         */
        Delta compare() {
            final HashMap changes = computeChanges();

            Delta res = new Delta();
            res.inserts = collectKeys(changes, ChangeType.CREATE);
            res.updates = collectKeys(changes, ChangeType.UPDATE);
            res.deletions = collectKeys(changes, ChangeType.DELETE);

            return res;
        }

        /**
         * Each array is null when no key had that change type; isEmpty treats null and zero-length
         * arrays alike.
         */
        private static class Delta {
            private String[] deletions;
            private String[] inserts;
            private String[] updates;

            boolean isEmpty() {
                return ArrayUtils.isEmpty(inserts)
                        && ArrayUtils.isEmpty(updates)
                        && ArrayUtils.isEmpty(deletions);
            }
        }
    }

    /**
     * Mutable holder filled through its setters while a rating session runs; buildTrackingEvent
     * reads its package-private fields directly.
     */
    public static final class RatingChange {
        SlideshowBaseActivity.SlideshowType slideshowType;
        RatingSource.EntryPoint entryPoint;
        NumberRating initialValue;
        NumberRating finalValue;
        lc.b_2 startDate;
        lc.b_2 endDate;

        public void setEntryPoint(RatingSource.EntryPoint entryPoint) {
            this.entryPoint = entryPoint;
        }

        public void setInitialValue(NumberRating initialValue) {
            this.initialValue = initialValue;
        }

        public void setEndDate(lc.b_2 endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(lc.b_2 startDate) {
            this.startDate = startDate;
        }

        public void setFinalValue(NumberRating finalValue) {
            this.finalValue = finalValue;
        }

        public void setSlideshowType(SlideshowBaseActivity.SlideshowType slideshowType) {
            this.slideshowType = slideshowType;
        }
    }
}
