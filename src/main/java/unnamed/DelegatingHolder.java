package unnamed;

/**
 * Holds the given SlideshowFragment and adds no behaviour of its own.
 */
public final class DelegatingHolder implements HolderContract, DelegateMarker {
    public final SlideshowFragment delegate;

    public DelegatingHolder(SlideshowFragment slideshowFragment) {
        this.delegate = slideshowFragment;
    }
}
