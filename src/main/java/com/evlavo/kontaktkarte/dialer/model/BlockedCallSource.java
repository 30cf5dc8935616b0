package com.evlavo.kontaktkarte.dialer.model;

/** Helpers for interpreting the block reason and screening component of a call log entry. */
public final class BlockedCallSource {

    private BlockedCallSource() {}

    /** Returns {@code true} if the raw {@code block_reason} int represents a system block. */
    public static boolean isSystemBlock(int blockReason) {
        // Only codes 2 through 7 count as system blocks; every other value, including 0 and 1,
        // returns false.
        switch (blockReason) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }

    /** Returns {@code true} if the given screening component name belongs to the given package. */
    public static boolean isBlockedByPackage(String screeningComponentName, String packageName) {
        if (screeningComponentName == null) return false;
        // Only the text before the first '/' is compared, so "pkg/.Cls" matches "pkg"; with no
        // slash the whole name is compared.
        int slash = screeningComponentName.indexOf('/');
        String component =
                slash >= 0 ? screeningComponentName.substring(0, slash) : screeningComponentName;
        return component.equals(packageName);
    }
}
