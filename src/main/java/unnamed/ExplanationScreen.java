package unnamed;

/**
 * An onboarding or explanation screen (a fragment); getName() is its tag.
 */
public interface ExplanationScreen {
    String getName();
}
