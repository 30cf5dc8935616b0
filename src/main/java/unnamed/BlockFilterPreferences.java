/*
 * Wraps the default SharedPreferences for the whole app and resolves resource ids to keys and
 * defaults before each read or write. Many methods are aliases that forward to one underlying
 * getter or putter, so the behaviour lives in a few methods. Writes go through apply(), which
 * updates memory at once and saves to disk in the background. Entitlements and the country list
 * use fixed string keys rather than resources.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * The app's one preference store over the default SharedPreferences. Keys come as strings or as
 * string resources; defaults for boolean keys come from bool resources. Putters take the value
 * first and the key second, except putBooleanPref, putBoolean and putStringPref.
 */
public class BlockFilterPreferences {

    public final SharedPreferences prefs;
    /**
     * The same SharedPreferences as prefs.
     */
    public final SharedPreferences preferences;
    /**
     * Kept to turn string resource ids into keys, and bool or string resource ids into defaults.
     */
    public final Resources resources;

    public BlockFilterPreferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences = this.prefs;
        this.resources = context.getResources();
    }

    public boolean getBooleanPref(String key) {
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key) {
        return getBooleanPref(key);
    }

    public boolean getBooleanPrefFromResource(int keyRes, int defaultRes) {
        return prefs.getBoolean(resources.getString(keyRes), resources.getBoolean(defaultRes));
    }

    public boolean getBooleanForKeyRes(int keyRes, int defaultRes) {
        return getBooleanPrefFromResource(keyRes, defaultRes);
    }

    /**
     * Note the order: the default resource comes first and the key second, the reverse of
     * getBooleanPrefFromResource.
     */
    public boolean getBooleanForKey(int defaultRes, String key) {
        return prefs.getBoolean(key, resources.getBoolean(defaultRes));
    }

    public boolean getBooleanPrefWithDefault(int defaultRes, String key) {
        return getBooleanForKey(defaultRes, key);
    }

    public void putBooleanPref(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        putBooleanPref(key, value);
    }

    public void putBooleanPrefFromResource(int keyRes, boolean value) {
        putBooleanPref(resources.getString(keyRes), value);
    }

    public int getIntPref(String key) {
        // Absent int keys read as 0, absent long keys below read as 0L, and absent string keys
        // read as null.
        return prefs.getInt(key, 0);
    }

    public void putIntPref(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putInt(int value, String key) {
        putIntPref(value, key);
    }

    public long getLongPref(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLong(String key) {
        return getLongPref(key);
    }

    public void putLongPref(long value, String key) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getStringPref(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key) {
        return getStringPref(key);
    }

    public String getStringPrefFromResources(int keyRes, int defaultRes) {
        // Both the key and the fallback text come from resources, so a missing value does not read
        // as null, unlike in getStringPref.
        return prefs.getString(resources.getString(keyRes), resources.getString(defaultRes));
    }

    public void putStringPref(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        putStringPref(key, value);
    }

    /**
     * Entitlements as the last list of owned purchases set them (BillingHandler.setEntitlement).
     */
    public boolean hasProFeatures() {
        // Literal key shared with setProFeatures; a user with no stored value counts as not pro.
        return prefs.getBoolean("pref_entitlement_pro", false);
    }

    public boolean isProUser() {
        return hasProFeatures();
    }

    /** Silent-mode filter: 1 = favourites, 2 = contacts (also when nothing is chosen yet). */
    public int getSilentModeFilterSelection() {
        // Unlike most getters here, the int default is 2, not 0, so no stored choice means the
        // contacts filter.
        return prefs.getInt(resources.getString(R.string.pref_silent_mode_filter_selection), 2);
    }

    public void setProFeatures(boolean value) {
        putBooleanPref("pref_entitlement_pro", value);
    }

    public boolean isAdFree() {
        return prefs.getBoolean("pref_entitlement_ad_free", false);
    }

    public void setAdFree(boolean value) {
        putBooleanPref("pref_entitlement_ad_free", value);
    }

    /** The block-abroad-numbers switch (settings). */
    public boolean isBlockAbroadNumbersEnabled() {
        // The default comes from the bool resource and applies until the switch is first saved.
        return getBooleanPrefFromResource(R.string.pref_block_abroad_numbers, R.bool.pref_default_block_abroad_numbers);
    }

    /** The countries the abroad-numbers block applies to (JSON list); empty when none is stored. */
    public java.util.List<com.evlavo.kontaktkarte.dialer.model.Country> getBlockAbroadNumbersFilterList() {
        String json = prefs.getString("blockAbroadNumbersFilterList", null);
        if (json == null) {
            return new java.util.ArrayList<>();
        }
        // Gson parses the stored JSON into an array, and Arrays.asList gives a fixed-size view of
        // it. Copying that view into an ArrayList lets the caller add or remove entries.
        return new java.util.ArrayList<>(java.util.Arrays.asList(
                new com.google.gson.Gson().fromJson(json, com.evlavo.kontaktkarte.dialer.model.Country[].class)));
    }
}
