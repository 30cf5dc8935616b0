package com.evlavo.kontaktkarte.dialer.model;

/**
 * Interface zur Darstellung von Daten über einen Anruf vor dessen Beginn.
 */
public interface PreCallData extends NumberData {

    /**
     * Adds only the direction: true marks an incoming call.
     */
    boolean isIncomingCall();

    void setIncomingCall(boolean incomingCall);
}
