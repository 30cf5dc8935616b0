/*
 * Decides whether a number's data is white listed, blocked and why, or left alone, reading
 * switches and lists from BlockFilterPreferences. getNumberType walks the rules in a fixed order
 * and stops at the first that matches, so an earlier rule hides every later one. The static
 * helpers build fresh preferences from a Context for one-off checks.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.Country;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

/**
 * Applies the block rules to a number's data: the white list wins, then the block list (number,
 * then fragment), the spam list, suppressed, invalid and foreign numbers and silent mode, each as far as its
 * preference is switched on.
 */
public final class NumberDataHelper {
    public final BlockFilterPreferences preferences;

    public NumberDataHelper(BlockFilterPreferences preferences) {
        this.preferences = preferences;
    }

    public NumberTypeResult getNumberType(NumberData data) {
        // A white-listed number wins over every block rule and carries no reason.
        if (data.isOnWhiteList()) {
            return new NumberTypeResult(NumberTypeResult.Type.CHECKED, null);
        }
        BlockReason reason = null;
        // The block list and blocked fragments apply with no preference switch.
        if (data.isOnBlockList()) {
            reason = BlockReason.BLOCKED_PHONENUMBER;
        } else if (data.isNumberFragmentBlocked()) {
            reason = BlockReason.BLOCKED_NUMBER_FRAGMENT;
        } else if (data.isOnSpamList() && preferences.getBooleanPrefFromResource(R.string.pref_block_spammers,
                R.bool.pref_default_block_spammers)) {
            reason = BlockReason.BLOCKED_SPAMLIST;
        } else if (StringUtil.isBlank(data.getPhoneNumber())) {
            if (preferences.getBooleanPrefFromResource(R.string.pref_block_suppressed_numbers,
                    R.bool.pref_default_block_suppressed_numbers)) {
                reason = BlockReason.BLOCKED_SUPPRESSED;
            }
        } else if (isInvalidNumber(data, preferences)) {
            reason = BlockReason.BLOCKED_INVALID_NUMBER;
        } else if (preferences.isBlockAbroadNumbersEnabled() && isBlockedAbroadNumber(data.getPhoneNumber())) {
            reason = BlockReason.BLOCKED_ABROAD_NUMBER;
        } else if (!data.hasLocalContact() && preferences.hasProFeatures() && preferences.getBoolean("silentModeEnabled")) {
            reason = preferences.getSilentModeFilterSelection() == 1
                    ? BlockReason.BLOCKED_SILENT_MODE_FAVOURITES : BlockReason.BLOCKED_SILENT_MODE_CONTACTS;
        }
        // No reason means a result with a null type, neither blocked nor checked.
        return new NumberTypeResult(reason == null ? null : NumberTypeResult.Type.BLOCKED, reason);
    }

    /** A foreign number is blocked; a stored country list narrows the block to those countries. */
    private boolean isBlockedAbroadNumber(String number) {
        if (!PhoneUtils.isForeignNumber(number)) {
            return false;
        }
        // Example: with a stored list holding only prefix P, a foreign number starting with P is
        // blocked and any other foreign number is not; with an empty list every foreign number is
        // blocked.
        List<Country> filter = preferences.getBlockAbroadNumbersFilterList();
        for (Country country : filter) {
            if (number.startsWith(country.getPreFix())) {
                return true;
            }
        }
        return filter.isEmpty();
    }

    public static boolean isBlocked(NumberData data, Context context) {
        return new NumberDataHelper(new BlockFilterPreferences(context)).getNumberType(data).isBlocked();
    }

    public static boolean isInvalidNumber(NumberData data, Context context) {
        return isInvalidNumber(data, new BlockFilterPreferences(context));
    }

    static boolean isInvalidNumber(NumberData data, BlockFilterPreferences preferences) {
        return !StringUtil.isBlank(data.getPhoneNumber()) && !data.hasValidPhoneNumber()
                && preferences.getBooleanPrefFromResource(R.string.pref_block_invalid_numbers,
                R.bool.pref_default_block_invalid_numbers);
    }
}
