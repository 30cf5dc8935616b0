package de.evlavo.cdand.model;

import java.io.Serializable;

/**
 * The directory's listing tier of a remote contact, by name.
 */
public class Tier implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
