/*
 * Mutable holder for one call log row, filled field by field through setters. No setter checks or
 * converts its value, so unset object fields stay null and unset numbers stay 0.
 */
package com.evlavo.kontaktkarte.dialer.model;

import de.evlavo.cdand.model.PhoneNumber;

import java.time.Instant;

/**
 * One row of the phone's call log. The phone number is unset when the number was not presented.
 */
public class CallLogEntry {
    private long id;
    private String name;
    private int numberPresentation;
    /**
     * Stays null until setPhoneNumber is called, so readers must handle a null number.
     */
    private PhoneNumber phoneNumber;
    private Instant date;
    private long duration;
    /**
     * Null until set; CallLogType.convertCallLogCalls maps raw CallLog types, giving UNSUPPORTED
     * for unknown ones.
     */
    private CallLogType type;
    /**
     * Kept as the raw int it was given; nothing here maps it to a type.
     */
    private int blockReason;
    private String screeningAppName;
    private String screeningComponentName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumberPresentation() {
        return numberPresentation;
    }

    public void setNumberPresentation(int numberPresentation) {
        this.numberPresentation = numberPresentation;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Instant getDate() {
        return date;
    }

    public void setDate(Instant date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public CallLogType getType() {
        return type;
    }

    public void setType(CallLogType type) {
        this.type = type;
    }

    public int getBlockReason() {
        return blockReason;
    }

    public void setBlockReason(int blockReason) {
        this.blockReason = blockReason;
    }

    public String getScreeningAppName() {
        return screeningAppName;
    }

    public void setScreeningAppName(String screeningAppName) {
        this.screeningAppName = screeningAppName;
    }

    public String getScreeningComponentName() {
        return screeningComponentName;
    }

    public void setScreeningComponentName(String screeningComponentName) {
        this.screeningComponentName = screeningComponentName;
    }
}
