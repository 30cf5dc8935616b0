/*
 * Parses version strings of the form major.minor.patch, with an optional hyphen pre-release part
 * and an optional plus build part, and orders them. fromString matches the whole string against
 * one regular expression, turns the three numbers into ints and splits each extension on dots into
 * Identifier objects held by an Extension. Ordering goes through SemanticVersion.compareTo, then
 * Extension.compareTo, then Identifier.compareTo. Build metadata is kept and exposed but takes no
 * part in ordering, equals or hashCode.
 */
package com.evlavo.kontaktkarte.dialer.model;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DebugLog;

/**
 * Version-Klasse, um Versionen vergleichen zu können.
 */
public final class SemanticVersion implements Comparable<SemanticVersion> {

    /**
     * Digits with no leading zero, so "0" and "12" match but "012" does not.
     */
    private static final String NUMERIC = "(0|[1-9]\\d*)";
    /**
     * Word characters and hyphens with at least one letter, so "rc-1" matches here while "123" is
     * left to NUMERIC.
     */
    private static final String NON_NUMERIC = "([\\w-]*[a-zA-Z][\\w-]*)";
    private static final String PRE_RELEASE_ID = "(" + NUMERIC + "|" + NON_NUMERIC + ")";
    /**
     * Each NUMERIC and PRE_RELEASE_ID adds its own groups. That is why major, minor and patch are
     * groups 1, 3 and 5, the pre-release text without its hyphen is group 8, and the build text
     * without its plus is group 17. Adding a group earlier in the expression shifts these indexes.
     */
    private static final Pattern pattern =
            Pattern.compile("^(" + NUMERIC + ")\\.(" + NUMERIC + ")\\.(" + NUMERIC + ")(-((" + PRE_RELEASE_ID + "\\.)*+" + PRE_RELEASE_ID + "))?" + "(\\+" + "(([\\w-]+\\.)*+[\\w-]+))?$");

    private final String value;
    private final int major;
    private final int minor;
    private final int patch;

    /**
     * normale Release-Versionen = null
     **/
    private final Extension preRelease;

    private final Extension buildMetadata;


    /**
     * Text the pattern rejects throws IllegalArgumentException. Example: "1.2.3-beta.1+build.5" gives 1, 2, 3,
     * pre-release "beta.1" and build metadata "build.5". A part above Integer.MAX_VALUE still
     * matches, but Integer.valueOf then throws NumberFormatException.
     */
    public static SemanticVersion fromString(String versionValue) {

        final Matcher matcher = pattern.matcher(versionValue);
        // matches() requires the whole string to fit. On a miss the method logs and returns null,
        // so callers must handle null.
        if (matcher.matches()) {
            final String preRelease = matcher.group(8);
            final String buildMetadata = matcher.group(17);
            return new SemanticVersion(
                    versionValue,
                    Integer.valueOf(matcher.group(1)),
                    Integer.valueOf(matcher.group(3)),
                    Integer.valueOf(matcher.group(5)),
                    preRelease == null ? null : Extension.fromString(preRelease),
                    buildMetadata == null ? null : Extension.fromString(buildMetadata)
            );
        }

        DebugLog.i("Invalid semantic version: " + versionValue);
        return null;
    }

    private SemanticVersion(String value, int major, int minor, int patch, Extension preRelease, Extension buildMetadata) {
        this.value = value;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.preRelease = preRelease;
        this.buildMetadata = buildMetadata;
    }

    public Extension getBuildMetadata() {
        return this.buildMetadata;
    }

    public int getMajor() {
        return this.major;
    }

    public int getMinor() {
        return this.minor;
    }

    public int getPatch() {
        return this.patch;
    }

    public Extension getPreRelease() {
        return this.preRelease;
    }

    public String getValue() {
        return this.value;
    }

    public boolean hasBuildMetadata() {
        return this.buildMetadata != null;
    }

    public boolean isPreRelease() {
        return this.preRelease != null;
    }

    public static final class Identifier implements Comparable<Identifier> {

        private static final Pattern pattern = Pattern.compile(NUMERIC);
        private final String value;
        private final boolean numeric;

        private Identifier(String value, boolean numeric) {
            this.value = value;
            this.numeric = numeric;
        }

        public static Identifier fromString(String identifierValue) {
            // An identifier is numeric only when it fits NUMERIC, so "7" is numeric while "07" and
            // "7a" are not.
            return new Identifier(identifierValue, pattern.matcher(identifierValue).matches());
        }

