/*
 * Checks that SemanticVersion.fromString parses version text and that compareTo follows
 * semantic-versioning precedence, which the version gate depends on. A second test expects
 * malformed text to throw IllegalArgumentException.
 */
package com.evlavo.kontaktkarte.dialer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The version gate (VersionCheckInterceptor/BaseVersionService) rests on this ordering.
 */
public class SemanticVersionTest {

    private static SemanticVersion v(String s) {
        return SemanticVersion.fromString(s);
    }

    @Test
    public void ordersBySemverRules() {
        // Core parts compare as numbers, not text: 10 beats 9.
        assertTrue(v("1.10.0").compareTo(v("1.9.9")) > 0);
        // A pre-release ranks below its plain release.
        assertTrue(v("1.0.0-alpha").compareTo(v("1.0.0")) < 0);
        // A numeric identifier ranks below an alphanumeric one.
        assertTrue(v("1.0.0-alpha.1").compareTo(v("1.0.0-alpha.beta")) < 0);
        // Numeric identifiers compare by value: 2 < 10.
        assertTrue(v("1.0.0-alpha.2").compareTo(v("1.0.0-alpha.10")) < 0);
        // "beta" beats "alpha" as text, even though "alpha.1" has more identifiers.
        assertTrue(v("1.0.0-beta").compareTo(v("1.0.0-alpha.1")) > 0);
        // Build metadata after "+" is ignored, so the two versions are equal.
        assertEquals(0, v("1.0.0+a").compareTo(v("1.0.0+b")));
    }

    @Test
    public void rejectsInvalidText() {
        // Two core parts are rejected, and so are leading zeros in a core part or in a numeric
        // pre-release identifier.
        assertThrows(IllegalArgumentException.class, () -> v("1.0"));
        assertThrows(IllegalArgumentException.class, () -> v("01.0.0"));
        assertThrows(IllegalArgumentException.class, () -> v("1.0.0-01"));
    }
}
