/*
 * Static helpers for the consent screens. Three readers load a stored JSON payload from
 * SharedPreferences: the preference-center data, either raw or mapped to PreferenceCenterData, and
 * the consent-mode data. Before reading, each checks whether a multi-profile store for the active
 * profile should replace the base store. Parsers turn theme JSON into ButtonUiProperty and
 * UiTextProperty, taking the dark color variant when the view id is 11. The other helpers fill
 * vendor detail maps with label-to-code entries, format count suffixes, and style or hide Android
 * views. The class holds no fields; the only shared state it reads is
 * GeneralHelper.useCmpPreferences.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansano.otpublishers.headless.Internal.Helper.AlignmentParser;
import com.lansano.otpublishers.headless.Internal.Helper.GeneralHelper;
import com.lansano.otpublishers.headless.Internal.Helper.SdkUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences;
import com.lansano.otpublishers.headless.Internal.StringHelper;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.cmp.UiPropertyMapper;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PreferenceCenterData;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListData;
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupViewHolder;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.ButtonUiProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UiFontProperty;
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;
import com.lansano.otpublishers.headless.gcm.consent.OTSDKStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiTextProperty;
import unnamed.FontProvider;
import unnamed.StringUtils2;
import unnamed.PreferenceStoreFactory;

public abstract class FragmentUtils {

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged
        // whether or not it is checked. The RuntimeException return type only lets callers write
        // "throw rethrowUnchecked(...)" so the compiler sees that path end.
        throw (T) throwable;
    }

    /**
     * Returns the stored preference-center JSON mapped through UiPropertyMapper, or null when the
     * key is absent or empty. Any failure, including a JSONException from a malformed payload, is
     * rethrown unchecked rather than handled.
     */
    public static PreferenceCenterData readPcDataModel(Context context) {
        try {
            // The base store supplies the active profile id, and it is the store read when
            // multi-profile is off.
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    0);
            boolean useCmpPreferences = GeneralHelper.useCmpPreferences;
            SharedPreferences profilePrefs;
            boolean isMultiProfileEnabled;
            SharedPreferences fallbackProfilePrefs;
            // When multi-profile is enabled, read from the active profile's preferences
            resolve:
            {
                // Path one runs only when useCmpPreferences is set and the multi-profile flag is
                // on. It builds the profile store with mode 0 and breaks out of the labeled block.
                // Otherwise control falls through and re-reads the flag from the store that the
                // current GeneralHelper.useCmpPreferences value selects.
                if (useCmpPreferences) {
                    SharedPreferences defaultUserPrefs = (useCmpPreferences ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                            : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                    if (SdkUtils.getBoolean(Boolean.FALSE, defaultUserPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                        String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        OTLogger.log("OTCMP", 3, "activeprofileId = " + activeProfileId);
                        profilePrefs = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 0);
                        isMultiProfileEnabled = true;
                        fallbackProfilePrefs = null;
                        break resolve;
                    }
                }
                SharedPreferences defaultUserPrefs = (GeneralHelper.useCmpPreferences
                        ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                        : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                // Path two builds the profile store with mode 1 into fallbackProfilePrefs. An
                // unset active profile id is passed on as the empty string.
                if (SdkUtils.getBoolean(Boolean.FALSE, defaultUserPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    fallbackProfilePrefs = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 1);
                    isMultiProfileEnabled = true;
                    profilePrefs = null;
                } else {
                    isMultiProfileEnabled = false;
                    profilePrefs = null;
                    fallbackProfilePrefs = null;
                }
            }
            // Path one leaves only profilePrefs set and path two leaves only fallbackProfilePrefs
            // set. This step picks between them by GeneralHelper.useCmpPreferences; with
            // multi-profile off, the base store stays the one read.
            if (GeneralHelper.useCmpPreferences && isMultiProfileEnabled) {
                sharedPreferences = profilePrefs;
            } else if (isMultiProfileEnabled) {
                sharedPreferences = fallbackProfilePrefs;
            }
            String string = sharedPreferences.getString("OT_CMP_PC_DATA", "");
            if (string != null && string.length() != 0) {
                JSONObject data = new JSONObject(string);
                return new UiPropertyMapper(22, context, 1).toPreferenceCenterData(data, false);
            }
            return null;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The tag string goes into the arguments Bundle under the key "string", and configuration and
     * JSON are set on the instance. pcData is written to a static field of
     * IllustrationDetailsFragment, so every instance sees the value from the most recent call.
     */
    public static IllustrationDetailsFragment newIllustrationDetails(OTConfiguration otConfiguration, JSONObject json, PreferenceCenterData pcData) {
        IllustrationDetailsFragment fragment = new IllustrationDetailsFragment();
        Bundle args = new Bundle();
        args.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG");
        fragment.setArguments(args);
        fragment.otConfiguration = otConfiguration;
        fragment.jsonData = json;
        IllustrationDetailsFragment.pcData = pcData;
        return fragment;
    }

    /**
     * Copies each recognized key into a new ButtonUiProperty; absent keys leave its defaults. A
     * JSONException, for example from a non-integer position, is logged, and the partly filled
     * object is still returned.
     */
    public static ButtonUiProperty parseButtonProperty(int viewId, JSONObject json) {
        ButtonUiProperty buttonProperty = new ButtonUiProperty();
        try {
            if (json.has("borderRadius")) {
                buttonProperty.borderRadius = json.getString("borderRadius");
            }
            if (json.has("text")) {
                String string = json.optString("text", "");
                buttonProperty.text = string;
                if (!StringHelper.isNullOrEmpty(string)) {
                    buttonProperty.showText = "true";
                }
            }
            // The three position keys apply in order, so later ones override earlier ones.
            // positionAfterPurpose adds 10: position 2 with positionAfterPurpose 3 gives 13, while
            // positionAfterPurpose 0 is ignored and keeps 2.
            if (json.has("position")) {
                buttonProperty.position = json.getInt("position");
            }
            if (json.has("positionBeforePurpose")) {
                buttonProperty.position = json.getInt("positionBeforePurpose");
            }
            if (json.has("positionAfterPurpose")) {
                int position = json.getInt("positionAfterPurpose");
                if (position != 0) {
                    buttonProperty.position = position + 10;
                }
            }
            // optString yields "" for a missing key, so the colors end up "" and never null. View
            // id 11 reads only the dark variants, with no fallback to the light ones:
            // {"color":"#FFF"} on view 11 gives an empty background.
            String background = json.optString("color");
            String backgroundDark = json.optString("colorDark");
            String backgroundColor;
            if (viewId == 11) {
                backgroundColor = StringHelper.isNullOrEmpty(backgroundDark) ? "" : backgroundDark;
            } else {
                backgroundColor = StringHelper.isNullOrEmpty(background) ? "" : background;
            }
            buttonProperty.backgroundColor = backgroundColor;
            String textColor = json.optString("textColor");
            String textColorDark = json.optString("textColorDark");
            String selectedTextColor = "";
            if (viewId == 11) {
                if (!StringHelper.isNullOrEmpty(textColorDark)) {
                    selectedTextColor = textColorDark;
                }
            } else if (!StringHelper.isNullOrEmpty(textColor)) {
                selectedTextColor = textColor;
            }
            buttonProperty.textColor = selectedTextColor;
            UiFontProperty fontProperty = new UiFontProperty(1);
            if (json.has("fontSize")) {
                fontProperty.fontSize = json.getString("fontSize");
            }
            buttonProperty.fontProperty = fontProperty;
        } catch (JSONException jsonException) {
            SdkUtils.logError("Error in parsing button property :", jsonException, 6, "OneTrust");
        }
        return buttonProperty;
    }

    /**
     * Returns GRANTED only when StringUtils2.equals matches the value against "GRANTED" with the
     * flag true. A missing key gives "" from optString, so it yields DENIED.
     */
    public static OTGCMConsentStatus getGcmConsentStatus(String str, JSONObject gcmConsents) {
        if (StringUtils2.equals(gcmConsents.optString(str), "GRANTED", true)) {
            return OTGCMConsentStatus.GRANTED;
        }
        return OTGCMConsentStatus.DENIED;
    }

    /**
     * Starts from a default data object and overwrites its status and consent types only when a
     * stored payload exists. With nothing stored, the defaults are returned, never null; a
     * malformed payload is rethrown unchecked.
     */
    public static OTGoogleConsentModeData getGoogleConsentModeData(Context context) {
        try {
            // Store resolution matches readPcDataModel. Here isMultiProfileEnabled and
            // fallbackProfilePrefs start as false and null, so the branch without multi-profile
            // only clears profilePrefs.
            SharedPreferences fallbackProfilePrefs = null;
            OTGoogleConsentModeData data = new OTGoogleConsentModeData(null, null, 3, null);
            boolean isMultiProfileEnabled = false;
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    0);
            boolean useCmpPreferences = GeneralHelper.useCmpPreferences;
            SharedPreferences profilePrefs;
            // When multi-profile is enabled, read from the active profile's preferences
            resolve:
            {
                if (useCmpPreferences) {
                    SharedPreferences defaultUserPrefs = (useCmpPreferences ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                            : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                    if (SdkUtils.getBoolean(Boolean.FALSE, defaultUserPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                        String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        OTLogger.log("OTCMP", 3, "activeprofileId = " + activeProfileId);
                        profilePrefs = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 0);
                        isMultiProfileEnabled = true;
                        break resolve;
                    }
                }
                SharedPreferences defaultUserPrefs = (GeneralHelper.useCmpPreferences
                        ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                        : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                if (!SdkUtils.getBoolean(Boolean.FALSE, defaultUserPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    profilePrefs = null;
                } else {
                    String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    fallbackProfilePrefs = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 1);
                    profilePrefs = null;
                    isMultiProfileEnabled = true;
                }
            }
            if (GeneralHelper.useCmpPreferences && isMultiProfileEnabled) {
                sharedPreferences = profilePrefs;
            } else if (isMultiProfileEnabled) {
                sharedPreferences = fallbackProfilePrefs;
            }
            String string = sharedPreferences.getString("OT_CMP_GCM_DATA", "");
            if (string != null && string.length() != 0) {
                JSONObject jsonObject = new JSONObject(string);
                // The status depends only on "userConsented"; a missing key reads as false, giving
                // NOT_CONSENTED.
                data.setSdkStatus(jsonObject.optBoolean("userConsented") ? OTSDKStatus.CONSENT_GIVEN : OTSDKStatus.NOT_CONSENTED);
                JSONObject gcmJSON = jsonObject.optJSONObject("gcmConsents");
                // Without a "gcmConsents" object, the seven consent types keep their defaults.
                // With one, each type becomes GRANTED or DENIED, so a type missing from it turns
                // DENIED.
                if (gcmJSON != null) {
                    data.getConsentType().setAdStorage(getGcmConsentStatus("adStorage", gcmJSON));
                    data.getConsentType().setAdUserData(getGcmConsentStatus("adUserData", gcmJSON));
                    data.getConsentType().setAdPersonalization(getGcmConsentStatus("adPersonalization", gcmJSON));
                    data.getConsentType().setFunctionalityStorage(getGcmConsentStatus("functionalityStorage", gcmJSON));
                    data.getConsentType().setPersonalizationStorage(getGcmConsentStatus("personalizationStorage", gcmJSON));
                    data.getConsentType().setSecurityStorage(getGcmConsentStatus("securityStorage", gcmJSON));
                    data.getConsentType().setAnalyticsStorage(getGcmConsentStatus("analyticsStorage", gcmJSON));
                }
            }
            return data;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * View id 11 returns the dark value and any other id the light one. Null or empty input
     * becomes "", with no fallback to the other variant.
     */
    public static String selectValue(final int viewId, final String textColor, final String textColorDark) {
        if (viewId == 11) {
            return StringHelper.isNullOrEmpty(textColorDark) ? "" : textColorDark;
        } else {
            return StringHelper.isNullOrEmpty(textColor) ? "" : textColor;
        }
    }

    /**
     * Adds " (count suffix)" only when the key exists, the suffix is non-empty and the value
     * parses to a non-negative int. For example, "Ads" with count "5" and suffix "vendors" gives
     * "Ads (5 vendors)", while "-1" returns "Ads" unchanged. A non-numeric count makes
     * Integer.parseInt throw NumberFormatException to the caller.
     */
    public static String appendCountSuffix(String name, JSONObject parent, String countKey, String suffix) {
        if (parent.has(countKey) && !StringHelper.isNullOrEmpty(suffix)) {
            String countStr = parent.optString(countKey);
            if (!StringHelper.isNullOrEmpty(countStr)) {
                int count = Integer.parseInt(countStr);
                if (count >= 0) {
                    // The original string is inserted, not the parsed int, so "05" stays "05".
                    return name + " (" + countStr + " " + suffix + ")";
                }
            }
        }
        return name;
    }

    public static void appendText(UiTextProperty property, StringBuilder sb, String suffix) {
        sb.append(property.toString()).append(suffix);
    }

    /**
     * A null provider underlines unconditionally; a non-null one underlines only when isUnderline
     * is set. Flags are OR-ed into the existing ones, so an underline already present is never
     * removed.
     */
    public static void underlineText(TextView textView, FontProvider fontProperty) {
        if (fontProperty != null) {
            if (fontProperty.isUnderline) {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * With a null or empty value, the whole container is set to 8 (View.GONE) and both text views
     * keep their old text.
     */
    public static final void setTextPairOrHide(TextView labelView, String label, TextView valueView, String value, LinearLayout container) {
        if (!StringHelper.isNullOrEmpty(value)) {
            labelView.setText(label);
            valueView.setText(value);
        } else {
            container.setVisibility(8);
        }
    }

    /**
     * The title, description, status text and arrow tint are all parsed from groupTextColor, so
     * the four always share one color.
     */
    public static final void applyTvColors(GroupViewHolder vh, String groupTextColor, String groupBgColor) {
        vh.itemLayout.setBackgroundColor(GeneralHelper.parseColor(0, groupBgColor));
        vh.titleView.setTextColor(GeneralHelper.parseColor(
                -12303292, groupTextColor));
        vh.descriptionView.setTextColor(GeneralHelper.parseColor(
                -12303292, groupTextColor));
        vh.statusView.setTextColor(GeneralHelper.parseColor(
                -12303292, groupTextColor));
        vh.arrowView.getDrawable().setTint(GeneralHelper.parseColor(
                -12303292, groupTextColor));
    }

    /**
     * When ShowSubgroup is false, firstPartyCookies is never read. When it is true, the id is
     * added only if that array is non-empty, and a missing array throws JSONException. A missing
     * groupId throws in both cases.
     */
    public static final void addGroupId(ArrayList<String> groupIds, JSONObject group) throws JSONException {
        boolean showSubgroup = group.optBoolean("ShowSubgroup", false);
        if (!showSubgroup || group.getJSONArray("firstPartyCookies").length() > 0) {
            String groupId = group.getString("groupId");
            groupIds.add(groupId);
        }
    }

    /**
     * Puts a header entry with value 1, then one entry per purpose keyed by its label. JSONObject
     * keys are unique, so two purposes with the same label collapse into one entry and the later
     * one wins. A null or empty array adds nothing, not even the header.
     */
    public static final void putVendorPurposes(final JSONArray purposesArray, String headerLabel, JSONObject resultMap, boolean isLegitimate, boolean showOnlyName, final JSONObject countParent, final String suffixLabel) {
        try {
            if (purposesArray != null) {
                if (purposesArray.length() > 0) {
                    resultMap.put(headerLabel, 1);
                    int i = 0;
                    int length = purposesArray.length();
                    while (i < length) {
                        JSONObject purpose = purposesArray.optJSONObject(i);
                        // optJSONObject gives null for a non-object element, and that null is what
                        // reaches shouldSkip.
                        if (!GeneralHelper.shouldSkip(purpose)) {
                            String purposeName = purpose.optString("name");
                            String label;
                            // The id names the key looked up in countParent. For example, id "1"
                            // with countParent {"1":"12"} and suffix "vendors" turns "Storage"
                            // into "Storage (12 vendors)".
                            if (countParent != null && purpose.has("id")) {
                                String id = purpose.getString("id");
                                label = appendCountSuffix(purposeName, countParent, id, suffixLabel);
                            } else {
                                label = purposeName;
                            }
                            // Code 2 when showOnlyName is false; otherwise 4 if isLegitimate is
                            // set and 3 if not. isLegitimate matters only when showOnlyName is
                            // true.
                            int value = showOnlyName ? isLegitimate ? 4 : 3 : 2;
                            resultMap.put(label, value);
                        }
                        i++;
                    }
                }
            }
        } catch (final JSONException e) {
            // Only JSONException is caught; entries already put stay in resultMap, and a
            // NumberFormatException from appendCountSuffix still propagates.
            OTLogger.logMessage("OneTrust", "exception thrown while constructing vendor purpose data, err: " + e);
        }
    }

    /**
     * Adds one entry with code 5, built from listData's vendorName and dayLabel, when stdRetention
     * is a non-negative integer string. For example, "30" with dayLabel "days" gives "<vendorName>
     * (30 days)". An empty value adds nothing, a missing key throws JSONException, and a
     * non-numeric value throws NumberFormatException.
     */
    public static final void putRetention(JSONObject vendorJson, JSONObject resultMap, VendorListData listData) throws JSONException {
        String stdRetention = vendorJson.getString("stdRetention");
        if (!StringHelper.isNullOrEmpty(stdRetention)) {
            int days = Integer.parseInt(stdRetention);
            if (days >= 0) {
                String label = listData.vendorName + " (" + stdRetention + " " + listData.dayLabel + ")";
                resultMap.put(label, 5);
            }
        }
    }

    /**
     * Visibility is derived from the text: non-empty text gives "true" with flag 0 (View.VISIBLE),
     * and empty text gives "false" with flag 8 (View.GONE). Without a "text" key, neither field is
     * set. Unlike parseButtonProperty, JSONException is not caught here.
     */
    public static UiTextProperty parseTextProperty(int viewId, JSONObject json) throws JSONException {
        UiTextProperty obj = new UiTextProperty();
        if (json.has("text")) {
            String string = json.optString("text");
            obj.text = string;
            String visibility = StringHelper.isNullOrEmpty(string) ? "false" : "true";
            obj.visibility = visibility;
            obj.visibilityFlag = visibility.equalsIgnoreCase("true") ? 0 : 8;
        }
        if (json.has("textAlign")) {
            obj.textAlignment = AlignmentParser.parseAlignment(json.getString("textAlign"));
        }
        String str = json.optString("textColor");
        String strDark = json.optString("textColorDark");
        if (viewId == 11) {
            str = StringHelper.isNullOrEmpty(strDark) ? "" : strDark;
        } else {
            str = StringHelper.isNullOrEmpty(str) ? "" : str;
        }
        obj.color = str;
        UiFontProperty fontProperty = new UiFontProperty(1);
        if (json.has("fontSize")) {
            fontProperty.fontSize = json.getString("fontSize");
        }
        obj.fontProperty = fontProperty;
        return obj;
    }

    /**
     * Uses the same store resolution as readPcDataModel but returns the parsed JSONObject
     * unmapped, or null for an absent or empty payload.
     */
    public static JSONObject readPcDataJson(Context context) {
        try {
            boolean isMultiProfileEnabled = false;
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    0);
            boolean useCmpPreferences = GeneralHelper.useCmpPreferences;
            SharedPreferences profilePrefs;
            SharedPreferences fallbackProfilePrefs;
            // When multi-profile is enabled, read from the active profile's preferences
            resolve:
            {
                if (useCmpPreferences) {
                    SharedPreferences defaultUserPrefs = (useCmpPreferences ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                            : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                    if (SdkUtils.getBoolean(Boolean.FALSE, defaultUserPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                        String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        OTLogger.log("OTCMP", 3, "activeprofileId = " + activeProfileId);
                        profilePrefs = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 0);
                        isMultiProfileEnabled = true;
                        fallbackProfilePrefs = null;
                        break resolve;
                    }
                }
                SharedPreferences defaultUserPrefs = (GeneralHelper.useCmpPreferences
                        ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                        : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                if (SdkUtils.getBoolean(Boolean.FALSE, defaultUserPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    fallbackProfilePrefs = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 1);
                    isMultiProfileEnabled = true;
                    profilePrefs = null;
                } else {
                    fallbackProfilePrefs = null;
                    profilePrefs = null;
                }
            }
            if (GeneralHelper.useCmpPreferences && isMultiProfileEnabled) {
                sharedPreferences = profilePrefs;
            } else if (isMultiProfileEnabled) {
                sharedPreferences = fallbackProfilePrefs;
            }
            String string = sharedPreferences.getString("OT_CMP_PC_DATA", "");
            if (string != null && string.length() != 0) {
                return new JSONObject(string);
            }
            return null;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Visibility comes from the "show" value instead of the text and is compared to "true"
     * ignoring case, so "TRUE" gives flag 0 and "no" gives 8. Empty text can therefore still be
     * visible, and without "show" both visibility fields keep their defaults.
     */
    public static UiTextProperty parseTextPropertyWithShow(int viewId, JSONObject json) throws JSONException {
        UiTextProperty obj = new UiTextProperty();
        if (json.has("text")) {
            String text = json.getString("text");
            obj.text = text;
        }
        if (json.has("textAlign")) {
            String alignStr = json.getString("textAlign");
            int alignFlag = AlignmentParser.parseAlignment(alignStr);
            obj.textAlignment = alignFlag;
        }
        if (json.has("show")) {
            String visibility = json.getString("show");
            obj.visibility = visibility;
            obj.visibilityFlag = visibility.equalsIgnoreCase("true") ? 0 : 8;
        }
        String str = json.optString("textColor");
        String strDark = json.optString("textColorDark");
        if (viewId == 11) {
            str = StringHelper.isNullOrEmpty(strDark) ? "" : strDark;
        } else {
            str = StringHelper.isNullOrEmpty(str) ? "" : str;
        }
        obj.color = str;
        UiFontProperty fontProperty = new UiFontProperty(1);
        if (json.has("fontSize")) {
            fontProperty.fontSize = json.getString("fontSize");
        }
        obj.fontProperty = fontProperty;
        return obj;
    }
}
