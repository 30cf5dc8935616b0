package unnamed;

/**
 * The alternate entry of the rating slideshow (SlideshowType.ALTERNATE); it shows the same slides.
 */
public class OtherSlideshowFragment extends SlideshowFragment {
}
