package unnamed;

/**
 * Content of a slide that belongs to the rating (stars or comment).
 */
public interface RatingSlide {
}
