package de.evlavo.cdand.model.api.http.header;

/**
 * One request header: its name and value.
 */
public interface HeaderField {
    String getName();

    String getValue();
}
