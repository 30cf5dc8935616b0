/*
 * Plain mutable bean of three strings with getters and setters; no field is checked or defaulted,
 * so unset fields stay null.
 */
package com.evlavo.kontaktkarte.dialer.model;

/**
 * Body of POST user/block.
 */
public class NumberBlockInfo {
    private String userId;
    private String normalizedPhone;
    private String region;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNormalizedPhone() {
        return normalizedPhone;
    }

    public void setNormalizedPhone(String normalizedPhone) {
        this.normalizedPhone = normalizedPhone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
