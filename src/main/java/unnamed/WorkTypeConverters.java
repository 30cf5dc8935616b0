package unnamed;

/**
 * Terms checks over the preference store. TermsFragment stores the id of the terms the user
 * agreed to under "agreedTermsId" (1 for the current terms).
 */
public final class WorkTypeConverters {

    /**
     * Id of the terms now in force; an older agreement no longer counts.
     */
    public static final int CURRENT_TERMS_ID = 1;

    private WorkTypeConverters() {
    }

    public static boolean isTermsValid(BlockFilterPreferences preferences) {
        return preferences.getIntPref("agreedTermsId") >= CURRENT_TERMS_ID;
    }

    /**
     * True once the tour is finished with the current terms agreed.
     */
    public static boolean hasAcceptedTerms(BlockFilterPreferences preferences) {
        return preferences.getBooleanPref("tourFinished") && isTermsValid(preferences);
    }
}
