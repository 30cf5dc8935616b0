package unnamed;

/**
 * SlideshowActivity's view of its activity component; ActivityComponentImpl implements it.
 * SlideshowActivity has nothing injected, so it declares nothing.
 */
public interface SlideshowActivityComponent {
}
