/*
 * Lists the analytics event names. Each constant carries the string that is actually reported, so
 * event names in the data come from eventName and not from the constant names.
 */
package unnamed;

/**
 * Analytics event names; eventName is what is reported.
 */
public enum EventName {
    APP("App"),
    APP_SHORTCUT("AppShortcut"),
    AUTO_BLOCK_ABROAD("AutoBlockAbroad"),
    CALL_BUTTON("CallButton"),
    CALL_LOG("CallLog"),
    CALL_LOG_BLOCK_TOGGLE("CallLogBlockToggle"),
    DETAIL_PAGE("DetailPage"),
    HANDS_FREE_MODE("HandsFreeMode"),
    INCOMING_CALL("IncomingCall"),
    NEW_CONTACT("NewContact"),
    NOTIFICATION("Notification"),
    OUTGOING_CALL("OutgoingCall"),
    PAYMENT("Payment"),
    POSTCALL_OVERLAY("PostcallOverlay"),
    POSTCALL_OVERLAY_INFO("PostcallOverlayInfo"),
    PRECALL_OVERLAY("PrecallOverlay"),
    PRECALL_OVERLAY_INFO("PrecallOverlayInfo"),
    SPEED_DIAL("SpeedDial"),
    SEND_SMS("SendSms"),
    TEXT_SELECTION_TOOLBAR("TextSelectionToolbar"),
    TOUR("Tour"),
    WRITE_CONTACTS_PERMISSION("WriteContactsPermission");

    /**
     * Reported instead of name(). For example, CALL_LOG reports "CallLog", so renaming a constant
     * leaves reported data unchanged, while editing this string changes it.
     */
    public final String eventName;

    EventName(String eventName) {
        this.eventName = eventName;
    }
}
