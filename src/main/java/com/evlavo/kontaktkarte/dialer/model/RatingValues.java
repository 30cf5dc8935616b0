package com.evlavo.kontaktkarte.dialer.model;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.DebugLog;

/**
 * Auflistung der möglichen Ratingwerte mit den Mappings der Texte und Farben
 */
public class RatingValues {

    /**
     * Declaration order is the mapping: the constant at ordinal n serves rating n+1. Reordering
     * the constants changes every lookup.
     */
    public enum RatingInfo {

        RATE_NEGATIVE(R.string.rate_tag_spam, R.color.colorRate1),
        RATE_RATHER_NEGATIVE(R.string.rate_tag_irritating, R.color.colorRate2),
        RATE_NEUTRAL(R.string.rate_tag_neutral, R.color.colorRate3),
        RATE_RATHER_POSITIVE(R.string.rate_tag_positive, R.color.colorRate4),
        RATE_POSITIVE(R.string.rate_tag_excellent, R.color.colorRate5);

        private final int labelTagId;
        private final int colorId;

        RatingInfo(int labelTagId, int colorId) {
            this.labelTagId = labelTagId;
            this.colorId = colorId;
        }

        public int getColorId() {
            return colorId;
        }

        public int getLabelTagId() {
            return labelTagId;
        }
    }

    /**
     * Ermittelt die Detailinformationen der über den Parameter verwiesenen Tag zurück
     *
     * @param ratingValue die Ratingwert, dessen Informationen zurückgegeben werden sollen
     * @return {@link RatingInfo} mit den Details zum Ratingwert
     */
    public static RatingInfo getRatingInfo(int ratingValue) {
        // Values outside 1 to 5 throw IllegalArgumentException. Example: 4 maps to
        // RATE_RATHER_POSITIVE.
        if (ratingValue < 1 || ratingValue > 5) {
            DebugLog.i("ratingValue has value " + ratingValue + " expected is 1,2,3,4 or 5");
            return null;
        }

        return RatingInfo.values()[ratingValue - 1];
    }

}
