package de.evlavo.cdand.model.api;

/**
 * One number of the spam list (GET spam) and one row of the spamNumberList table.
 */
public class SpamNumberAO {
    private String normalizedPhone;

    public SpamNumberAO(String normalizedPhone) {
        this.normalizedPhone = normalizedPhone;
    }

    public String getNormalizedPhone() {
        return normalizedPhone;
    }
}
