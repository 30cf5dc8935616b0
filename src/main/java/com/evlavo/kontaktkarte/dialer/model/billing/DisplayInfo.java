/*
 * Holds an item's display order and its name, duration and icon resource ids, built through a
 * staged builder whose interfaces force the order name, icon, duration, then optional ranking and
 * build(). One Builder object implements every stage, and each setter returns it typed as the next
 * stage, so skipping a step does not compile. The values are plain ints copied into final fields.
 */
package com.evlavo.kontaktkarte.dialer.model.billing;

public class DisplayInfo {

    private final int mDisplayOrder;
    private final int mNameResId;
    private final int mDurationResId;
    private final int mIconResId;

    /**
     * The third parameter lands in mDurationResId; build() passes its arguments in this exact
     * order, so the two must change together.
     */
    private DisplayInfo(int displayOrder, int nameResId, int durationDescriptionId, int iconResId) {
        mDisplayOrder = displayOrder;
        mNameResId = nameResId;
        mDurationResId = durationDescriptionId;
        mIconResId = iconResId;
    }

    public static NameInfoBuilder createBuilder() {
        return new Builder();
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public int getDurationResId() {
        return mDurationResId;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getNameResId() {
        return mNameResId;
    }

    public static class Builder implements NameInfoBuilder, IconInfoBuilder, DurationInfoBuilder, DisplayInfoBuilder {
        /**
         * Becomes the display order and stays 0 when withRanking() is never called.
         */
        private int mRanking;
        private int mNameResId;
        private int mIconResId;
        private int mDurationResId;

        private Builder() {}

        @Override
        public DisplayInfo build() {
            return new DisplayInfo(mRanking, mNameResId, mDurationResId, mIconResId);
        }

        @Override
        public IconInfoBuilder withNameResId(int nameResId) {
            mNameResId = nameResId;
            return this;
        }

        @Override
        public DurationInfoBuilder withIconResId(int iconResId) {
            mIconResId = iconResId;
            return this;
        }

        @Override
        public DisplayInfoBuilder withRanking(int ranking) {
            mRanking = ranking;
            return this;
        }

        @Override
        public DisplayInfoBuilder withDurationDescriptionResId(int durationId) {
            mDurationResId = durationId;
            return this;
        }
    }

    public interface IconInfoBuilder {
        DurationInfoBuilder withIconResId(int iconResId);
    }

    public interface NameInfoBuilder {
        IconInfoBuilder withNameResId(int nameResId);
    }

    public interface DurationInfoBuilder {
        DisplayInfoBuilder withDurationDescriptionResId(int durationId);
    }


    /**
     * In the final stage withRanking() returns the same stage, so it can be called any number of
     * times and the last value wins: withRanking(1).withRanking(3) gives display order 3.
     */
    public interface DisplayInfoBuilder {
        DisplayInfoBuilder withRanking(int ranking);
        DisplayInfo build();
    }
}
