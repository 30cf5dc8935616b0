package com.evlavo.kontaktkarte.dialer.model;

import unnamed.BlockReason;

/**
 * The call the phone-state receiver is following: number, direction and start time, plus what the
 * lookups found out about it (spam, block reason).
 */
public class Call {
    private final String number;
    private final CallDirection direction;
    private final long date;
    private boolean spam;
    private BlockReason blockReason;

    public Call(String number, CallDirection direction, long date) {
        this.number = number;
        this.direction = direction;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public CallDirection getDirection() {
        return direction;
    }

    public long getDate() {
        return date;
    }

    public boolean isSpam() {
        return spam;
    }

    public void setSpam(boolean spam) {
        this.spam = spam;
    }

    public boolean isBlocked() {
        return blockReason != null;
    }

    public BlockReason getBlockReason() {
        return blockReason;
    }

    public void setBlockReason(BlockReason blockReason) {
        this.blockReason = blockReason;
    }
}
