package unnamed;

/**
 * Content of a rating slide of the slideshow.
 */
public interface SlideContent extends RatingSlide {
}
