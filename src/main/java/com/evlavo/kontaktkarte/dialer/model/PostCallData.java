package com.evlavo.kontaktkarte.dialer.model;

import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallType;

/**
 * Interface zur Darstellung von Daten über einen Anruf und seine Phase nach dem Beenden.
 */
public interface PostCallData extends NumberData {

    /**
     * Adds call type, duration, start time and open type to the number data of a finished call.
     */
    CallLogType getCallType();

    int getDuration();

    PostCallType getOpenType();

    long getStartTime();

    void setCallType(CallLogType callType);

    void setDuration(int duration);

    void setOpenType(PostCallType postCallType);

    void setStartTime(long startTime);
}
