package unnamed;

/**
 * Which slideshow SlideshowActivity shows (extra "keySlideshowType"): the rating slideshow or its
 * alternate entry.
 */
public enum SlideshowType {
    RATING,
    ALTERNATE
}
