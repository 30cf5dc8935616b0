package com.evlavo.kontaktkarte.dialer.model;

/**
 * Interface definition for a callback to be invoked, when save of local number has finished.
 */
public interface SaveLocalNumberListener {
    /**
     * Called after the save finishes, with the device number that was saved.
     */
    void onNumberSaved(String deviceNumber);
}
