package unnamed;

import java.util.ArrayList;

/**
 * The slides (SlidingPanelLayout views) of a slideshow, in order.
 */
public final class SlidePageSource {
    public ArrayList slides = new ArrayList();
}
