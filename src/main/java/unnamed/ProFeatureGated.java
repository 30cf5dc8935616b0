package unnamed;

import android.util.AttributeSet;

/**
 * A pro-feature preference whose summary is rebuilt from its XML state summary.
 */
public interface ProFeatureGated {
    void refreshSummary();

    /**
     * The string resource of the app attribute "stateSummary" in the preference's XML, or 0.
     */
    static int readStateSummaryResId(AttributeSet attrs) {
        return attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "stateSummary", 0);
    }
}
