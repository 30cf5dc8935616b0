/*
 * Checks E.164 normalization and number validation with the default locale pinned to Germany and
 * no TelephonyManager set.
 */
package de.evlavo.cdand.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Every backend call and every block/white-list row uses the E.164 form from normalizeIfPossible.
 */
public class PhoneNumberUtilTest {

    private Locale saved;

    @Before
    public void setUp() {
        // The default locale is process-wide, so it is saved here and restored in tearDown to keep
        // other tests unaffected.
        saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // With no telephony manager, getActualCountry answers DE here, taken from the Germany
        // locale.
        PhoneNumberUtil.setTelephonyManager(null);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void normalizesInTheActualCountry() {
        assertEquals("DE", PhoneNumberUtil.getActualCountry());
        // A national number without + is read in the actual country: 030 123456 becomes +49 30
        // 123456.
        assertEquals("+4930123456", PhoneNumberUtil.normalizeIfPossible("030 123456"));
        assertEquals("+4930123456", PhoneNumberUtil.normalizeIfPossible("+49 (30) 123-456"));
        assertEquals("+12025550123", PhoneNumberUtil.normalizeIfPossible("+1 202 555 0123"));
        // Letters, a single digit and null all give null instead of an exception.
        assertNull(PhoneNumberUtil.normalizeIfPossible("abc"));
        assertNull(PhoneNumberUtil.normalizeIfPossible("1"));
        assertNull(PhoneNumberUtil.normalizeIfPossible(null));
    }

    @Test
    public void validatesAgainstRegionMetadata() {
        assertTrue(PhoneNumberUtil.isValidNumber("+49 30 12345678"));
        assertFalse(PhoneNumberUtil.isValidNumber("+49 1"));
    }
}
