package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * The tour's first page: the welcome title, no demo caller.
 */
public class TourWelcomeFragment extends TourSlideFragment {
    public TourWelcomeFragment() {
        titleRes = R.string.tour_welcome;
    }
}
