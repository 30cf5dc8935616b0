package de.evlavo.cdand.model;

import java.io.Serializable;

/**
 * A directory's category of a remote contact, e.g. "Pharmacy".
 */
public class Category implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
