package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

import de.evlavo.cdand.model.Directory;

/**
 * The label icon of the directory a number's details came from.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static int getProviderIcon(Directory directory) {
        if (directory == Directory.EVLAVO_SPAM) {
            return R.drawable.label_cleverdialer_community;
        }
        return R.drawable.label_directory;
    }
}
