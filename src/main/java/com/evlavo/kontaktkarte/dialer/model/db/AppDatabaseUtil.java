/*
 * Decides whether a number matches the configured PBX whitelist, exactly or by prefix, and derives
 * PBX prefixes from known spam numbers. The AppConfig overloads are the entry points: one reads
 * the whitelist, the other reads the PBX limits and returns nothing while detection is disabled.
 * The small public helpers serve as method references for computeIfAbsent, map and toArray.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import com.evlavo.kontaktkarte.dialer.controller.firebase.PbxNumberConfig;
import com.evlavo.kontaktkarte.dialer.controller.firebase.PbxNumberWhitelist;

import config.AppConfig;

import de.evlavo.cdand.model.api.SpamNumberAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDatabaseUtil {

    private AppDatabaseUtil() {
    }

    private static boolean isExactNumberMatch(final String number,
                                              final PbxNumberWhitelist pbxNumbers) {
        return pbxNumbers.getPbxNumbers().contains(number);
    }

    static boolean isNumberPrefixMatch(final String number,
                                       final PbxNumberWhitelist pbxNumberFragments) {
        // An empty fragment list gives false through anyMatch; an empty fragment would match every
        // number, since every string starts with "".
        return !yd.c_2.e(number) && (pbxNumberFragments != null)
                && pbxNumberFragments.getPbxFragments()
                .stream()
                .anyMatch(number::startsWith);
    }

    static boolean isPbxNumberWhitelisted(final String number,
                                          final PbxNumberWhitelist pbxNumbers) {
        // A null number or whitelist yields false before either match runs; a hit in the exact
        // check skips the prefix scan.
        return (number != null) && (pbxNumbers != null)
                && ((
                isExactNumberMatch(number, pbxNumbers)) || (isNumberPrefixMatch(number,
                pbxNumbers)));
    }

    private static boolean isPbxPrefixValid(final Map.Entry<String, List<String>> entry,
                                            final long minLength, final long minUniqueCount) {
        return (entry.getKey().length() >= minLength) && (entry.getValue().size() >= minUniqueCount);
    }

    public static boolean shouldIgnorePbxNumber(final AppConfig settings,
                                                final String number) {
        return isPbxNumberWhitelisted(number, settings.getPbxNumberWhitelist());
    }

    /**
     * The key is ignored; the parameter only fits computeIfAbsent's Function signature.
     */
    public static List createEmptyList(final String key) {
        return new ArrayList();
    }

    public static PbxNumberEntry[] createEntryArray(final int size) {
        return new PbxNumberEntry[size];
    }

    /**
     * Builds number prefixes by cutting 1 to suffixMaxLength trailing digits off each spam number
     * and keeps those prefixes that are at least minLength long and shared by at least
     * minUniqueCount numbers.
     */
    static PbxNumberEntry[] generatePbxNumberSpamList(final long minLength,
                                                      final long suffixMaxLength,
                                                      final long minUniqueCount,
                                                      final SpamNumberAO... spamNumbers) {
        // A null or empty input, or any non-positive limit, gives an empty array rather than an
        // error.
        if ((spamNumbers == null) || (spamNumbers.length == 0) || (minLength <= 0)
                || (suffixMaxLength <= 0)
                || (minUniqueCount <= 0)) {
            return new PbxNumberEntry[0];
        }

        final Map<String, List<String>> pbxNumberSpamList = new HashMap<>();

        for (final SpamNumberAO spamNumber : spamNumbers) {
            final String currentNumber = spamNumber.getNormalizedPhone();
            final int length = currentNumber.length();

            for (int suffixLength = 1;
                 suffixLength <= suffixMaxLength;
                 suffixLength++) {
                // Requiring length > suffixLength keeps every prefix at least one digit long; a
                // 3-digit number with suffixMaxLength 5 yields only its 2- and 1-digit prefixes.
                if (length > suffixLength) {
                    final String key = currentNumber.substring(0, length - suffixLength);
                    // Example with minLength 3, suffixMaxLength 2, minUniqueCount 2 and numbers
                    // 12345 and 12346: each adds itself under 1234 and 123, so both keys hold two
                    // numbers and both pass. The list counts additions, so a number given twice
                    // counts twice.
                    pbxNumberSpamList.computeIfAbsent(key, AppDatabaseUtil::createEmptyList)
                            .add(currentNumber);
                }
            }
        }

        // Result order follows HashMap iteration and is unspecified; each kept prefix becomes an
        // entry ending in %.
        return pbxNumberSpamList.entrySet()
                .stream()
                .filter(entry -> isPbxPrefixValid(entry, minLength, minUniqueCount))
                .map(AppDatabaseUtil::toPbxNumberEntry)
                .toArray(AppDatabaseUtil::createEntryArray);
    }

    public static PbxNumberEntry[] generatePbxNumberSpamList(final AppConfig settings,
                                                             final SpamNumberAO... spamNumbers) {
        if (!settings.isPbxNumberDetectionEnabled()) {
            return new PbxNumberEntry[0];
        }

        final PbxNumberConfig config = settings.getPbxNumberConfig();

        return generatePbxNumberSpamList(config.getMinLength(), config.getSuffixMaxLength(),
                config.getMinUniqueCount(),
                spamNumbers);
    }

    public static PbxNumberEntry toPbxNumberEntry(final Map.Entry<String, List<String>> entry) {
        return new PbxNumberEntry(entry.getKey());
    }
}
