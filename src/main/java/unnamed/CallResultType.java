package unnamed;

/**
 * Result parameter of a call or overlay analytics event (key 2): why a call was blocked, or which
 * message an overlay showed.
 */
public enum CallResultType implements EventParam {
    BY_BL_PHONENUMBER("ByBlPhoneNumber"),
    BY_BL_FRAGMENT("ByBlFragment"),
    BY_BL_ABROAD("ByBlAbroad"),
    BY_CD_SPAM_LIST("ByCdSpamList"),
    BY_INVALID_NUMBER("ByInvalidNumber"),
    BY_SUPPRESSED_NUMBER_OPTION("BySuppressedNumberOption"),
    BY_SILENT_MODE("BySilentMode"),
    SUPPRESSED("Suppressed"),
    MISSING_CALLER_ID_PERMISSIONS("MissingCallerIdPermissions"),
    NO_CONNECTION("NoConnection"),
    NO_CONNECTION_HINT("NoConnectionHint"),
    OLD_VERSION("OldVersion"),
    TERMS_NO_LONGER_VALID("TermsNoLongerValid"),
    ADD_CONTACT("AddContact"),
    BIRTHDAY("Birthday"),
    ENABLED("Enabled"),
    DISABLED("Disabled");

    public final String label;

    CallResultType(String label) {
        this.label = label;
    }

    @Override
    public final int getKey() {
        return 2;
    }

    @Override
    public final String getValue() {
        return label;
    }
}
