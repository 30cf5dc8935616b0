package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Attributes of the circular image view, read by index: 0 border on, 1 border color, 2 border
 * width, 3 shadow.
 */
public final class CircleStyleable {
    public static final int[] ATTRS = R.styleable.BaseCircularImageView;
}
