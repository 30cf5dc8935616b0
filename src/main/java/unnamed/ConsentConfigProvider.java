/*
 * Bundles several unrelated jobs behind five untyped fields (primary, store, cache, lookup,
 * extra), and each field's meaning is set by whichever constructor or factory filled it, so each
 * method works only on an instance prepared for it. The TopicIndex constructor sorts the index's
 * event times into a long array that indexOf, getValueAt and size read, and buildItems turns the
 * index's images and cue text at a given time into positioned cues. The Context constructor
 * prepares the three theme builders and readPermissionConsentTheme: each parses an optional JSON
 * theme section, builds or reads a default, and returns the default or the two merged field by
 * field. fromPreferences restores a separator-joined queue from SharedPreferences, and the Map
 * constructor backs putValue. dispatchRequest, isInstallationIdEnabled, addSubscription and
 * addTask expect the public fields to hold other objects, set by whoever fills them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.silentmode.SilentModeDisableActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentConfigProvider implements ItemProvider {

    /**
     * Holds, by constructor: the TopicIndex, the queue's SharedPreferences, the settings helper c
     * built from the Context, a copy of the key-value map read by putValue, or the
     * EventDestination used by dispatchRequest.
     */
    public Object primary;
    /**
     * Holds the sorted long array of event times, the queue's preference key, the merge helper i,
     * a LinkedHashMap, an ArrayList of InstallTask, an AppInstance, or the transport name,
     * depending on who filled it.
     */
    public Object store;
    /**
     * Holds a read-only view of the style map, the queue separator ",", a Helper.c for the
     * Context, a LinkedHashMap of StateHolder by key, or the PayloadEncoding.
     */
    public Object cache;
    /**
     * Holds the HashMap of CueRegion by region id, the ArrayDeque queue, a Helper.c whose a_4
     * supplies the Context, a LinkedHashMap of StateHolder by key, an ArrayList of TaskRequest, or
     * the PayloadTransformer.
     */
    public Object lookup;
    /**
     * Holds the HashMap of base64 image data by key, the executor, the Context, the
     * ProviderCallback, or the EventRuntime.
     */
    public Object extra;

    /**
     * The TreeSet both sorts and removes duplicates, so the event times reported by the index end
     * up as a strictly increasing long array in store. For example, reported times 5, 1, 5 become
     * [1, 5], and size() then returns 2.
     */
    public ConsentConfigProvider(TopicIndex index, HashMap map, HashMap lookupTable, HashMap metaMap) {
        primary = index;
        lookup = lookupTable;
        extra = metaMap;
        cache = Collections.unmodifiableMap(map);
        TreeSet set = new TreeSet();
        // The false flag is handed to the index unchanged; what it selects is decided inside
        // TopicIndex.collectEventTimes.
        index.collectEventTimes(set, false);
        // Copying in ascending iterator order keeps the array sorted, which indexOf needs because
        // it passes the array to ArraySearch.ceilIndex.
        long[] array = new long[set.size()];
        int idx = 0;
        java.util.Iterator it = set.iterator();
        while (it.hasNext()) {
            // Unboxing each element assumes the index added only Long values; anything else fails
            // this cast with ClassCastException.
            array[idx++] = ((Long) it.next()).longValue();
        }
        store = array;
    }

    /**
     * Restores a queue saved as one string. The value under topic_operation_queue is split on ","
     * and each non-empty part goes into a new ArrayDeque. For example, "a,,b," splits into a, "",
     * b, "" and gives the queue [a, b]. A stored string with no comma, even one holding a single
     * item such as "a", returns an empty queue, and so does a missing or empty value.
     */
    public static ConsentConfigProvider fromPreferences(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        ConsentConfigProvider provider = new ConsentConfigProvider();
        // Field roles here: lookup is the queue, primary the preferences, store the preference
        // key, cache the separator, and extra the executor. The executor is only stored by this
        // method.
        provider.lookup = new ArrayDeque();
        provider.primary = preferences;
        provider.store = "topic_operation_queue";
        provider.cache = ",";
        provider.extra = executor;
        ArrayDeque deque = (ArrayDeque) provider.lookup;
        // Clearing and refilling run under the deque's own monitor, so any code that synchronizes
        // on the same deque never sees a half-loaded queue.
        synchronized (deque) {
            ((ArrayDeque) provider.lookup).clear();
            String raw = ((SharedPreferences) provider.primary).getString((String) provider.store, "");
            if (TextUtils.isEmpty(raw) || !raw.contains((String) provider.cache)) {
                return provider;
            }
            // Limit -1 keeps trailing empty strings instead of dropping them. The empty check in
            // the loop below discards them together with empty middle parts.
            String[] parts = raw.split((String) provider.cache, -1);
            if (parts.length == 0) {
                Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
            }
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    ((ArrayDeque) provider.lookup).add(part);
                }
            }
            return provider;
        }
    }

    /**
     * Builds the permission consent prompt theme from two layers. The first is an optional theme
     * parsed from UIConfig.permissionConsentTheme in the stored UX params JSON. The second is a
     * prompt taken from the active profile's prompts data, or else from prompts.ageGate in the
     * default UI config. When the first layer exists, it takes its logo fields from the second and
     * has its title, description and buttons merged with the second's; otherwise the second layer
     * is returned alone. Malformed stored JSON makes the call throw JSONException.
     */
    public ConsentPromptTheme readPermissionConsentTheme() throws JSONException {
        // lookup must hold a Helper.c, as the Context constructor sets it; its a_4 field supplies
        // the Context whose preferences are read here.
        Context context = ((com.lansano.otpublishers.headless.Internal.Helper.c) this.lookup).a_4;
        JSONObject settings = new JSONObject();
        // The empty default stands for nothing stored. When the a.h check is true for the string,
        // settings stays an empty JSONObject and no theme section is found.
        String json = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON", "");
        if (!com.lansano.otpublishers.headless.Internal.a.h(json)) {
            settings = new JSONObject(json);
        }
        // Each level is optional. A missing UIConfig or permissionConsentTheme leaves themeJson
        // null, so parsedTheme stays null and only the prompt layer is returned.
        JSONObject uiConfig = settings.has("UIConfig") ? settings.getJSONObject("UIConfig") : null;
        JSONObject themeJson = (uiConfig == null || !uiConfig.has("permissionConsentTheme")) ? null : uiConfig.getJSONObject("permissionConsentTheme");
        ConsentPromptTheme parsedTheme = null;
        if (themeJson != null) {
            ConsentPromptTheme theme = new ConsentPromptTheme();
            // Only keys present in the JSON are copied; absent ones keep ConsentPromptTheme's
            // field defaults.
            if (themeJson.has("backgroundColor")) {
                theme.backgroundColor = themeJson.getString("backgroundColor");
            }
            if (themeJson.has("consentSummaryTheme")) {
                JSONObject summary = themeJson.getJSONObject("consentSummaryTheme");
                if (summary.has("title")) {
                    JSONObject titleJson = summary.getJSONObject("title");
                    JSONObject uiJson = new JSONObject();
                    String val = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON", "");
                    if (!com.lansano.otpublishers.headless.Internal.a.h(val)) {
                        uiJson = new JSONObject(val);
                    }
                    UiTextProperty labelProp = new UiTextProperty();
                    // Font settings come from the static c.d applied to the title object.
                    // Alignment and colour are set only when their keys are present.
                    labelProp.fontProperty = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.d(titleJson);
                    if (titleJson.has("textAlignment")) {
                        labelProp.textAlignment = titleJson.getString("textAlignment");
                    }
                    if (titleJson.has("textColor")) {
                        labelProp.textColor = titleJson.getString("textColor");
                    }
                    theme.title = labelProp;
                }
                if (summary.has("description")) {
                    JSONObject descJson = summary.getJSONObject("description");
                    JSONObject uiJson = new JSONObject();
                    String val = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON", "");
                    if (!com.lansano.otpublishers.headless.Internal.a.h(val)) {
                        uiJson = new JSONObject(val);
                    }
                    UiTextProperty labelProp = new UiTextProperty();
                    // Description follows the same rules as the title: the font from c.d, and
                    // alignment and colour only when given.
                    labelProp.fontProperty = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.d(descJson);
                    if (descJson.has("textAlignment")) {
                        labelProp.textAlignment = descJson.getString("textAlignment");
                    }
                    if (descJson.has("textColor")) {
                        labelProp.textColor = descJson.getString("textColor");
                    }
                    theme.description = labelProp;
                }
            }
            if (themeJson.has("buttons")) {
                JSONObject buttons = themeJson.getJSONObject("buttons");
                if (buttons.has("giveConsent")) {
                    JSONObject giveConsentJson = buttons.getJSONObject("giveConsent");
                    JSONObject uiJson = new JSONObject();
                    String val = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON", "");
                    if (!com.lansano.otpublishers.headless.Internal.a.h(val)) {
                        uiJson = new JSONObject(val);
                    }
                    // Button JSON becomes a button property through the static c.a; cancelConsent
                    // below is handled the same way.
                    theme.primaryButton = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(giveConsentJson);
                }
                if (buttons.has("cancelConsent")) {
                    JSONObject cancelJson = buttons.getJSONObject("cancelConsent");
                    JSONObject uiJson = new JSONObject();
                    String val = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON", "");
                    if (!com.lansano.otpublishers.headless.Internal.a.h(val)) {
                        uiJson = new JSONObject(val);
                    }
                    theme.secondaryButton = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(cancelJson);
                }
            }
            parsedTheme = theme;
        }
        // Profile-aware preferences are resolved with the Context held by the Helper.c in cache,
        // which the Context constructor also fills.
        Context appCtx = ((com.lansano.otpublishers.headless.Internal.Helper.c) this.cache).a_4;
        // The a_4 JSON object of this helper is the fallback source of prompts.ageGate further
        // down.
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.c utils = new com.lansano.otpublishers.headless.cmp.ui.uiproperty.c(appCtx, 1);
        SharedPreferences prefs = com.lansano.otpublishers.headless.Internal.Helper.d.a(new com.lansano.otpublishers.headless.cmp.b(appCtx, 0), appCtx, "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0);
        // Helper.b.a_4 is a global flag. When it is set, the .OT_CMP_DEFAULT_USER file is checked
        // and profile preferences are built with mode 0. When it is clear, the branch below uses
        // OTT_DEFAULT_USER and mode 1.
        boolean elevated = com.lansano.otpublishers.headless.Internal.Helper.b.a_4;
        boolean multiProfile = false;
        boolean profileResolved = false;
        SharedPreferences profilePrefs = null;
        SharedPreferences legacyProfilePrefs = null;
        if (elevated) {
            SharedPreferences dataPrefs = (elevated
                    ? new PreferencesFileProvider(appCtx, ".OT_CMP_DEFAULT_USER", 0)
                    : new PreferencesFileProvider(appCtx, "OTT_DEFAULT_USER", 0)).getPreferences();
            // d.i decides from the stored OT_ENABLE_MULTI_PROFILE entry, with Boolean.FALSE passed
            // in, whether the active profile's preferences should wrap the defaults.
            if (com.lansano.otpublishers.headless.Internal.Helper.d.i(Boolean.FALSE, dataPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                String profileId = prefs.getString("OT_ACTIVE_PROFILE_ID", "");
                OTLogger.c("OTCMP", 3, "activeprofileId = " + profileId);
                profilePrefs = new com.lansano.otpublishers.headless.Internal.Preferences.a(appCtx, prefs, profileId, 0);
                multiProfile = true;
                profileResolved = true;
            }
        }
        // Runs only when the flagged path resolved no profile. With the flag clear, this checks
        // OTT_DEFAULT_USER and builds the wrapper with mode 1.
        if (!profileResolved) {
            SharedPreferences dataPrefs2 = (com.lansano.otpublishers.headless.Internal.Helper.b.a_4
                    ? new PreferencesFileProvider(appCtx, ".OT_CMP_DEFAULT_USER", 0)
                    : new PreferencesFileProvider(appCtx, "OTT_DEFAULT_USER", 0)).getPreferences();
            if (com.lansano.otpublishers.headless.Internal.Helper.d.i(Boolean.FALSE, dataPrefs2, "OT_ENABLE_MULTI_PROFILE")) {
                String profileId = prefs.getString("OT_ACTIVE_PROFILE_ID", "");
                legacyProfilePrefs = new com.lansano.otpublishers.headless.Internal.Preferences.a(appCtx, prefs, profileId, 1);
                multiProfile = true;
            }
        }
        // the active profile's preferences replace the default ones when multi-profile is enabled
        if (com.lansano.otpublishers.headless.Internal.Helper.b.a_4 && multiProfile) {
            prefs = profilePrefs;
        } else if (multiProfile) {
            prefs = legacyProfilePrefs;
        }
        // Consent data and LI status must come from the resolved, possibly profile-specific,
        // preferences; both strings are read from prefs.
        String dataJson = com.lansano.otpublishers.headless.Internal.Helper.b.f(prefs, prefs);
        String liJson = prefs.getString("OT_CMP_LI_STATUS_MAP", null);
        // Parsing these two strings makes any malformed stored value abort the whole method with
        // JSONException, before the theme is built.
        if (dataJson != null && dataJson.length() != 0) {
            new JSONObject(dataJson);
        }
        if (liJson != null && liJson.length() != 0) {
            new JSONObject(liJson);
        }
        String promptsJson = prefs.getString("OT_CMP_PROMPTS_DATA", null);
        JSONObject promptsData = null;
        // Unlike the two values above, malformed prompts data is only logged, and the prompt then
        // falls back to the default UI config.
        if (promptsJson != null && promptsJson.length() != 0) {
            try {
                promptsData = new JSONObject(promptsJson);
            } catch (JSONException ex) {
                com.lansano.otpublishers.headless.Internal.Helper.d.f("Error parsing prompts data: ", ex.getMessage(), "OTCMP");
                promptsData = null;
            }
        }
        JSONObject finalJson = null;
        // Profile prompts data takes priority. Its ageGate is forced visible, gets showLogo when
        // a.h is false for its logoUrl, and is wrapped as prePrompt. Example:
        // {ageGate:{logoUrl:"x"}} yields {prePrompt:{logoUrl:"x",show:true,showLogo:true}},
        // assuming a.h is false for "x". The ageGate object is changed in place.
        if (promptsData != null && promptsData.has("ageGate")) {
            JSONObject ageGate = promptsData.getJSONObject("ageGate");
            ageGate.put("show", true);
            JSONObject wrapper = new JSONObject();
            if (!com.lansano.otpublishers.headless.Internal.a.h(ageGate.optString("logoUrl"))) {
                ageGate.put("showLogo", true);
            }
            wrapper.put("prePrompt", ageGate);
            finalJson = wrapper;
        } else {
            // Fallback: prompts.ageGate from the default UI config is used exactly as stored, and
            // only its prePrompt member is read below.
            JSONObject uiConfig2 = utils.a_4;
            if (uiConfig2.has("prompts")) {
                JSONObject promptsObj = uiConfig2.getJSONObject("prompts");
                if (promptsObj.has("ageGate")) {
                    finalJson = promptsObj.optJSONObject("ageGate");
                }
            }
        }
        // themeObj starts empty. Each prePrompt key that is absent leaves its field unset, and a
        // missing prePrompt leaves the whole object empty.
        ConsentPromptTheme themeObj = new ConsentPromptTheme();
        if (finalJson != null && finalJson.has("prePrompt")) {
            JSONObject prePrompt = finalJson.optJSONObject("prePrompt");
            if (prePrompt != null) {
                if (prePrompt.has("show")) {
                    // show is read with optString, so the boolean true put above arrives here as
                    // the string "true".
                    themeObj.show = prePrompt.optString("show");
                }
                if (prePrompt.has("showLogo")) {
                    themeObj.showLogo = prePrompt.optBoolean("showLogo");
                }
                if (prePrompt.has("logoUrl")) {
                    themeObj.logoUrl = prePrompt.optString("logoUrl");
                }
                if (prePrompt.has("titleText")) {
                    // The title and description built from prePrompt carry only their text; any
                    // styling comes from the parsed layer during the merge.
                    UiTextProperty t = new UiTextProperty();
                    if (prePrompt.has("titleText")) {
                        t.text = prePrompt.getString("titleText");
                    }
                    themeObj.title = t;
                }
                if (prePrompt.has("descriptionText")) {
                    UiTextProperty desc = new UiTextProperty();
                    if (prePrompt.has("descriptionText")) {
                        desc.text = prePrompt.getString("descriptionText");
                    }
                    themeObj.description = desc;
                }
                if (prePrompt.has("primaryButtonText")) {
                    // Buttons are built by the static Helper.c.d from the named key of prePrompt.
                    themeObj.primaryButton = com.lansano.otpublishers.headless.Internal.Helper.c.d("primaryButtonText", prePrompt);
                }
                if (prePrompt.has("secondaryButtonText")) {
                    themeObj.secondaryButton = com.lansano.otpublishers.headless.Internal.Helper.c.d("secondaryButtonText", prePrompt);
                }
            }
        }
        // getClass() throws NullPointerException when store is null; the merges below use static
        // methods of this class.
        com.lansano.otpublishers.headless.Internal.Helper.i mergeHelper = (com.lansano.otpublishers.headless.Internal.Helper.i) this.store;
        mergeHelper.getClass();
        // Logo URL and showLogo always come from the prompt layer. Title, description and both
        // buttons are combined by the static i.p and i.M, with the parsed value passed first and
        // then written back.
        if (parsedTheme != null) {
            parsedTheme.logoUrl = (String) themeObj.logoUrl;
            parsedTheme.showLogo = themeObj.showLogo;
            String pc = (String) parsedTheme.backgroundColor;
            if (pc != null && !com.lansano.otpublishers.headless.Internal.a.h(pc)) {
                parsedTheme.backgroundColor = pc;
            }
            UiTextProperty t1 = (UiTextProperty) parsedTheme.title;
            com.lansano.otpublishers.headless.Internal.Helper.i.p(t1, (UiTextProperty) themeObj.title);
            parsedTheme.title = t1;
            UiTextProperty t2 = (UiTextProperty) parsedTheme.description;
            com.lansano.otpublishers.headless.Internal.Helper.i.p(t2, (UiTextProperty) themeObj.description);
            parsedTheme.description = t2;
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.d b1 = (com.lansano.otpublishers.headless.cmp.ui.uiproperty.d) parsedTheme.primaryButton;
            com.lansano.otpublishers.headless.Internal.Helper.i.M(b1, (com.lansano.otpublishers.headless.cmp.ui.uiproperty.d) themeObj.primaryButton);
            parsedTheme.primaryButton = b1;
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.d b2 = (com.lansano.otpublishers.headless.cmp.ui.uiproperty.d) parsedTheme.secondaryButton;
            com.lansano.otpublishers.headless.Internal.Helper.i.M(b2, (com.lansano.otpublishers.headless.cmp.ui.uiproperty.d) themeObj.secondaryButton);
            parsedTheme.secondaryButton = b2;
            return parsedTheme;
        }
        return themeObj;
    }

    /**
     * Builds the preference center theme. When the helper's settings hold preferenceCenterTheme,
     * it is parsed into a k object. A default theme for themeId is then built through cmp.d.
     * Without a parsed theme, the default is used, with the policy link's text colour taken from
     * the general theme. Otherwise the default is merged into the parsed theme field by field. The
     * result is the g model from cmp.d with its k replaced.
     */
    public com.lansano.otpublishers.headless.cmp.ui.datamodels.g buildPreferenceCenterTheme(int themeId, Context context, JSONObject whiteThemeAttrs) throws JSONException {
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.c utils = (com.lansano.otpublishers.headless.cmp.ui.uiproperty.c) this.primary;
        JSONObject settings = utils.b();
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.k parsedTheme = null;
        // A null settings object or a missing key skips all parsing, so the default theme alone
        // ends up in the result.
        JSONObject prefCenterJson = (settings == null || !settings.has("preferenceCenterTheme")) ? null : settings.getJSONObject("preferenceCenterTheme");
        if (prefCenterJson != null) {
            parsedTheme = new com.lansano.otpublishers.headless.cmp.ui.uiproperty.k();
            if (prefCenterJson.has("backgroundColor")) {
                parsedTheme.a = prefCenterJson.getString("backgroundColor");
            }
            if (prefCenterJson.has("lineBreakColor")) {
                parsedTheme.b = prefCenterJson.getString("lineBreakColor");
            }
            if (prefCenterJson.has("toggleThumbColorOn")) {
                parsedTheme.c = prefCenterJson.getString("toggleThumbColorOn");
            }
            if (prefCenterJson.has("toggleThumbColorOff")) {
                parsedTheme.d = prefCenterJson.getString("toggleThumbColorOff");
            }
            if (prefCenterJson.has("toggleTrackColor")) {
                parsedTheme.e = prefCenterJson.getString("toggleTrackColor");
            }
            if (prefCenterJson.has("rightChevronColor")) {
                parsedTheme.g = prefCenterJson.getString("rightChevronColor");
            }
            if (prefCenterJson.has("showLogoOnPC")) {
                // The boolean showLogoOnPC is stored as its string form, "true" or "false", in the
                // b of a new f node.
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.f cacheNode = new com.lansano.otpublishers.headless.cmp.ui.uiproperty.f(2);
                String show = String.valueOf(prefCenterJson.getBoolean("showLogoOnPC"));
                cacheNode.b = show;
                parsedTheme.N = cacheNode;
            }
            if (prefCenterJson.has("summary")) {
                JSONObject summaryJson = prefCenterJson.getJSONObject("summary");
                if (summaryJson.has("title")) {
                    JSONObject titleJson = summaryJson.getJSONObject("title");
                    parsedTheme.x = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(titleJson);
                    parsedTheme.F = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(titleJson);
                    parsedTheme.I = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(titleJson);
                    parsedTheme.z = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(titleJson);
                }
                if (summaryJson.has("description")) {
                    JSONObject descJson = summaryJson.getJSONObject("description");
                    // The summary description feeds both y and E; the purposes title below
                    // likewise feeds G and A.
                    parsedTheme.y = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(descJson);
                    parsedTheme.E = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(descJson);
                }
            }
            if (prefCenterJson.has("purposesTitle")) {
                JSONObject purTitleJson = prefCenterJson.getJSONObject("purposesTitle");
                parsedTheme.G = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(purTitleJson);
                parsedTheme.A = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(purTitleJson);
            }
            if (prefCenterJson.has("purposesAlwaysActiveStatus")) {
                parsedTheme.H = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(prefCenterJson.getJSONObject("purposesAlwaysActiveStatus"));
            }
            if (prefCenterJson.has("buttons")) {
                JSONObject buttons = prefCenterJson.getJSONObject("buttons");
                if (buttons.has("closeButtonColor")) {
                    String closeColor = buttons.getString("closeButtonColor");
                    com.lansano.otpublishers.headless.cmp.ui.uiproperty.e closeObj = new com.lansano.otpublishers.headless.cmp.ui.uiproperty.e();
                    closeObj.e = closeColor;
                    parsedTheme.M = closeObj;
                }
                // closeButton reuses the e holder made from closeButtonColor. The parsed button is
                // attached to it, with h set to "true", only when a.h is false for the button's b.
                if (buttons.has("closeButton")) {
                    JSONObject closeJson = buttons.getJSONObject("closeButton");
                    com.lansano.otpublishers.headless.cmp.ui.uiproperty.e closeObj = parsedTheme.M;
                    com.lansano.otpublishers.headless.cmp.ui.uiproperty.d closeButton = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(closeJson);
                    if (!com.lansano.otpublishers.headless.Internal.a.h(closeButton.b)) {
                        closeButton.h = "true";
                        closeObj.i = closeButton;
                        parsedTheme.M = closeObj;
                    }
                }
                if (buttons.has("backButtonColor")) {
                    parsedTheme.P = buttons.getString("backButtonColor");
                }
                if (buttons.has("acceptAll")) {
                    parsedTheme.J = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("acceptAll"));
                }
                if (buttons.has("rejectAll")) {
                    parsedTheme.K = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("rejectAll"));
                }
                if (buttons.has("confirmMyChoice")) {
                    parsedTheme.L = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("confirmMyChoice"));
                }
            }
            if (prefCenterJson.has("links")) {
                JSONObject linksJson = prefCenterJson.getJSONObject("links");
                if (linksJson.has("policyLink")) {
                    parsedTheme.Q = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.f(linksJson.getJSONObject("policyLink"));
                }
                if (linksJson.has("vendorList")) {
                    JSONObject vendorJson = linksJson.getJSONObject("vendorList");
                    // Both R and S are parsed from the same vendorList JSON, so they start with
                    // identical settings before the merge.
                    parsedTheme.R = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.f(vendorJson);
                    parsedTheme.S = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.f(vendorJson);
                }
            }
        }
        // The default theme comes from cmp.d.f with the white-theme attributes and true; res.k is
        // its preference center part, and res is what the caller receives.
        com.lansano.otpublishers.headless.cmp.ui.datamodels.g res = new com.lansano.otpublishers.headless.cmp.d(themeId, context, 1).f(whiteThemeAttrs, true);
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.k theme = res.k;
        com.lansano.otpublishers.headless.Internal.Helper.i manager = (com.lansano.otpublishers.headless.Internal.Helper.i) this.store;
        GeneralTheme fontStack = utils.c();
        manager.getClass();
        // No JSON section: the default theme is used. When the general theme exists and a.h is
        // false for its text colour, that colour is written into the text property of the
        // default's Q link.
        if (parsedTheme == null) {
            if (fontStack != null && !com.lansano.otpublishers.headless.Internal.a.h(fontStack.textColor)) {
                String font = fontStack.textColor;
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.g fontCfg = theme.Q;
                UiTextProperty tp = (UiTextProperty) fontCfg.b;
                tp.textColor = font;
                fontCfg.b = tp;
                theme.Q = fontCfg;
            }
            parsedTheme = theme;
        } else {
            String bg1 = parsedTheme.a;
            String bg2 = theme.a;
            // Choose-and-write pattern used for several colours: keep the parsed value unless a.h
            // flags it, else take the default's. The choice is written back only when it is
            // non-null and a.h is false. Example: if a.h is true for the parsed a and the default
            // a is "#FFFFFF", then a becomes "#FFFFFF".
            String bgFinal = !com.lansano.otpublishers.headless.Internal.a.h(bg1) ? bg1 : bg2;
            if (bgFinal != null && !com.lansano.otpublishers.headless.Internal.a.h(bgFinal)) {
                parsedTheme.a = bgFinal;
            }
            String c1 = parsedTheme.h;
            String c2 = theme.h;
            String chosen1 = !com.lansano.otpublishers.headless.Internal.a.h(c1) ? c1 : c2;
            if (chosen1 != null && !com.lansano.otpublishers.headless.Internal.a.h(chosen1)) {
                parsedTheme.h = chosen1;
            }
            String out1 = parsedTheme.g;
            String out2 = theme.g;
            String out3 = !com.lansano.otpublishers.headless.Internal.a.h(out1) ? out1 : out2;
            if (out3 != null && !com.lansano.otpublishers.headless.Internal.a.h(out3)) {
                parsedTheme.g = out3;
            }
            // i and q are copied from the default with no choice, replacing whatever the parsed
            // theme held.
            parsedTheme.i = theme.i;
            parsedTheme.q = theme.q;
            UiTextProperty titleMerged = parsedTheme.x;
            // Text properties are merged by i.f0, which receives the parsed property first. The
            // reassignment keeps the same object in the field.
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(titleMerged, theme.x);
            parsedTheme.x = titleMerged;
            UiTextProperty descMerged = parsedTheme.z;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(descMerged, theme.z);
            parsedTheme.z = descMerged;
            UiTextProperty purTitleMerged = parsedTheme.D;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(purTitleMerged, theme.D);
            parsedTheme.D = purTitleMerged;
            UiTextProperty purDescMerged = parsedTheme.B;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(purDescMerged, theme.B);
            parsedTheme.B = purDescMerged;
            UiTextProperty purSubMerged = parsedTheme.C;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(purSubMerged, theme.C);
            parsedTheme.C = purSubMerged;
            String fcA = parsedTheme.X;
            String fcB = theme.X;
            // X, V and W are assigned without the write-back check, so when a.h flags both sides,
            // the default's value still replaces the parsed one.
            parsedTheme.X = !com.lansano.otpublishers.headless.Internal.a.h(fcA) ? fcA : fcB;
            UiTextProperty sumDescMerged = parsedTheme.y;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(sumDescMerged, theme.y);
            parsedTheme.y = sumDescMerged;
            UiTextProperty sumTitleMerged = parsedTheme.E;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(sumTitleMerged, theme.E);
            parsedTheme.E = sumTitleMerged;
            UiTextProperty sumHeadMerged = parsedTheme.F;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(sumHeadMerged, theme.F);
            parsedTheme.F = sumHeadMerged;
            UiTextProperty purHeadMerged = parsedTheme.I;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(purHeadMerged, theme.I);
            parsedTheme.I = purHeadMerged;
            UiTextProperty purAccMerged = parsedTheme.A;
            com.lansano.otpublishers.headless.Internal.Helper.i.f0(purAccMerged, theme.A);
            parsedTheme.A = purAccMerged;
            String btnA = parsedTheme.V;
            String btnB = theme.V;
            parsedTheme.V = !com.lansano.otpublishers.headless.Internal.a.h(btnA) ? btnA : btnB;
            String btnC = parsedTheme.W;
            String btnD = theme.W;
            String btnFinal = !com.lansano.otpublishers.headless.Internal.a.h(btnC) ? btnC : btnD;
            parsedTheme.W = btnFinal;
            // Q is rebuilt by i.i from both link themes and the general theme, and then its d and
            // e are forced to the default link's values.
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.g linkMerged = com.lansano.otpublishers.headless.Internal.Helper.i.i(parsedTheme.Q, theme.Q, fontStack);
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.g themeLink = theme.Q;
            linkMerged.d = (String) themeLink.d;
            linkMerged.e = themeLink.a();
            parsedTheme.Q = linkMerged;
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.g rightMerged = parsedTheme.R;
            com.lansano.otpublishers.headless.Internal.Helper.i.P(rightMerged, theme.R);
            parsedTheme.R = rightMerged;
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.g leftMerged = parsedTheme.S;
            com.lansano.otpublishers.headless.Internal.Helper.i.P(leftMerged, theme.S);
            // For S, after the P merge, the default's link text replaces the merged text whenever
            // it is non-null, and its visibility is always copied.
            UiTextProperty rawMerged = (UiTextProperty) theme.S.b;
            String labelA = (String) rawMerged.text;
            if (labelA != null) {
                ((UiTextProperty) leftMerged.b).text = labelA;
            }
            ((UiTextProperty) leftMerged.b).visibility = rawMerged.visibility;
            parsedTheme.S = leftMerged;
            // Accept-all, reject-all and confirm buttons are merged by i.d0, which receives the
            // parsed button first.
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.d b1 = parsedTheme.J;
            com.lansano.otpublishers.headless.Internal.Helper.i.d0(b1, theme.J);
            parsedTheme.J = b1;
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.d b2 = parsedTheme.K;
            com.lansano.otpublishers.headless.Internal.Helper.i.d0(b2, theme.K);
            parsedTheme.K = b2;
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.d b3 = parsedTheme.L;
            com.lansano.otpublishers.headless.Internal.Helper.i.d0(b3, theme.L);
            parsedTheme.L = b3;
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.e e1 = parsedTheme.M;
            com.lansano.otpublishers.headless.Internal.Helper.i.N(e1, theme.M);
            parsedTheme.M = e1;
            // With the global flag set, after the N merge, the close holder's h.b is copied from
            // the default theme's h.b.
            if (com.lansano.otpublishers.headless.Internal.Helper.b.a_4) {
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.e e2 = theme.M;
                e1.h.b = e2.h.b;
            }
            UiTextProperty purAccMerged2 = parsedTheme.H;
            // i.X merges the always-active status. The default's text then wins whenever a.h is
            // false for it.
            com.lansano.otpublishers.headless.Internal.Helper.i.X(purAccMerged2, theme.H);
            if (!com.lansano.otpublishers.headless.Internal.a.h((String) theme.H.text)) {
                String purAccText = (String) theme.H.text;
                purAccMerged2.text = purAccText;
            }
            parsedTheme.j = theme.j;
            parsedTheme.H = purAccMerged2;
            UiTextProperty purHdrMerged = parsedTheme.G;
            com.lansano.otpublishers.headless.Internal.Helper.i.X(purHdrMerged, theme.G);
            parsedTheme.G = purHdrMerged;
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.f logoMerged = parsedTheme.N;
            com.lansano.otpublishers.headless.Internal.Helper.i.O(logoMerged, theme.N);
            parsedTheme.N = logoMerged;
            // With the flag set, logo visibility follows logoMerged.d(): 0 when it returns true
            // and 8 otherwise. These are the values of View.VISIBLE and View.GONE.
            if (com.lansano.otpublishers.headless.Internal.Helper.b.a_4) {
                if (logoMerged.d()) {
                    parsedTheme.N.d = 0;
                } else {
                    parsedTheme.N.d = 8;
                }
            }
            String ic1 = parsedTheme.c;
            String ic2 = theme.c;
            String ic3 = !com.lansano.otpublishers.headless.Internal.a.h(ic1) ? ic1 : ic2;
            if (ic3 != null && !com.lansano.otpublishers.headless.Internal.a.h(ic3)) {
                parsedTheme.c = ic3;
            }
            String hdr1 = parsedTheme.d;
            String hdr2 = theme.d;
            String hdr3 = !com.lansano.otpublishers.headless.Internal.a.h(hdr1) ? hdr1 : hdr2;
            if (hdr3 != null && !com.lansano.otpublishers.headless.Internal.a.h(hdr3)) {
                parsedTheme.d = hdr3;
            }
            String cta1 = parsedTheme.b;
            String cta2 = theme.b;
            String cta3 = !com.lansano.otpublishers.headless.Internal.a.h(cta1) ? cta1 : cta2;
            if (cta3 != null && !com.lansano.otpublishers.headless.Internal.a.h(cta3)) {
                parsedTheme.b = cta3;
            }
            // w, a0 and b0 come only from the default theme.
            parsedTheme.w = theme.w;
            parsedTheme.a0 = theme.a0;
            parsedTheme.b0 = theme.b0;
        }
        res.k = parsedTheme;
        return res;
    }

    /**
     * Builds the vendor list theme. It parses vendorListTheme and pageHeader from the helper's
     * settings JSON, then builds a default through cmp.d.h from the two cookie objects. The
     * default is returned as is when vendorListTheme is absent. Otherwise the parsed theme is
     * merged with it and returned.
     */
    public com.lansano.otpublishers.headless.cmp.ui.uiproperty.a buildVendorListTheme(JSONObject vendorCookies, int resId, JSONObject headerCookies) throws JSONException {
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.c utils = (com.lansano.otpublishers.headless.cmp.ui.uiproperty.c) this.primary;
        JSONObject config = utils.b();
        // A null settings object or a missing vendorListTheme leaves vendorTheme null, which later
        // selects the early return of the default.
        JSONObject vendorCfg = (config != null && config.has("vendorListTheme")) ? config.getJSONObject("vendorListTheme") : null;
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.a vendorTheme = null;
        if (vendorCfg != null) {
            vendorTheme = new com.lansano.otpublishers.headless.cmp.ui.uiproperty.a();
            if (vendorCfg.has("backgroundColor")) {
                vendorTheme.a = vendorCfg.getString("backgroundColor");
            }
            if (vendorCfg.has("lineBreakColor")) {
                vendorTheme.b = vendorCfg.getString("lineBreakColor");
            }
            if (vendorCfg.has("filterOnColor")) {
                vendorTheme.f = vendorCfg.getString("filterOnColor");
            }
            if (vendorCfg.has("filterOffColor")) {
                vendorTheme.g = vendorCfg.getString("filterOffColor");
            }
            if (vendorCfg.has("filterSelectionColor")) {
                vendorTheme.h = vendorCfg.getString("filterSelectionColor");
            }
            if (vendorCfg.has("toggleThumbColorOn")) {
                vendorTheme.c = vendorCfg.getString("toggleThumbColorOn");
            }
            if (vendorCfg.has("toggleThumbColorOff")) {
                vendorTheme.d = vendorCfg.getString("toggleThumbColorOff");
            }
            if (vendorCfg.has("toggleTrackColor")) {
                vendorTheme.e = vendorCfg.getString("toggleTrackColor");
            }
            if (vendorCfg.has("rightChevronColor")) {
                vendorTheme.m = vendorCfg.getString("rightChevronColor");
            }
            if (vendorCfg.has("searchBar")) {
                vendorTheme.v = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.g(vendorCfg.getJSONObject("searchBar"));
            }
            if (vendorCfg.has("filterNavText")) {
                vendorTheme.r = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(vendorCfg.getJSONObject("filterNavText"));
            }
            if (vendorCfg.has("title")) {
                vendorTheme.s_2 = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(vendorCfg.getJSONObject("title"));
            }
            if (vendorCfg.has("allowAllToggleText")) {
                vendorTheme.t = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(vendorCfg.getJSONObject("allowAllToggleText"));
            }
            if (vendorCfg.has("filterItemTitle")) {
                vendorTheme.u = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(vendorCfg.getJSONObject("filterItemTitle"));
            }
            if (vendorCfg.has("buttons")) {
                JSONObject buttons = vendorCfg.getJSONObject("buttons");
                if (buttons.has("backButtonColor")) {
                    vendorTheme.y = buttons.getString("backButtonColor");
                }
                if (buttons.has("confirmMyChoices")) {
                    com.lansano.otpublishers.headless.cmp.ui.uiproperty.d confirm = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("confirmMyChoices"));
                    vendorTheme.w = confirm;
                }
                if (buttons.has("applyFilter")) {
                    vendorTheme.x = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("applyFilter"));
                }
            }
        }
        JSONObject root = utils.b();
        JSONObject headerCfg = (root != null && root.has("pageHeader")) ? root.getJSONObject("pageHeader") : null;
        com.facebook.ads.a headerTheme = null;
        if (headerCfg != null) {
            headerTheme = new com.facebook.ads.a();
            UiTextProperty titleProp = new UiTextProperty();
            // The page header carries only font and text colour, read directly from the pageHeader
            // object.
            titleProp.fontProperty = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.d(headerCfg);
            if (headerCfg.has("textColor")) {
                titleProp.textColor = headerCfg.getString("textColor");
            }
            headerTheme.a = titleProp;
        }
        if (headerTheme != null) {
            // The header style goes into z of the parsed theme; the flagged header merge near the
            // end reads it back from there.
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.a target = vendorTheme == null ? new com.lansano.otpublishers.headless.cmp.ui.uiproperty.a() : vendorTheme;
            target.z = headerTheme;
        }
        // The default theme is built for resId with the Context in extra, as the Context
        // constructor sets it.
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.a vendor = new com.lansano.otpublishers.headless.cmp.d(resId, (Context) this.extra, 0).h(vendorCookies, headerCookies, true);
        com.lansano.otpublishers.headless.Internal.Helper.i manager = (com.lansano.otpublishers.headless.Internal.Helper.i) this.store;
        manager.getClass();
        if (vendorTheme == null) {
            return vendor;
        }
        String backCol1 = vendorTheme.y;
        String backCol2 = vendor.y;
        String chosenBack = !com.lansano.otpublishers.headless.Internal.a.h(backCol1) ? backCol1 : backCol2;
        // A chosen back-button colour also recolours the default's image property A, and that same
        // object is then placed in the parsed theme.
        if (chosenBack != null && !com.lansano.otpublishers.headless.Internal.a.h(chosenBack)) {
            vendorTheme.y = chosenBack;
            UiImageProperty imgProvider = vendor.A;
            imgProvider.color = chosenBack;
            vendorTheme.A = imgProvider;
        }
        String out1 = vendorTheme.a;
        String out2 = vendor.a;
        String out3 = !com.lansano.otpublishers.headless.Internal.a.h(out1) ? out1 : out2;
        if (out3 != null && !com.lansano.otpublishers.headless.Internal.a.h(out3)) {
            vendorTheme.a = out3;
        }
        String m1 = vendorTheme.m;
        String m2 = vendor.m;
        String mFin = !com.lansano.otpublishers.headless.Internal.a.h(m1) ? m1 : m2;
        if (mFin != null && !com.lansano.otpublishers.headless.Internal.a.h(mFin)) {
            vendorTheme.m = mFin;
        }
        UiTextProperty sec1 = vendorTheme.s_2;
        com.lansano.otpublishers.headless.Internal.Helper.i.f0(sec1, vendor.s_2);
        vendorTheme.s_2 = sec1;
        UiTextProperty descMerged = vendorTheme.r;
        com.lansano.otpublishers.headless.Internal.Helper.i.f0(descMerged, vendor.r);
        vendorTheme.r = descMerged;
        UiTextProperty filterTitleMerged = vendorTheme.u;
        // The filter item title is merged by i.X, while title, filter nav text and allow-all text
        // use i.f0.
        com.lansano.otpublishers.headless.Internal.Helper.i.X(filterTitleMerged, vendor.u);
        vendorTheme.u = filterTitleMerged;
        String sel1 = vendorTheme.h;
        String sel2 = vendor.h;
        String selFin = !com.lansano.otpublishers.headless.Internal.a.h(sel1) ? sel1 : sel2;
        // For the selection, filter-on and filter-off colours, the choice is required to be
        // non-null and assigned without the a.h write-back check. A null on both sides therefore
        // throws NullPointerException.
        Objects.requireNonNull(selFin);
        vendorTheme.h = selFin;
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.b searchMerged = vendorTheme.v;
        // Search bar settings are merged by i.L, with the parsed b object passed first.
        com.lansano.otpublishers.headless.Internal.Helper.i.L(searchMerged, vendor.v);
        vendorTheme.v = searchMerged;
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.d confChoiceMerged = vendorTheme.w;
        com.lansano.otpublishers.headless.Internal.Helper.i.d0(confChoiceMerged, vendor.w);
        vendorTheme.w = confChoiceMerged;
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.d applyFilterMerged = vendorTheme.x;
        com.lansano.otpublishers.headless.Internal.Helper.i.d0(applyFilterMerged, vendor.x);
        vendorTheme.x = applyFilterMerged;
        String on1 = vendorTheme.f;
        String on2 = vendor.f;
        String onFin = !com.lansano.otpublishers.headless.Internal.a.h(on1) ? on1 : on2;
        Objects.requireNonNull(onFin);
        vendorTheme.f = onFin;
        String off1 = vendorTheme.g;
        String off2 = vendor.g;
        String offFin = !com.lansano.otpublishers.headless.Internal.a.h(off1) ? off1 : off2;
        Objects.requireNonNull(offFin);
        vendorTheme.g = offFin;
        UiTextProperty allowAllMerged = vendorTheme.t;
        com.lansano.otpublishers.headless.Internal.Helper.i.f0(allowAllMerged, vendor.t);
        vendorTheme.t = allowAllMerged;
        String thOn1 = vendorTheme.c;
        String thOn2 = vendor.c;
        String thOnFin = !com.lansano.otpublishers.headless.Internal.a.h(thOn1) ? thOn1 : thOn2;
        if (thOnFin != null && !com.lansano.otpublishers.headless.Internal.a.h(thOnFin)) {
            vendorTheme.c = thOnFin;
        }
        String thOff1 = vendorTheme.d;
        String thOff2 = vendor.d;
        String thOffFin = !com.lansano.otpublishers.headless.Internal.a.h(thOff1) ? thOff1 : thOff2;
        if (thOffFin != null && !com.lansano.otpublishers.headless.Internal.a.h(thOffFin)) {
            vendorTheme.d = thOffFin;
        }
        // With the global flag set, the default header object is kept. It takes the parsed
        // header's text colour when a.h is false for it, and its font becomes the parsed font
        // after i.W merges that with the default's. j, k and l are copied from the default when
        // non-null.
        if (com.lansano.otpublishers.headless.Internal.Helper.b.a_4) {
            com.facebook.ads.a vHdr = vendor.z;
            com.facebook.ads.a cached = vendorTheme.z;
            cached.getClass();
            UiTextProperty txtProp = (UiTextProperty) cached.a;
            if (!com.lansano.otpublishers.headless.Internal.a.h((String) txtProp.textColor)) {
                ((UiTextProperty) vHdr.a).textColor = (String) txtProp.textColor;
            }
            com.lansano.otpublishers.headless.cmp.ui.uiproperty.f logoProp = (com.lansano.otpublishers.headless.cmp.ui.uiproperty.f) txtProp.fontProperty;
            com.lansano.otpublishers.headless.Internal.Helper.i.W(logoProp,
                    (com.lansano.otpublishers.headless.cmp.ui.uiproperty.f) ((UiTextProperty) vHdr.a).fontProperty);
            ((UiTextProperty) vHdr.a).fontProperty = logoProp;
            vendorTheme.z = vHdr;
            String srch = vendor.j;
            if (srch != null) {
                vendorTheme.j = srch;
            }
            String lst = vendor.k;
            if (lst != null) {
                vendorTheme.k = lst;
            }
            String dash = vendor.l;
            if (dash != null) {
                vendorTheme.l = dash;
            }
        }
        // o always comes from the default theme.
        vendorTheme.o = vendor.o;
        return vendorTheme;
    }

    /**
     * Builds the SDK list theme. It parses sdkListTheme, plus the allow-all toggle text from
     * vendorListTheme, then builds a default through cmp.d.l from the settings. The default is
     * returned when sdkListTheme is absent. Otherwise the parsed theme is merged with it using the
     * same choose-and-write pattern as the vendor list.
     */
    public com.lansano.otpublishers.headless.cmp.ui.uiproperty.l buildSdkListTheme(int resId, JSONObject settings) throws JSONException {
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.c utils = (com.lansano.otpublishers.headless.cmp.ui.uiproperty.c) this.primary;
        JSONObject cfgA = utils.b();
        JSONObject vendorCfg = null;
        JSONObject sdkCfg = (cfgA != null && cfgA.has("sdkListTheme")) ? cfgA.getJSONObject("sdkListTheme") : null;
        JSONObject cfgB = utils.b();
        if (cfgB != null && cfgB.has("vendorListTheme")) {
            vendorCfg = cfgB.getJSONObject("vendorListTheme");
        }
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.l sdkTheme = null;
        if (sdkCfg != null) {
            sdkTheme = new com.lansano.otpublishers.headless.cmp.ui.uiproperty.l();
            if (sdkCfg.has("backgroundColor")) {
                sdkTheme.a = sdkCfg.getString("backgroundColor");
            }
            if (sdkCfg.has("lineBreakColor")) {
                sdkTheme.b = sdkCfg.getString("lineBreakColor");
            }
            if (sdkCfg.has("filterOnColor")) {
                sdkTheme.c = sdkCfg.getString("filterOnColor");
            }
            if (sdkCfg.has("filterOffColor")) {
                sdkTheme.d = sdkCfg.getString("filterOffColor");
            }
            if (sdkCfg.has("searchBar")) {
                sdkTheme.n = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.g(sdkCfg.getJSONObject("searchBar"));
            }
            if (sdkCfg.has("summary")) {
                JSONObject summary = sdkCfg.getJSONObject("summary");
                if (summary.has("title")) {
                    sdkTheme.k = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(summary.getJSONObject("title"));
                }
                if (summary.has("description")) {
                    sdkTheme.l = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(summary.getJSONObject("description"));
                }
            }
            // Allow-all toggle styling is shared with the vendor list. It is read from
            // vendorListTheme, and only when sdkListTheme exists as well.
            if (vendorCfg != null && vendorCfg.has("allowAllToggleText")) {
                sdkTheme.m = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(vendorCfg.getJSONObject("allowAllToggleText"));
            }
            if (sdkCfg.has("filterList")) {
                JSONObject filter = sdkCfg.getJSONObject("filterList");
                if (filter.has("selectionColor")) {
                    sdkTheme.o = filter.getString("selectionColor");
                }
                if (filter.has("navItem")) {
                    sdkTheme.p = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(filter.getJSONObject("navItem"));
                }
                if (filter.has("sdkItem")) {
                    sdkTheme.q = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(filter.getJSONObject("sdkItem"));
                }
                if (filter.has("buttons")) {
                    JSONObject buttons = filter.getJSONObject("buttons");
                    if (buttons.has("backButtonColor")) {
                        sdkTheme.e = buttons.getString("backButtonColor");
                    }
                    if (buttons.has("applyFilter")) {
                        sdkTheme.r = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("applyFilter"));
                    }
                }
            }
        }
        // The default theme is built for resId with the Context in extra.
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.l sdk = new com.lansano.otpublishers.headless.cmp.d(resId, (Context) this.extra, 0).l(settings);
        com.lansano.otpublishers.headless.Internal.Helper.i manager = (com.lansano.otpublishers.headless.Internal.Helper.i) this.store;
        manager.getClass();
        if (sdkTheme == null) {
            return sdk;
        }
        String bg1 = sdkTheme.a;
        String bg2 = sdk.a;
        String bgFin = !com.lansano.otpublishers.headless.Internal.a.h(bg1) ? bg1 : bg2;
        if (bgFin != null && !com.lansano.otpublishers.headless.Internal.a.h(bgFin)) {
            sdkTheme.a = bgFin;
        }
        // Back-button colour is the parsed e, or else the colour of the default's s_2. A chosen
        // value is written into both, and s_2 is then shared with the parsed theme.
        String r1 = sdkTheme.e;
        String r2 = (String) sdk.s_2.color;
        String r3 = !com.lansano.otpublishers.headless.Internal.a.h(r1) ? r1 : r2;
        if (r3 != null && !com.lansano.otpublishers.headless.Internal.a.h(r3)) {
            sdkTheme.e = r3;
            sdk.s_2.color = r3;
            sdkTheme.s_2 = sdk.s_2;
        }
        UiTextProperty name1 = sdkTheme.k;
        com.lansano.otpublishers.headless.Internal.Helper.i.f0(name1, sdk.k);
        sdkTheme.k = name1;
        UiTextProperty desc2 = sdkTheme.l;
        com.lansano.otpublishers.headless.Internal.Helper.i.f0(desc2, sdk.l);
        sdkTheme.l = desc2;
        UiTextProperty nav = sdkTheme.p;
        com.lansano.otpublishers.headless.Internal.Helper.i.f0(nav, sdk.p);
        sdkTheme.p = nav;
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.d mapping = sdkTheme.r;
        com.lansano.otpublishers.headless.Internal.Helper.i.d0(mapping, sdk.r);
        sdkTheme.r = mapping;
        UiTextProperty itemText = sdkTheme.q;
        com.lansano.otpublishers.headless.Internal.Helper.i.X(itemText, sdk.q);
        sdkTheme.q = itemText;
        String itemColor1 = sdkTheme.o;
        String itemColor2 = sdk.o;
        String itemColorFin = !com.lansano.otpublishers.headless.Internal.a.h(itemColor1) ? itemColor1 : itemColor2;
        if (itemColorFin != null && !com.lansano.otpublishers.headless.Internal.a.h(itemColorFin)) {
            sdkTheme.o = itemColorFin;
        }
        String on1 = sdkTheme.c;
        String on2 = sdk.c;
        String onFin = !com.lansano.otpublishers.headless.Internal.a.h(on1) ? on1 : on2;
        // As in the vendor list, the filter on and off colours must resolve to non-null or a
        // NullPointerException is thrown.
        Objects.requireNonNull(onFin);
        sdkTheme.c = onFin;
        String off1 = sdkTheme.d;
        String off2 = sdk.d;
        String offFin = !com.lansano.otpublishers.headless.Internal.a.h(off1) ? off1 : off2;
        Objects.requireNonNull(offFin);
        sdkTheme.d = offFin;
        com.lansano.otpublishers.headless.cmp.ui.uiproperty.b searchMerged = sdkTheme.n;
        com.lansano.otpublishers.headless.Internal.Helper.i.L(searchMerged, sdk.n);
        sdkTheme.n = searchMerged;
        UiTextProperty toggleMerged = sdkTheme.m;
        com.lansano.otpublishers.headless.Internal.Helper.i.f0(toggleMerged, sdk.m);
        sdkTheme.m = toggleMerged;
        // u always comes from the default theme.
        sdkTheme.u = sdk.u;
        return sdkTheme;
    }

    /**
     * Returns the index that ArraySearch.ceilIndex finds in the sorted event times, or -1 when
     * that index equals the array length. With false passed in, the exact search rule is decided
     * by ceilIndex.
     */
    @Override
    public int indexOf(long value) {
        long[] data = (long[]) this.store;
        int pos = ArraySearch.ceilIndex(data, value, false);
        if (pos < data.length) {
            return pos;
        }
        return -1;
    }

    /**
     * store must be an ArrayList for this call; the subscription and subscriber are wrapped
     * together in an InstallTask.
     */
    public void addSubscription(Subscription sub, Subscriber subscriber) {
        ((ArrayList) this.store).add(new InstallTask(sub, subscriber));
    }

    /**
     * lookup must be an ArrayList for this call; the task is wrapped in a TaskRequest with 2 as
     * the first argument.
     */
    public void addTask(Task task, Subscriber subscriber) {
        ((ArrayList) this.lookup).add(new TaskRequest(2, task, subscriber));
    }

    /**
     * Builds the cues shown at timeUs. Image cues come first, in the order the index reports them.
     * Text cues follow in the key order of the TreeMap. Images are base64 data from extra, looked
     * up by the pair's second element. Text comes from TextCueBuilder values that collectCues
     * fills and applyStyles styles. That text then has its whitespace normalized and takes its
     * layout from the region in lookup.
     */
    @Override
    public List buildItems(long timeUs) {
        TopicIndex index = (TopicIndex) this.primary;
        Map mapRef = (Map) this.cache;
        HashMap featureMap = (HashMap) this.lookup;
        HashMap imageMap = (HashMap) this.extra;
        ArrayList result = new ArrayList();
        // Each pair holds the region id first and the image key second, which is how the lookups
        // below use them.
        index.collectImages(timeUs, index.regionId, result);
        TreeMap plans = new TreeMap();
        index.collectCues(timeUs, false, index.regionId, plans);
        index.applyStyles(timeUs, mapRef, featureMap, index.regionId, plans);
        ArrayList items = new ArrayList();
        int count = result.size();
        int k = 0;
        while (k < count) {
            Pair pair = (Pair) result.get(k);
            k++;
            String raw = (String) imageMap.get(pair.second);
            // Images whose key has no data in extra are skipped instead of failing.
            if (raw == null) {
                continue;
            }
            // Flag 0 is Base64.DEFAULT. Undecodable bitmap data still yields a cue, with whatever
            // BitmapFactory returns.
            byte[] bytes = Base64.decode(raw, 0);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The region must exist. getClass() throws NullPointerException when the id is
            // unknown, and the text cue loop below does the same.
            CueRegion plan = (CueRegion) featureMap.get(pair.first);
            plan.getClass();
            float position = plan.position;
            float line = plan.line;
            int lineAnchor = plan.lineAnchor;
            float width = plan.width;
            float height = plan.height;
            int verticalType = plan.verticalType;
            // Bitmap cues take line, anchor, position, width, height and vertical type from the
            // region; all other arguments are fixed.
            items.add(new TextCue(null, null, null, bmp, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE,
                    -3.4028235E38f, width, height, false, -16777216, verticalType, 0.0f));
        }
        Iterator it = plans.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            CueRegion plan = (CueRegion) featureMap.get(entry.getKey());
            plan.getClass();
            TextCueBuilder value = (TextCueBuilder) entry.getValue();
            CharSequence seq = value.text;
            seq.getClass();
            SpannableStringBuilder span = (SpannableStringBuilder) seq;
            // Text covered by IgnoredSpan is removed before the spacing is normalized.
            Object[] spans = span.getSpans(0, span.length(), IgnoredSpan.class);
            for (Object o : spans) {
                span.replace(span.getSpanStart(o), span.getSpanEnd(o), "");
            }
            // collapse runs of spaces into a single space
            for (int idx = 0; idx < span.length(); idx++) {
                // Example: "a   b" has a space at 1 followed by two more, so start is 2, end is 4
                // and delete(1, 3) leaves "a b".
                if (span.charAt(idx) == ' ') {
                    int start = idx + 1;
                    int end = start;
                    while (end < span.length() && span.charAt(end) == ' ') {
                        end++;
                    }
                    int toRemove = end - start;
                    if (toRemove > 0) {
                        span.delete(idx, idx + toRemove);
                    }
                }
            }
            // After the collapse, at most one leading space can remain, so a single delete removes
            // it.
            if (span.length() > 0 && span.charAt(0) == ' ') {
                span.delete(0, 1);
            }
            // Drops the space right after each line break: "x\n y" becomes "x\ny".
            for (int idx = 0; idx < span.length() - 1; idx++) {
                if (span.charAt(idx) == '\n' && span.charAt(idx + 1) == ' ') {
                    span.delete(idx + 1, idx + 2);
                }
            }
            // Then one trailing space, then any space just before a line break ("x \ny" becomes
            // "x\ny"), and finally one trailing newline.
            if (span.length() > 0 && span.charAt(span.length() - 1) == ' ') {
                span.delete(span.length() - 1, span.length());
            }
            for (int idx = 0; idx < span.length() - 1; idx++) {
                if (span.charAt(idx) == ' ' && span.charAt(idx + 1) == '\n') {
                    span.delete(idx, idx + 1);
                }
            }
            if (span.length() > 0 && span.charAt(span.length() - 1) == '\n') {
                span.delete(span.length() - 1, span.length());
            }
            // Layout comes from the cue's region, and the builder's size takes the region's width.
            float line = plan.line;
            int lineType = plan.lineType;
            value.line = line;
            value.lineType = lineType;
            value.lineAnchor = plan.lineAnchor;
            value.position = plan.position;
            value.size = plan.width;
            value.textSize = plan.textSize;
            value.textSizeType = plan.textSizeType;
            value.verticalType = plan.verticalType;
            items.add(value.build());
        }
        return items;
    }

    /**
     * Reads a named boolean entry from the app manifest's meta-data. It returns false when the
     * entry is missing, when there is no PackageManager, or when the package name cannot be found.
     * Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
     */
    public boolean isInstallationIdEnabled() {
        AppInstance installer = (AppInstance) this.store;
        // Calls ensureNotDeleted on the AppInstance in store before its context is used.
        installer.ensureNotDeleted();
        Context ctx = installer.context;
        boolean flagFound = false;
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), 128);
                BaseBundle bundle = ai.metaData;
                if (bundle != null && bundle.containsKey("firebase_messaging_installation_id_enabled")) {
                    flagFound = true;
                }
                if (flagFound) {
                    return ai.metaData.getBoolean("firebase_messaging_installation_id_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Encodes the request payload with the transformer in lookup. It then builds an EventRecord
     * stamped by both clocks of the runtime in extra, with the transport name from store and the
     * encoding from cache. The record goes, with the listener, to the runtime scheduler's executor
     * as a ScheduleTask for the destination in primary at the request's priority. A null
     * transformer goes to AssertionHelper.fail instead.
     */
    public void dispatchRequest(TransportEvent request, ErrorListener listener) {
        EventRuntime helper = (EventRuntime) this.extra;
        EventDestination dispatcher = (EventDestination) this.primary;
        String transportName = (String) this.store;
        PayloadTransformer transformer = (PayloadTransformer) this.lookup;
        if (transformer != null) {
            PayloadEncoding encoding = (PayloadEncoding) this.cache;
            EventScheduler callback = helper.scheduler;
            // The destination is adjusted to the request's priority before scheduling; the base
            // destination in primary is not replaced.
            EventDestination routedDispatcher = dispatcher.withPriority(request.priority);
            EventBuilder factory = new EventBuilder(0);
            factory.metadata = new HashMap();
            factory.eventMillis = helper.eventClock.getTime();
            factory.uptimeMillis = helper.uptimeClock.getTime();
            factory.transportName = transportName;
            // The transformer's result must be a byte array, or this cast fails.
            factory.encodedPayload = new EncodedPayload(encoding, (byte[]) transformer.apply(request.payload));
            factory.code = null;
            ProductData source = request.productData;
            // productId is set only when the request carries product data.
            if (source != null) {
                factory.productId = source.productId;
            }
            EventRecord builtJob = factory.build();
            // Scheduling is asynchronous on the scheduler's executor, and the listener is handed
            // to the task. The 4 is passed through to ScheduleTask.
            callback.executor.execute(new ScheduleTask(callback, routedDispatcher, listener, builtJob, 4));
        } else {
            AssertionHelper.fail("Null transformer");
        }
    }

    /**
     * Stores value under key in the map in primary. It then pushes the value to the StateHolder
     * registered under the same key in cache and in lookup, if there is one. A null key throws
     * NullPointerException before anything changes.
     */
    public void putValue(Object value, String key) {
        key.getClass();
        ((LinkedHashMap) this.primary).put(key, value);
        StateHolder subscription = (StateHolder) ((LinkedHashMap) this.cache).get(key);
        if (subscription != null) {
            ((StateHolderImpl) subscription).setValue(value);
        }
        StateHolder ref = (StateHolder) ((LinkedHashMap) this.lookup).get(key);
        if (ref != null) {
            ((StateHolderImpl) ref).setValue(value);
        }
    }

    /**
     * position must lie in 0 to size()-1; the array access throws for anything else.
     */
    @Override
    public long getValueAt(int position) {
        return ((long[]) this.store)[position];
    }

    /**
     * Counts distinct event times, since the TreeSet removed duplicates.
     */
    @Override
    public int size() {
        return ((long[]) this.store).length;
    }

    /**
     * Copies the given map, so later changes to the caller's map do not reach putValue. The two
     * holder maps start empty, and extra is a ProviderCallback bound to this instance with 3. A
     * null map throws NullPointerException.
     */
    public ConsentConfigProvider(Map provider) {
        provider.getClass();
        primary = new LinkedHashMap(provider);
        store = new LinkedHashMap();
        cache = new LinkedHashMap();
        lookup = new LinkedHashMap();
        extra = new ProviderCallback(this, 3);
    }

    /**
     * Prepares the theme builders. extra keeps the Context for cmp.d. primary is the c helper with
     * mode 0, whose b() and c() supply the settings JSON and general theme. store is the merge
     * helper, and cache and lookup each get their own Helper.c for the Context.
     */
    public ConsentConfigProvider(Context context) {
        extra = context;
        primary = new com.lansano.otpublishers.headless.cmp.ui.uiproperty.c(context, 0);
        store = new com.lansano.otpublishers.headless.Internal.Helper.i();
        cache = new com.lansano.otpublishers.headless.Internal.Helper.c(context, (byte) 0);
        lookup = new com.lansano.otpublishers.headless.Internal.Helper.c(context, (byte) 0);
    }

    /**
     * Leaves every field null; fromPreferences fills them after calling this, as can any code with
     * access to the public fields.
     */
    public ConsentConfigProvider() {
    }
}
