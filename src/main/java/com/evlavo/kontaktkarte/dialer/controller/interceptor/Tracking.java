package com.evlavo.kontaktkarte.dialer.controller.interceptor;

import unnamed.EventParam;

/**
 * Tracking values of the outgoing-call interceptor: why it was shown and what the user did.
 */
public final class Tracking {

    private Tracking() {
    }

    public enum InterceptAction implements EventParam {
        BY_ONLINE_BOOKING("ByOnlineBooking"),
        BY_SUPPRESSED_NUMBER("BySuppressedNumber"),
        BOOK_ONLINE_ICON("BookOnlineIcon"),
        BOOK_ONLINE_BUTTON("BookOnlineButton"),
        NUMBER_DETAILS("NumberDetails"),
        CLOSE("Close"),
        CALL("Call"),
        CALL_WITH_SUPPRESSED_NUMBER("CallWithSuppressedNumber"),
        DONT_SHOW_AGAIN("DontShowAgain");

        public final String value;

        InterceptAction(String value) {
            this.value = value;
        }

        @Override
        public int getKey() {
            return 3;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * The reason the interceptor was opened for, sent under its own key.
     */
    public static final class InterceptReason implements EventParam {
        public final InterceptAction action;

        public InterceptReason(InterceptAction action) {
            this.action = action;
        }

        @Override
        public int getKey() {
            return 13;
        }

        @Override
        public String getValue() {
            return action.getValue();
        }
    }
}