        @Override
        public int compareTo(Identifier other) {

            // numeric identifiers compare numerically and rank below non-numeric ones
            if (this.numeric) {
                if (other.numeric) {
                    // Integer.valueOf throws NumberFormatException for digit runs beyond int
                    // range.
                    return Integer.valueOf(this.value).compareTo(Integer.valueOf(other.value));
                }
                return -1;
            }

            // non-numeric identifiers compare lexically
            if (other.numeric) {
                return 1;
            }
            // String.compareTo orders by UTF-16 code unit, so "Beta" sorts before "alpha".
            return this.value.compareTo(other.value);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || Identifier.class != o.getClass()) {
                return false;
            }

            final Identifier that = (Identifier) o;

            // Equality rests on the text alone; numeric is derived from that text, so it adds
            // nothing here.
            if (this.value != null) {
                return this.value.equals(that.value);
            }
            return that.value == null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            return this.value != null ? this.value.hashCode() : 0;
        }

        public boolean isNumeric() {
            return this.numeric;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    public static final class Extension implements Comparable<Extension> {

        private final String value;
        private final List<Identifier> identifiers;

        private Extension(String value, List<Identifier> identifiers) {
            this.value = value;
            this.identifiers = identifiers;
        }

        public static Extension fromString(String extensionValue) {

            // Splitting "beta.1" yields the identifiers beta (non-numeric) and 1 (numeric).
            final String[] rawIdentifiers = extensionValue.split("\\.");
            final List<Identifier> identifiers = new ArrayList<>();
            for (String identifier : rawIdentifiers) {
                identifiers.add(Identifier.fromString(identifier));
            }

            return new Extension(extensionValue, identifiers);
        }

        @Override
        public int compareTo(Extension other) {

            // Walks this side's identifiers. When the other side runs out first, the longer one is
            // greater, e.g. "alpha.1" against "alpha" returns 1 at index 1.
            for (int i = 0; i < identifiers.size(); i++) {
                if (i > other.identifiers.size() - 1) {
                    return 1;
                }

                final int identifierCompare = this.identifiers.get(i).compareTo(other.identifiers.get(i));
                if (identifierCompare != 0) {
                    return identifierCompare;
                }
            }

            // Every shared position was equal, so the shorter side is smaller, e.g. "alpha"
            // against "alpha.1" gives -1.
            return Double.compare(this.identifiers.size(), other.identifiers.size());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || Extension.class != o.getClass()) {
                return false;
            }

            final Extension extension = (Extension) o;

            if (this.value != null) {
                return this.value.equals(extension.value);
            }
            return extension.value == null;
        }

        public List<Identifier> getIdentifiers() {
            return this.identifiers;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Matches by text through Identifier.equals, so hasIdentifier("beta") is true for
         * "beta.1".
         */
        public boolean hasIdentifier(String identifier) {
            return this.identifiers.contains(Identifier.fromString(identifier));
        }

        @Override
        public int hashCode() {
            return this.value != null ? this.value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    @Override
    public int compareTo(SemanticVersion o) {


        if (this.major != o.major) {
            return Double.compare(this.major, o.major);
        }

        if (this.minor != o.minor) {
            return Double.compare(this.minor, o.minor);
        }

        if (this.patch != o.patch) {
            return Double.compare(this.patch, o.patch);
        }

        // Two pre-releases with the same numbers compare by their extensions, e.g. 1.0.0-alpha is
        // below 1.0.0-beta.
        if (this.isPreRelease() && o.isPreRelease()) {
            return this.preRelease.compareTo(o.preRelease);
        }

        // Here at most one side is a pre-release, and that side sorts first: 1.0.0-rc is below
        // 1.0.0 because false.compareTo(true) is -1. If neither side is a pre-release, the result
        // is 0.
        return Boolean.valueOf(o.isPreRelease()).compareTo(Boolean.valueOf(this.isPreRelease()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SemanticVersion.class != o.getClass()) {
            return false;
        }

        final SemanticVersion that = (SemanticVersion) o;

        if (this.major != that.major) {
            return false;
        }
        if (this.minor != that.minor) {
            return false;
        }
        if (this.patch != that.patch) {
            return false;
        }
        // Neither the stored string nor the build metadata is compared, so "1.0.0+a" equals
        // "1.0.0+b".
        if (this.preRelease != null) {
            return this.preRelease.equals(that.preRelease);
        }
        return that.preRelease == null;
    }

    @Override
    public int hashCode() {

        int result = this.major;
        result = 31 * result + this.minor;
        result = 31 * result + this.patch;
        // Hashes the same fields that equals compares and leaves out build metadata.
        result = 31 * result + (this.preRelease != null ? this.preRelease.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
