/*
 * Feeds NumberData holders with hand-set flags to NumberDataHelper.getNumberType and reads the
 * BlockReason it picks. Each test starts from fresh preferences, so the spam, hidden and abroad
 * rules are off until the test turns their switch on. The white-list case shows that the white
 * list overrides a block-list match.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The block rules call screening and the receiver apply: white list wins, block list (number and
 * fragment), spam list and hidden numbers only with their switches on.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberDataHelperTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own preferences and helper
     * built from that run's application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockFilterPreferences prefs = new BlockFilterPreferences(context);
    private final NumberDataHelper helper = new NumberDataHelper(prefs);

    private NumberData data(String number) {
        // The holder carries only the number, and each test sets the flags the helper reads.
        return new NumberDataProvider.NumberDataHolder(number);
    }

    @Test
    public void blockListAndFragmentBlockButWhiteListWins() {
        NumberData listed = data("+4930123456");
        listed.setBlockListed(true);
        assertEquals(BlockReason.BLOCKED_PHONENUMBER, helper.getNumberType(listed).blockReason);

        NumberData prefix = data("+4980012345");
        // The data carries the matching fragment, and that yields BLOCKED_NUMBER_FRAGMENT.
        prefix.setNumberFragmentBlocked("+49800*");
        assertEquals(BlockReason.BLOCKED_NUMBER_FRAGMENT, helper.getNumberType(prefix).blockReason);

        // The same number is now both block-listed and white-listed: it is not blocked, yet it is
        // still marked as checked.
        listed.setWhiteListed(true);
        NumberTypeResult white = helper.getNumberType(listed);
        assertFalse(white.isBlocked());
        assertTrue(white.isChecked());
    }

    @Test
    public void spamAndHiddenNumbersOnlyWithTheirSwitches() {
        NumberData spam = data("+4930999999");
        spam.setSpamListStatus(true);
        // An empty number is treated as suppressed, as the BLOCKED_SUPPRESSED assertion below
        // shows.
        NumberData hidden = data("");
        assertFalse(helper.getNumberType(spam).isBlocked());
        assertFalse(helper.getNumberType(hidden).isBlocked());

        prefs.putBooleanPrefFromResource(R.string.pref_block_spammers, true);
        prefs.putBooleanPrefFromResource(R.string.pref_block_suppressed_numbers, true);
        assertEquals(BlockReason.BLOCKED_SPAMLIST, helper.getNumberType(spam).blockReason);
        assertEquals(BlockReason.BLOCKED_SUPPRESSED, helper.getNumberType(hidden).blockReason);
    }

    @Test
    public void foreignNumbersOnlyWithTheAbroadSwitchAndItsCountries() {
        // The test's locale is the US: +49 is abroad, +1 is not.
        NumberData german = data("+4930123456");
        // The French number matters only once a country list is stored.
        NumberData french = data("+33142685300");
        assertFalse(helper.getNumberType(german).isBlocked());

        prefs.putBooleanPrefFromResource(R.string.pref_block_abroad_numbers, true);
        assertEquals(BlockReason.BLOCKED_ABROAD_NUMBER, helper.getNumberType(german).blockReason);
        // +1 is the home country under the US locale, so it is not abroad.
        assertFalse(helper.getNumberType(data("+12125550100")).isBlocked());

        // With a stored list naming FR (code 33), only French numbers count as blocked abroad, so
        // the German number is let through again.
        prefs.putString("blockAbroadNumbersFilterList", "[{\"region\":\"FR\",\"regionCode\":33}]");
        assertFalse(helper.getNumberType(german).isBlocked());
        assertEquals(BlockReason.BLOCKED_ABROAD_NUMBER, helper.getNumberType(french).blockReason);
    }
}
