/*
 * Holds three long limits (minimum length, minimum unique count, maximum suffix length) behind
 * getters, with no setters, so unset fields read as 0.
 */
package com.evlavo.kontaktkarte.dialer.controller.firebase;

public class PbxNumberConfig {

    private long minLength;
    private long minUniqueCount;
    private long suffixMaxLength;

    public long getMinLength() {
        return minLength;
    }

    public long getMinUniqueCount() {
        return minUniqueCount;
    }

    public long getSuffixMaxLength() {
        return suffixMaxLength;
    }
}
