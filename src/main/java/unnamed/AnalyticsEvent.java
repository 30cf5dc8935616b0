/*
 * Lists analytics event names as EventParam values. Each constant holds a fixed label that serves
 * both as its value and as its string form, and all constants report the same key.
 */
package unnamed;

public enum AnalyticsEvent implements EventParam {

    /**
     * Labels are CamelCase strings that differ from the constant names, so renaming a constant
     * leaves its label unchanged.
     */
    ACTIVATED("Activated"),
    ADDED("Added"),
    ADD_NUMBER_MANUALLY_OPENED("AddNumberManuallyOpened"),
    BLOCKED("Blocked"),
    CANCELED("Canceled"),
    CLICKED("Clicked"),
    CLICKED_BUY_ADS_FREE("ClickedBuyAdsFree"),
    CLICKED_ENABLE_HANDS_FREE_MODE("ClickedEnableHandsFreeMode"),
    /**
     * This label keeps an underscore, Clicked_No, unlike most labels here; the label, not the
     * constant name, is what getValue and toString return.
     */
    CLICKED_NO("Clicked_No"),
    CLICKED_SUBSCRIBE_TO_ABROAD_BLOCK("ClickedSubscribeToAbroadBlock"),
    CLICKED_SUBSCRIBE_TO_AUTO_BLOCK("ClickedSubscribeToAutoBlock"),
    CLICKED_ADVERTISE_CD_SHOP("ClickedAdvertiseCDShop"),
    CLICKED_SUBSCRIBE_TO_SILENT_MODE("ClickedSubscribeToSilentMode"),
    CLICKED_YES("Clicked_Yes"),
    CONTACT_CALLED("ContactCalled"),
    DISABLED("Disabled"),
    ENABLED("Enabled"),
    EXECUTED("Executed"),
    FORMAT_HELP_TEXT_SHOWN("FormatHelpTextShown"),
    FRAGMENT_SAVED("FragmentSaved"),
    HIDDEN("Hidden"),
    INCOMING_CALL("IncomingCall"),
    MISSED_CALL("MissedCall"),
    LOAD_MORE("LoadMore"),
    NOTIFICATION_PERMISSION("NotificationPermission"),
    NUMBER_DIALED("NumberDialed"),
    NUMBER_SAVED("NumberSaved"),
    ONBOARDING("Onboarding"),
    OPENED("Opened"),
    OPENED_BY_NOTIFICATION("OpenedByNotification"),
    OUTGOING_CALL("OutgoingCall"),
    UNBLOCKED("Unblocked"),
    SAVE_PROVIDER_DATA("SaveProviderData"),
    SENT("Sent"),
    SETTING_CAR_SUPPORT("SettingCarSupport"),
    SHOWN("Shown"),
    SHARED("Shared"),
    SUPPRESSED("Suppressed"),
    STARTED("Started"),
    TERMS_ACCEPTED("TermsAccepted"),
    REQUESTED("Requested"),
    WHITELISTED("Whitelisted");

    /**
     * The text returned by getValue and toString.
     */
    public final String label;

    AnalyticsEvent(String label) {
        this.label = label;
    }

    @Override
    public final int getKey() {
        // Every constant returns key 1, so constants can be told apart only by getValue.
        return 1;
    }

    @Override
    public final String getValue() {
        return label;
    }

    @Override
    public final String toString() {
        // Returns the label rather than the enum name, e.g. CLICKED_NO prints Clicked_No.
        return label;
    }
}
