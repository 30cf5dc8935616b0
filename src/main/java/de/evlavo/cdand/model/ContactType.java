package de.evlavo.cdand.model;

/**
 * Kind of a contact; local contacts are always PRIVATE.
 */
public enum ContactType {
    PRIVATE,
    BUSINESS,
    AUTHORITY
}
