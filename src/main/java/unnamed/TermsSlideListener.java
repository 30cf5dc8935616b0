package unnamed;

/**
 * The slideshow that hosts a terms slide.
 */
public interface TermsSlideListener {
}
