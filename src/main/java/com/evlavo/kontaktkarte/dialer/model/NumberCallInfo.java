/*
 * Holder for two nullable Long values; getBlockedLast30d turns a null count into 0, while
 * getLatest returns null unchanged.
 */
package com.evlavo.kontaktkarte.dialer.model;

public class NumberCallInfo {

    Long blockedLast30d;
    Long latest;

    public long getBlockedLast30d() {
        Long l = this.blockedLast30d;
        return l != null ? l.longValue() : 0;
    }

    public Long getLatest() {
        return this.latest;
    }

    public void setBlockedLast30d(Long l) {
        this.blockedLast30d = l;
    }

    public void setLatest(Long j) {
        this.latest = j;
    }
}
