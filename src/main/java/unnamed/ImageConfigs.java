/*
 * Shared SchedulerWrapper option constants, each built with 15 as its second argument, plus a
 * conversion that reads a Bitmap.Config from image options through FALLBACK_CONFIG.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Option keys with their default values; the fallback key holds the bitmap config.
 */
public abstract class ImageConfigs {

    public static final SchedulerWrapper DEFAULT_CONFIG = new SchedulerWrapper(InitialValues.value, 15);
    public static final SchedulerWrapper FALLBACK_CONFIG = new SchedulerWrapper(BitmapDefaults.config, 15);

    /**
     * EMPTY_CONFIG and NULL_CONFIG are built from the same arguments, as are TRUE_CONFIG and
     * TRUE_CONFIG_COPY.
     */
    public static final SchedulerWrapper EMPTY_CONFIG = new SchedulerWrapper(null, 15);
    public static final SchedulerWrapper TRUE_CONFIG = new SchedulerWrapper(true, 15);
    public static final SchedulerWrapper NULL_CONFIG = new SchedulerWrapper(null, 15);
    public static final SchedulerWrapper TRUE_CONFIG_COPY = new SchedulerWrapper(true, 15);
    public static final SchedulerWrapper FALSE_CONFIG = new SchedulerWrapper(false, 15);

    /**
     * Looks up FALLBACK_CONFIG in the options through ViewFinder.getExtra and casts the result, so
     * a stored value of another type fails with ClassCastException.
     */
    public static final Bitmap.Config toBitmapConfig(ImageOptions bitmapConfig) {
        return (Bitmap.Config) ViewFinder.getExtra(bitmapConfig, FALLBACK_CONFIG);
    }
}
