package unnamed;

/**
 * A pro-feature preference whose summary is rebuilt from its XML state summary.
 */
public interface ProFeatureGated {
    void refresh();
}
