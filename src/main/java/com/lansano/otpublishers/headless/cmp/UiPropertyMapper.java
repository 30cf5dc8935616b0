/*
 * Turns consent-configuration JSON into the UI property objects that the consent screens render:
 * the banner, the preference center, purpose groups, the vendor list, vendor details, the SDK list
 * and the UCP purposes. Three loaders (loadUcpPurposesData, getVendorListData, getBannerUi) read a
 * JSON string from SharedPreferences. Each first chooses between the default-user store and a
 * MultiProfilePreferences wrapper for the active profile. The other public methods parse JSON
 * objects that the caller passes in. Colors come in light and Dark key pairs, resolved from
 * themeMode through FragmentUtils.selectValue or an inline check. Small parsers for buttons,
 * links, titles and back and close buttons are shared by the larger ones.
 */
package com.lansano.otpublishers.headless.cmp;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.otpublishers.headless.Internal.Helper.AlignmentParser;
import com.lansano.otpublishers.headless.Internal.Helper.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.OTUtility;
import com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CustomPreference;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CustomPreferenceOption;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ItemDetailsData;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PreferenceCenterData;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListData;
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.FragmentUtils;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.BannerUi;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.ButtonUiProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.CloseButtonProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.GroupProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.LinkProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.MenuProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.PreferenceCenterUi;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.SdkListUi;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.SearchBarProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UcpPurposesData;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UiFontProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.VendorsListUi;

import java.time.Instant;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceStoreFactory;
import unnamed.StringUtils2;
import unnamed.UiImageProperty;
import unnamed.UiTextProperty;
import unnamed.VendorDetailsUi;

/**
 * Holds only a theme mode and a Context and keeps no parse state between calls, so one instance
 * can serve several parse methods. Every method builds and returns fresh result objects. Callers
 * read nothing back from the mapper itself.
 */
public final class UiPropertyMapper {
    public final Context context;
    /**
     * Passed to every light/dark color choice, either to FragmentUtils.selectValue or compared
     * inline against 11. The value is fixed for the lifetime of the mapper.
     */
    public final int themeMode;

    /**
     * Both switch branches store the same two values, so kind has no effect on the resulting
     * instance. context.getClass() makes a null Context fail with NullPointerException here, not
     * later at the first preferences read. getBannerUi and parseSdkListUi create helper instances
     * with kind 1, and the result is the same as with any other value.
     */
    public UiPropertyMapper(final int themeMode, final Context context, final int kind) {
        switch (kind) {
            case 1: {
                context.getClass();
                this.context = context;
                this.themeMode = themeMode;
                return;
            }
            default: {
                context.getClass();
                this.context = context;
                this.themeMode = themeMode;
                return;
            }
        }
    }

    /**
     * Builds a text property with the given color and a fresh UiFontProperty(1). The font size is
     * copied from pcUi.itemTitle only when that size is non-null, so the header follows the item
     * title size. pcUi.itemTitle and its fontProperty must be non-null, or the cast and read throw
     * NullPointerException, so callers assign itemTitle before calling. No text, show flag or
     * alignment is set, so those keep their UiTextProperty defaults.
     */
    public static UiTextProperty buildHeaderProperty(final PreferenceCenterUi pcUi, final String textColor) {
        final UiTextProperty uiTextProperty = new UiTextProperty();
        uiTextProperty.textColor = textColor;
        final UiFontProperty uiFontProperty = new UiFontProperty(1);
        final String fontSize = ((UiFontProperty) pcUi.itemTitle.fontProperty).value;
        if (fontSize != null) {
            uiFontProperty.value = fontSize;
        }
        uiTextProperty.fontProperty = uiFontProperty;
        return uiTextProperty;
    }

    /**
     * Applies the same color and font-size rules as buildHeaderProperty. A non-empty linkText also
     * sets show to "true" and becomes the text. A null or empty linkText leaves both text and show
     * at their defaults. parseVendorListUi and parseSdkListUi use this for the allow-all consent
     * label, passing the item title color.
     */
    public static UiTextProperty buildLinkProperty(final PreferenceCenterUi pcUi, final String textColor, final String linkText) {
        final UiTextProperty uiTextProperty = new UiTextProperty();
        uiTextProperty.textColor = textColor;
        final UiFontProperty uiFontProperty = new UiFontProperty(1);
        final String fontSize = ((UiFontProperty) pcUi.itemTitle.fontProperty).value;
        if (fontSize != null) {
            uiFontProperty.value = fontSize;
        }
        uiTextProperty.fontProperty = uiFontProperty;
        if (!OTUtility.isNullOrEmpty(linkText)) {
            uiTextProperty.show = "true";
            uiTextProperty.text = linkText;
        }
        return uiTextProperty;
    }

    /**
     * Copies color and font size like the other build helpers, then takes the text from the
     * object's "text" key only when that key exists. Callers put the filter close text under
     * "text" on the save-button JSON just before calling, so that string becomes the clear button
     * label. Without the key, text stays at its default.
     */
    public static UiTextProperty buildTextProperty(final PreferenceCenterUi pcUi, final String textColor, final JSONObject jsonObject) {
        final UiTextProperty uiTextProperty = new UiTextProperty();
        uiTextProperty.textColor = textColor;
        final UiFontProperty uiFontProperty = new UiFontProperty(1);
        final String fontSize = ((UiFontProperty) pcUi.itemTitle.fontProperty).value;
        if (fontSize != null) {
            uiFontProperty.value = fontSize;
        }
        uiTextProperty.fontProperty = uiFontProperty;
        if (jsonObject.has("text")) {
            uiTextProperty.text = jsonObject.optString("text", "");
        }
        return uiTextProperty;
    }

    // Theme mode 11 selects the dark variant of a color.
    public static SearchBarProperty parseSearchBarProperty(final int n, final JSONObject jsonObject) {
        // One resolved text color feeds four fields: focus text, non-focus text, border and
        // content description. An empty or missing chosen variant becomes "", with no fallback to
        // the other variant. For example, themeMode 11 with only textColor present gives "" for
        // all four colors.
        final SearchBarProperty searchBarProperty = new SearchBarProperty();
        if (jsonObject.has("textColor")) {
            final String optString = jsonObject.optString("textColor");
            final String optString2 = jsonObject.optString("textColorDark");
            String s;
            if (n == 11) {
                s = (OTUtility.isNullOrEmpty(optString2) ? "" : optString2);
            }
            else {
                s = (OTUtility.isNullOrEmpty(optString) ? "" : optString);
            }
            s.getClass();
            searchBarProperty.focusTextColor = s;
            searchBarProperty.nonFocusTextColor = s;
            searchBarProperty.borderColor = s;
            searchBarProperty.contentDescriptionColor = s;
        }
        // The background block runs only when backgroundColorDark exists, even in light mode. An
        // object that has backgroundColor alone leaves backgroundColor unset. An object with both
        // keys and themeMode other than 11 uses backgroundColor. An empty chosen value again
        // becomes "".
        if (jsonObject.has("backgroundColorDark")) {
            final String optString3 = jsonObject.optString("backgroundColor");
            final String optString4 = jsonObject.optString("backgroundColorDark");
            String s2;
            if (n == 11) {
                s2 = (OTUtility.isNullOrEmpty(optString4) ? "" : optString4);
            }
            else {
                s2 = (OTUtility.isNullOrEmpty(optString3) ? "" : optString3);
            }
            s2.getClass();
            searchBarProperty.backgroundColor = s2;
        }
        // The placeholder text is read whether or not any color key exists. A missing key gives
        // the empty string from optString, not null.
        searchBarProperty.placeholderText = jsonObject.optString("searchPlaceholderText");
        return searchBarProperty;
    }

    /**
     * Reads the OT_CMP_UCP_DATA string from the active preference store and maps its
     * ucPurposesData section into a UcpPurposesData. A missing or empty string, or JSON without
     * ucPurposesData, returns an object holding only constructor defaults. Malformed JSON, or a
     * section that is not the expected object or array, throws JSONException. The catch rethrows
     * it unchanged through sneakyThrow, so callers receive it without a checked declaration.
     */
    public static UcpPurposesData loadUcpPurposesData(final Context context) {
        try {
            context.getClass();
            final UcpPurposesData ucpPurposesData = new UcpPurposesData();
            // The default-user store is opened first because it holds OT_ACTIVE_PROFILE_ID. Both
            // multi-profile branches below need that id to build their wrapper around this store.
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference"
                    .concat(".OT_CMP_DEFAULT_USER"), 0);
            final boolean useCmpPreferences = CommonUtils.useCmpPreferences;
            SharedPreferences profilePreferences = null;
            // Starts at 1 and is cleared only in the branch where the second
            // OT_ENABLE_MULTI_PROFILE check finds the flag unset.
            int multiProfileEnabled = 1;
            SharedPreferences legacyProfilePreferences;
            // Pick the profile specific store when multi-profile mode is enabled.
            selectPreferences: {
                if (useCmpPreferences) {
                    // Inside this branch useCmpPreferences is true, so the ternary always builds
                    // the .OT_CMP_DEFAULT_USER store. The flag is read with Boolean.FALSE as the
                    // default, so a missing key means single-profile mode.
                    final SharedPreferences defaultUserPreferences = (useCmpPreferences ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                            : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                    if (PreferenceUtils.getBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                        final String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        OTLogger.log("OTCMP", 3, "activeprofileId = " + activeProfileId);
                        // The profile wrapper for the CMP-preferences path is built with 0 as its
                        // last argument. The labeled break then skips the second flag check,
                        // leaving legacyProfilePreferences null.
                        profilePreferences = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 0);
                        legacyProfilePreferences = null;
                        break selectPreferences;
                    }
                }
                // Reached when useCmpPreferences is false or the first flag check failed. The
                // store is chosen again from the current useCmpPreferences value and the flag is
                // read again. If the flag is set, a MultiProfilePreferences built with 1 as its
                // last argument is kept in legacyProfilePreferences.
                final SharedPreferences defaultUserPreferences = (CommonUtils.useCmpPreferences
                        ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0) : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                if (PreferenceUtils.getBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                    final String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    legacyProfilePreferences = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 1);
                } else {
                    multiProfileEnabled = 0;
                    legacyProfilePreferences = null;
                }
            }
            // Store resolution: CMP preferences plus multi-profile uses profilePreferences,
            // multi-profile alone uses legacyProfilePreferences, and otherwise the default-user
            // store opened above stays in use. For example, useCmpPreferences false with
            // OT_ENABLE_MULTI_PROFILE true takes the second branch and reads from the legacy
            // wrapper.
            if (CommonUtils.useCmpPreferences && multiProfileEnabled != 0) {
                sharedPreferences = profilePreferences;
            } else if (multiProfileEnabled != 0) {
                sharedPreferences = legacyProfilePreferences;
            }
            // Fails with NullPointerException if the chosen store is null, before any value is
            // read.
            sharedPreferences.getClass();
            final String s2 = sharedPreferences.getString("OT_CMP_UCP_DATA", "");
            if (s2 != null && s2.length() != 0) {
                final JSONObject jsonObject = new JSONObject(s2);
                // Finding ucPurposesData is enough to set show to "true", even when its general,
                // summary and purposes parts are all absent.
                if (jsonObject.has("ucPurposesData")) {
                    final JSONObject jsonObject2 = jsonObject.getJSONObject("ucPurposesData");
                    ucpPurposesData.show = "true";
                    if (jsonObject2.has("general")) {
                        final JSONObject jsonObject3 = jsonObject2.getJSONObject("general");
                        ucpPurposesData.pageHeader = jsonObject3.optString("pageHeader");
                        ucpPurposesData.optionsTitle = jsonObject3.optString("cpOptionsTitle");
                    }
                    if (jsonObject2.has("summary")) {
                        final JSONObject jsonObject4 = jsonObject2.getJSONObject("summary");
                        // Title and description are each shown only when CommonUtils.isEmpty
                        // reports their object as non-empty. Otherwise show becomes "false" and
                        // the text keeps its default. A title object without a "text" key gives ""
                        // from optString.
                        final JSONObject optJSONObject = jsonObject4.optJSONObject("title");
                        final JSONObject optJSONObject2 = jsonObject4.optJSONObject("description");
                        final boolean titleEmpty = CommonUtils.isEmpty(optJSONObject);
                        final UiTextProperty title = ucpPurposesData.title;
                        if (!titleEmpty) {
                            if (optJSONObject != null) {
                                final String optString = optJSONObject.optString("text");
                                if (optString != null) {
                                    title.text = optString;
                                }
                            }
                            title.show = "true";
                        }
                        else {
                            title.show = "false";
                        }
                        final boolean descriptionEmpty = CommonUtils.isEmpty(optJSONObject2);
                        final UiTextProperty description = ucpPurposesData.description;
                        if (!descriptionEmpty) {
                            description.text = optJSONObject2.optString("text");
                            description.show = "true";
                        }
                        else {
                            description.show = "false";
                        }
                    }
                    if (jsonObject2.has("purposes")) {
                        final JSONArray jsonArray = jsonObject2.getJSONArray("purposes");
                        final ArrayList purposes = new ArrayList();
                        // For each purpose, consentStatus is copied as a string into both
                        // purposeStatus and uiStatus. purposeOrder comes from the version field
                        // and the lifespan from consentLifeSpan. Missing numeric keys become "0"
                        // because optInt and optLong default to 0.
                        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                            final JSONObject jsonObject5 = jsonArray.getJSONObject(i);
                            // The list is allocated for every purpose but attached only when the
                            // purpose has a customPreferences key. Without that key,
                            // purposeData.customPreferences keeps its default.
                            final ArrayList customPreferences = new ArrayList();
                            final PurposeData purposeData = new PurposeData();
                            purposeData.purposeId = jsonObject5.optString("id");
                            purposeData.purposeLabel = jsonObject5.optString("label");
                            purposeData.purposeDescription = jsonObject5.optString("description");
                            purposeData.purposeStatus = String.valueOf(jsonObject5.optInt("consentStatus"));
                            purposeData.uiStatus = String.valueOf(jsonObject5.optInt("consentStatus"));
                            purposeData.purposeOrder = String.valueOf(jsonObject5.optInt("version"));
                            purposeData.purposeConsentLifespan = String.valueOf(jsonObject5.optLong("consentLifeSpan"));
                            if (jsonObject5.has("customPreferences")) {
                                final JSONArray jsonArray2 = jsonObject5.getJSONArray("customPreferences");
                                for (int length2 = jsonArray2.length(), j = 0; j < length2; ++j) {
                                    final JSONObject jsonObject6 = jsonArray2.getJSONObject(j);
                                    final CustomPreference customPreference = new CustomPreference();
                                    customPreference.options = new ArrayList<>();
                                    customPreference.cpId = jsonObject6.optString("id");
                                    customPreference.cpLabel = jsonObject6.optString("name");
                                    customPreference.cpDescription = jsonObject6.optString("description");
                                    customPreference.cpType = jsonObject6.optString("displayAs");
                                    // Any purpose with at least one custom preference ends with
                                    // uiStatus "OPT_IN", replacing the consentStatus copied above.
                                    // This happens even when the preference has no options.
                                    purposeData.uiStatus = "OPT_IN";
                                    jsonObject5.optString("id");
                                    if (jsonObject6.has("options")) {
                                        final JSONArray jsonArray3 = jsonObject6.getJSONArray("options");
                                        final ArrayList options = new ArrayList();
                                        for (int length3 = jsonArray3.length(), k = 0; k < length3; ++k) {
                                            final JSONObject jsonObject7 = jsonArray3.getJSONObject(k);
                                            final CustomPreferenceOption customPreferenceOption = new CustomPreferenceOption();
                                            customPreferenceOption.cpOptionId = jsonObject7.optString("id");
                                            // Each option overwrites its parent purpose's
                                            // purposeStatus, so the last option of the last custom
                                            // preference wins. For example, options with
                                            // consentStatus 1 then 0 leave purposeStatus "0". A
                                            // purpose with no options keeps its own consentStatus.
                                            purposeData.purposeStatus = String.valueOf(jsonObject7.optInt("consentStatus"));
                                            customPreferenceOption.cpOptionStatus = String.valueOf(jsonObject7.optInt("consentStatus"));
                                            customPreferenceOption.cpOptionLabel = jsonObject7.optString("label");
                                            customPreferenceOption.cpOptionOrder = String.valueOf(jsonObject7.optInt("order"));
                                            customPreferenceOption.cpOptionMultiConsent = String.valueOf(jsonObject7.optBoolean("isDefault"));
                                            // Each option carries the id of its purpose and the id
                                            // of its custom preference, both read from the
                                            // enclosing objects. isDefault is stored as the string
                                            // "true" or "false" in cpOptionMultiConsent, and
                                            // "false" when the key is absent.
                                            customPreferenceOption.cpParentPurposeId = jsonObject5.optString("id");
                                            customPreferenceOption.cpParentId = jsonObject6.optString("id");
                                            options.add(customPreferenceOption);
                                        }
                                        customPreference.options = options;
                                    }
                                    customPreferences.add(customPreference);
                                }
                                purposeData.customPreferences = customPreferences;
                            }
                            purposes.add(purposeData);
                            // The same list is reassigned on every iteration. An empty purposes
                            // array therefore leaves ucpPurposesData.purposes at its default
                            // instead of setting an empty list.
                            ucpPurposesData.purposes = purposes;
                        }
                    }
                    OTLogger.log("OTCMP", 3, "UCP Data : " + ucpPurposesData);
                }
            }
            return ucpPurposesData;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement never completes. It only lets the
            // method end without a return on the failure path.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Without an alwaysActiveLabel key the result is a default property with show left untouched.
     * With the key, show is "true" whatever the text is. The color comes from the color/colorDark
     * pair, not from textColor. A value that is not a JSON object makes getJSONObject throw
     * JSONException, which this method declares.
     */
    public UiTextProperty parseAlwaysActiveLabel(final JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("alwaysActiveLabel")) {
            return new UiTextProperty();
        }
        final JSONObject jsonObject2 = jsonObject.getJSONObject("alwaysActiveLabel");
        final UiTextProperty uiTextProperty = new UiTextProperty();
        uiTextProperty.show = "true";
        uiTextProperty.text = jsonObject2.optString("text");
        final String optString = jsonObject2.optString("color");
        final String optString2 = jsonObject2.optString("colorDark");
        uiTextProperty.textColor = FragmentUtils.selectValue(this.themeMode, optString, optString2);
        ((UiFontProperty) uiTextProperty.fontProperty).value = jsonObject2.optString("fontSize");
        return uiTextProperty;
    }

    /**
     * Fills a VendorDetailsUi(2) from vendorListUIData.vendorDetailsUIData and takes colors and
     * the back button from vendorListUIData.general. Missing sections leave defaults. When b is
     * true and preferenceCenterData has a non-null headerText, that text replaces the title read
     * from JSON. getVendorListData calls this with false and null, so the title there always comes
     * from JSON.
     */
    public VendorDetailsUi parseVendorDetailsUi(final JSONObject jsonObject, final boolean b, final PreferenceCenterData preferenceCenterData) throws JSONException {
        final VendorDetailsUi vendorDetailsUi = new VendorDetailsUi(2);
        if (jsonObject.has("vendorListUIData")) {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("vendorListUIData");
            final JSONObject optJSONObject = jsonObject2.optJSONObject("vendorDetailsUIData");
            if (optJSONObject != null) {
                final UiTextProperty parseSummaryTextProperty = this.parseSummaryTextProperty("title", optJSONObject);
                if (b && preferenceCenterData != null) {
                    final String headerText = preferenceCenterData.headerText;
                    if (headerText != null) {
                        parseSummaryTextProperty.text = headerText;
                    }
                }
                vendorDetailsUi.title = parseSummaryTextProperty;
                // description, leadingNotice and the two toggle headers are all built from the
                // description styling. The toggle headers then swap in consentToggleText and
                // legitInterestToggleText. The result is four separately allocated properties that
                // share one style but are not the same object.
                vendorDetailsUi.description = this.parseSummaryTextProperty("description", optJSONObject);
                vendorDetailsUi.leadingNotice = this.parseSummaryTextProperty("description", optJSONObject);
                final UiTextProperty parseSummaryTextProperty2 = this.parseSummaryTextProperty("description", optJSONObject);
                parseSummaryTextProperty2.text = optJSONObject.optString("consentToggleText");
                vendorDetailsUi.consentToggleHeader = parseSummaryTextProperty2;
                final UiTextProperty parseSummaryTextProperty3 = this.parseSummaryTextProperty("description", optJSONObject);
                parseSummaryTextProperty3.text = optJSONObject.optString("legitInterestToggleText");
                vendorDetailsUi.legitInterestHeader = parseSummaryTextProperty3;
                // The view-vendors link comes from the "link" child. It is shown only when that
                // child is a non-empty object, as parseLinkProperty decides.
                vendorDetailsUi.viewVendorsLink = this.parseLinkProperty("link", optJSONObject);
                final JSONObject optJSONObject2 = jsonObject2.optJSONObject("general");
                if (optJSONObject2 != null) {
                    final String optString = optJSONObject2.optString("backgroundColor");
                    final String optString2 = optJSONObject2.optString("backgroundColorDark");
                    final int themeMode = this.themeMode;
                    vendorDetailsUi.backgroundColor = FragmentUtils.selectValue(themeMode, optString, optString2);
                    vendorDetailsUi.toggleActiveColor = FragmentUtils.selectValue(themeMode, optJSONObject2.optString("toggleActiveColor"), optJSONObject2.optString("toggleActiveColorDark"));
                    vendorDetailsUi.toggleInactiveColor = FragmentUtils.selectValue(themeMode, optJSONObject2.optString("toggleInactiveColor"), optJSONObject2.optString("toggleInactiveColorDark"));
                    final String optString3 = optJSONObject2.optString("lineBreakColor");
                    if (optString3 != null && optString3.length() != 0) {
                        FragmentUtils.selectValue(themeMode, optJSONObject2.optString("lineBreakColor"), optJSONObject2.optString("lineBreakColorDark"));
                    }
                    // Only buttons.backButton inside general is read. Any other buttons there are
                    // ignored, and without it backButton keeps its default.
                    final JSONObject optJSONObject3 = optJSONObject2.optJSONObject("buttons");
                    if (optJSONObject3 != null) {
                        final JSONObject optJSONObject4 = optJSONObject3.optJSONObject("backButton");
                        if (optJSONObject4 != null) {
                            vendorDetailsUi.backButton = this.parseBackButton(optJSONObject4);
                        }
                    }
                }
            }
        }
        return vendorDetailsUi;
    }

    /**
     * Builds a PreferenceCenterUi from pcUIData and wraps it in a PreferenceCenterData whose flags
     * and texts come from pcUIData.general. A null or empty input still returns a
     * PreferenceCenterData, built from an empty general object, so its strings are empty and its
     * booleans false. When b is false, the method also reads layout, focus and border colors, the
     * filter, the menu and extra aria labels.
     */
    public PreferenceCenterData parsePreferenceCenterUi(final JSONObject jsonObject, final boolean b) throws JSONException {
        final PreferenceCenterUi preferenceCenterUi = new PreferenceCenterUi();
        // jsonObject4 starts as an empty object so the reads after the main block stay valid when
        // general is missing. In that case optString and optBoolean return empty strings and
        // false.
        JSONObject jsonObject4 = new JSONObject();
        if (!CommonUtils.isEmpty(jsonObject)) {
            JSONObject optJSONObject;
            if (jsonObject != null) {
                optJSONObject = jsonObject.optJSONObject("pcUIData");
            }
            else {
                optJSONObject = null;
            }
            // Everything from general through the item title and dsId block is skipped when
            // pcUIData lacks general. Those fields then keep their constructor defaults.
            if (!CommonUtils.isEmpty(optJSONObject) && optJSONObject != null && optJSONObject.has("general")) {
                jsonObject4 = optJSONObject.getJSONObject("general");
                jsonObject4.getClass();
                final String optString = jsonObject4.optString("backgroundColor");
                final String optString2 = jsonObject4.optString("backgroundColorDark");
                final int themeMode = this.themeMode;
                preferenceCenterUi.backgroundColor = FragmentUtils.selectValue(themeMode, optString, optString2);
                preferenceCenterUi.toggleActiveColor = FragmentUtils.selectValue(themeMode, jsonObject4.optString("toggleActiveColor"), jsonObject4.optString("toggleActiveColorDark"));
                preferenceCenterUi.toggleInactiveColor = FragmentUtils.selectValue(themeMode, jsonObject4.optString("toggleInactiveColor"), jsonObject4.optString("toggleInactiveColorDark"));
                // A lineBreakColor key with an empty value is treated like a missing one, so
                // showLineBreak and lineBreakColor stay unset.
                if (jsonObject4.has("lineBreakColor")) {
                    final String optString3 = jsonObject4.optString("lineBreakColor");
                    if (optString3 != null && optString3.length() != 0) {
                        preferenceCenterUi.showLineBreak = "true";
                        preferenceCenterUi.lineBreakColor = FragmentUtils.selectValue(themeMode, jsonObject4.optString("lineBreakColor"), jsonObject4.optString("lineBreakColorDark"));
                    }
                }
                preferenceCenterUi.consentText = jsonObject4.optString("consentText");
                preferenceCenterUi.sdkLevelOptOutShow = String.valueOf(jsonObject4.optBoolean("sdkLevelOptOutShow"));
                preferenceCenterUi.useRtl = jsonObject4.optBoolean("useRTL");
                preferenceCenterUi.regionAriaLabel = jsonObject4.optString("regionAriaLabel");
                // purposeTree.styling.headerTitle styles the page header and the first versions of
                // dsIdTitle and timestampTitle. A missing level anywhere yields null.
                // fillTextProperty ignores null, and parseTitleProperty turns it into a blank
                // property.
                final JSONObject optJSONObject2 = optJSONObject.optJSONObject("purposeTree");
                JSONObject optJSONObject3;
                if (optJSONObject2 != null) {
                    optJSONObject3 = optJSONObject2.optJSONObject("styling");
                }
                else {
                    optJSONObject3 = null;
                }
                JSONObject optJSONObject4;
                if (optJSONObject3 != null) {
                    optJSONObject4 = optJSONObject3.optJSONObject("headerTitle");
                }
                else {
                    optJSONObject4 = null;
                }
                final UiTextProperty uiTextProperty = new UiTextProperty();
                this.fillTextProperty(optJSONObject4, uiTextProperty);
                if (optJSONObject4 != null) {
                    final String optString4 = optJSONObject4.optString("text");
                    if (optString4 != null) {
                        uiTextProperty.text = optString4;
                    }
                }
                preferenceCenterUi.pageHeader = uiTextProperty;
                // dsIdTitle and timestampTitle are separate objects with the header style. Their
                // texts are filled later, and only when dsIdDetails exists.
                preferenceCenterUi.dsIdTitle = this.parseTitleProperty(optJSONObject4);
                preferenceCenterUi.timestampTitle = this.parseTitleProperty(optJSONObject4);
                final UiTextProperty vendorsListLabel = new UiTextProperty();
                String vendorsListText;
                // vendorsListLabel is visible only with a non-empty vendorsListLabel string;
                // otherwise visibility 8 hides it. This first version uses headerTitle styling. It
                // is replaced further down when itemTitle styling exists.
                if (jsonObject4.has("vendorsListLabel") && (vendorsListText = jsonObject4.optString("vendorsListLabel")) != null
                        && vendorsListText.length() != 0) {
                    this.fillTextProperty(optJSONObject4, vendorsListLabel);
                    vendorsListLabel.text = jsonObject4.optString("vendorsListLabel");
                }
                else {
                    vendorsListLabel.visibility = 8;
                }
                preferenceCenterUi.vendorsListLabel.content = vendorsListLabel;
                if (jsonObject4.has("sdkListManageServicesLabel")) {
                    final String optString5 = jsonObject4.optString("sdkListManageServicesLabel");
                    // The manage-services label needs non-empty text and either a visible vendors
                    // list label (visibility 0) or sdkListShow true. When the vendors label is
                    // hidden, getBoolean needs sdkListShow to exist and be boolean. Otherwise
                    // JSONException leaves this method.
                    if (optString5 != null && optString5.length() != 0 && (((UiTextProperty) preferenceCenterUi.vendorsListLabel.content).visibility == 0 || jsonObject4.getBoolean("sdkListShow"))) {
                        final UiTextProperty uiTextProperty2 = new UiTextProperty();
                        uiTextProperty2.text = jsonObject4.optString("sdkListManageServicesLabel");
                        this.fillTextProperty(optJSONObject4, uiTextProperty2);
                        uiTextProperty2.show = "true";
                        preferenceCenterUi.manageServicesLabel = uiTextProperty2;
                    }
                }
                // sdkListLabel always receives its text, but styling is applied only when
                // sdkListShow is true. Otherwise it is hidden with visibility 8 and still keeps
                // the text.
                final UiTextProperty sdkListLabel = new UiTextProperty();
                sdkListLabel.text = jsonObject4.optString("sdkListLabel");
                if (jsonObject4.has("sdkListShow") && jsonObject4.optBoolean("sdkListShow")) {
                    this.fillTextProperty(optJSONObject4, sdkListLabel);
                }
                else {
                    sdkListLabel.visibility = 8;
                }
                preferenceCenterUi.sdkListLabel.content = sdkListLabel;
                preferenceCenterUi.showLogo = jsonObject4.optBoolean("showOTLogo");
                // These aria labels fall back to built-in English strings when the key is missing
                // from general. The three that follow fall back to "".
                preferenceCenterUi.clearButtonAnnouncement = jsonObject4.optString("clearButtonAnnouncement", "Filters cleared, no items selected");
                preferenceCenterUi.alphabeticFilterAriaLabel = jsonObject4.optString("alphabeticFilterAriaLabel", "Filter <X> through <Y>");
                preferenceCenterUi.copyConfirmationAriaLabel = jsonObject4.optString("copyConfirmationAriaLabel", "Data copied to clipboard");
                preferenceCenterUi.openNewViewAriaLabel = jsonObject4.optString("openNewViewAriaLabel", "");
                preferenceCenterUi.linkScreenReaderAriaLabel = jsonObject4.optString("pcLinkScreenReaderAriaLabel", "");
                preferenceCenterUi.linkRoleLabel = jsonObject4.optString("linkRoleLabel", "");
                // The always-active label is read from purposeTree.styling, not from general.
                if (optJSONObject3 != null && optJSONObject3.has("alwaysActiveLabel")) {
                    preferenceCenterUi.alwaysActiveLabel = this.parseAlwaysActiveLabel(optJSONObject3);
                }
                if (optJSONObject.has("summary")) {
                    final JSONObject jsonObject5 = optJSONObject.getJSONObject("summary");
                    jsonObject5.getClass();
                    // title and description come from summary. leadingNotice starts as another
                    // copy of the description styling and text. It may be replaced by
                    // dsIdDetails.descriptionText, or hidden, further down.
                    preferenceCenterUi.title = this.parseSummaryTextProperty("title", jsonObject5);
                    preferenceCenterUi.description = this.parseSummaryTextProperty("description", jsonObject5);
                    preferenceCenterUi.leadingNotice = this.parseSummaryTextProperty("description", jsonObject5);
                }
                // The itemTitle block drives the dsId and timestamp area and rebuilds the vendors
                // and SDK list labels with item styling. Without itemTitle, those parts keep the
                // header-styled or default values set above.
                if (optJSONObject3 != null && optJSONObject3.has("itemTitle")) {
                    final JSONObject jsonObject6 = optJSONObject3.getJSONObject("itemTitle");
                    // itemTitle is stored first, and its resolved color is also copied to
                    // itemTitleTextColor when non-null. Later code reads either field and gets the
                    // same color.
                    final String itemTitleColor = (String) (preferenceCenterUi.itemTitle = this.parseTitleProperty(jsonObject6)).textColor;
                    if (itemTitleColor != null) {
                        preferenceCenterUi.itemTitleTextColor = itemTitleColor;
                    }
                    final boolean hasDsIdDetails = optJSONObject.has("dsIdDetails");
                    final UiImageProperty dsIdCopyIcon = preferenceCenterUi.dsIdCopyIcon;
                    // With dsIdDetails, dsId, timestamp and notYetConsented are each styled like
                    // itemTitle as separate objects. dsId takes dsidText, and the titles take
                    // titleText and timestampTitleText.
                    if (hasDsIdDetails) {
                        preferenceCenterUi.showDsId = "true";
                        final JSONObject dsIdDetails = optJSONObject.getJSONObject("dsIdDetails");
                        (preferenceCenterUi.dsId = this.parseTitleProperty(jsonObject6)).text = dsIdDetails.optString("dsidText");
                        preferenceCenterUi.timestamp = this.parseTitleProperty(jsonObject6);
                        preferenceCenterUi.notYetConsented = this.parseTitleProperty(jsonObject6);
                        preferenceCenterUi.dsIdTitle.text = dsIdDetails.optString("titleText");
                        final String optString6 = dsIdDetails.optString("timestampTitleText");
                        // An empty timestampTitleText hides both the timestamp title and the
                        // timestamp value. The timestamp text is still computed below.
                        if (optString6 != null && optString6.length() != 0) {
                            preferenceCenterUi.timestampTitle.text = optString6;
                        }
                        else {
                            preferenceCenterUi.timestampTitle.visibility = 8;
                            preferenceCenterUi.timestamp.visibility = 8;
                        }
                        preferenceCenterUi.showDividerBar = dsIdDetails.optBoolean("showDividerBar");
                        preferenceCenterUi.notYetConsented.text = dsIdDetails.optString("notYetConsentedText");
                        final String optString7 = dsIdDetails.optString("descriptionText");
                        // A non-empty descriptionText replaces the leadingNotice text copied from
                        // the summary description. An empty one hides leadingNotice instead.
                        if (optString7 != null && optString7.length() != 0) {
                            preferenceCenterUi.leadingNotice.text = optString7;
                        }
                        else {
                            preferenceCenterUi.leadingNotice.visibility = 8;
                        }
                        dsIdCopyIcon.alternateText = dsIdDetails.optString("copyButtonVoiceOverLabel");
                        // Uses the same store selection as the loaders: the last consent date is
                        // read from the active profile store when multi-profile is on, and
                        // otherwise from the default-user store.
                        final Context context = this.context;
                        context.getClass();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference"
                                .concat(".OT_CMP_DEFAULT_USER"), 0);
                        final boolean useCmpPreferences = CommonUtils.useCmpPreferences;
                        SharedPreferences profilePreferences;
                        SharedPreferences legacyProfilePreferences;
                        int multiProfileEnabled;
                        selectPreferences: {
                            if (useCmpPreferences) {
                                final SharedPreferences defaultUserPreferences = (useCmpPreferences ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                                        : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                                if (PreferenceUtils.getBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                                    final String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                    OTLogger.log("OTCMP", 3, "activeprofileId = " + activeProfileId);
                                    profilePreferences = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 0);
                                    legacyProfilePreferences = null;
                                    multiProfileEnabled = 1;
                                    break selectPreferences;
                                }
                            }
                            final SharedPreferences defaultUserPreferences = (CommonUtils.useCmpPreferences
                                    ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0) : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                            if (PreferenceUtils.getBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                                final String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                legacyProfilePreferences = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 1);
                                multiProfileEnabled = 1;
                            }
                            else {
                                legacyProfilePreferences = null;
                                multiProfileEnabled = 0;
                            }
                            profilePreferences = null;
                        }
                        if (CommonUtils.useCmpPreferences && multiProfileEnabled != 0) {
                            sharedPreferences = profilePreferences;
                        }
                        else if (multiProfileEnabled != 0) {
                            sharedPreferences = legacyProfilePreferences;
                        }
                        // The stored date must be ISO-8601 instant text for Instant.parse. Other
                        // text throws DateTimeParseException, which is not caught here. A missing
                        // or empty value maps to 0.
                        final String lastConsentedDate = sharedPreferences.getString("OT_CMP_LAST_CONSENTED_DATE", null);
                        long epochMilli;
                        if (lastConsentedDate != null && !OTUtility.isNullOrEmpty(lastConsentedDate)) {
                            epochMilli = Instant.parse(lastConsentedDate).toEpochMilli();
                        }
                        else {
                            epochMilli = 0L;
                        }
                        String timestampText;
                        // 0 means no consent yet and shows notYetConsentedText instead of a
                        // formatted time, so an instant exactly at the epoch also counts as not
                        // consented. Any other value is formatted in the device's default time
                        // zone.
                        if (epochMilli != 0L) {
                            timestampText = OTUtility.formatTimestamp(epochMilli, true, TimeZone.getDefault());
                        }
                        else {
                            timestampText = dsIdDetails.optString("notYetConsentedText");
                        }
                        preferenceCenterUi.timestamp.text = timestampText;
                    }
                    else {
                        // Without dsIdDetails, every part of the dsId area is hidden with
                        // visibility 8, including leadingNotice and the copy icon. notYetConsented
                        // receives the same value twice.
                        preferenceCenterUi.dsId.visibility = 8;
                        preferenceCenterUi.timestamp.visibility = 8;
                        final UiTextProperty notYetConsented = preferenceCenterUi.notYetConsented;
                        notYetConsented.visibility = 8;
                        final UiTextProperty dsIdTitle = preferenceCenterUi.dsIdTitle;
                        final UiTextProperty timestampTitle = preferenceCenterUi.timestampTitle;
                        dsIdTitle.visibility = 8;
                        timestampTitle.visibility = 8;
                        notYetConsented.visibility = 8;
                        preferenceCenterUi.leadingNotice.visibility = 8;
                        dsIdCopyIcon.visibility = 8;
                    }
                    // These labels are rebuilt with itemTitle styling and overwrite the
                    // headerTitle-styled versions from above. The visibility rules are the same:
                    // an empty vendorsListLabel or a false sdkListShow hides the label.
                    final UiTextProperty itemVendorsListLabel = new UiTextProperty();
                    String itemVendorsListText;
                    if (jsonObject4.has("vendorsListLabel") && (itemVendorsListText = jsonObject4.optString("vendorsListLabel")) != null
                            && itemVendorsListText.length() != 0) {
                        this.fillTextProperty(jsonObject6, itemVendorsListLabel);
                        itemVendorsListLabel.text = jsonObject4.optString("vendorsListLabel");
                    }
                    else {
                        itemVendorsListLabel.visibility = 8;
                    }
                    preferenceCenterUi.vendorsListLabel.content = itemVendorsListLabel;
                    final UiTextProperty itemSdkListLabel = new UiTextProperty();
                    itemSdkListLabel.text = jsonObject4.optString("sdkListLabel");
                    if (jsonObject4.has("sdkListShow") && jsonObject4.optBoolean("sdkListShow")) {
                        this.fillTextProperty(jsonObject6, itemSdkListLabel);
                    }
                    else {
                        itemSdkListLabel.visibility = 8;
                    }
                    preferenceCenterUi.sdkListLabel.content = itemSdkListLabel;
                }
            }
            // The logo uses UiFontProperty(2) as a holder: label "true" marks it present, value
            // holds the url and description the voice-over text. Without a logo key it is hidden
            // with visibility 8. A null pcUIData leaves a fresh object untouched.
            UiFontProperty logoProperty;
            if (optJSONObject == null) {
                logoProperty = new UiFontProperty(2);
            }
            else {
                logoProperty = new UiFontProperty(2);
                if (optJSONObject.has("logo")) {
                    logoProperty.label = "true";
                    logoProperty.visibility = 0;
                    final JSONObject jsonObject8 = optJSONObject.getJSONObject("logo");
                    logoProperty.value = jsonObject8.optString("url", "");
                    logoProperty.description = jsonObject8.optString("logoVoiceOverText", "");
                }
                else {
                    logoProperty.visibility = 8;
                }
            }
            preferenceCenterUi.logo = logoProperty;
            // acceptAll, rejectAll and savePreferencesButton go through parseButtonProperty, so a
            // missing button comes back hidden rather than null. The close button always gets a
            // CloseButtonProperty from parseCloseButton.
            if (optJSONObject != null && optJSONObject.has("buttons")) {
                final JSONObject jsonObject9 = optJSONObject.getJSONObject("buttons");
                jsonObject9.getClass();
                preferenceCenterUi.acceptAllButton = this.parseButtonProperty("acceptAll", jsonObject9);
                preferenceCenterUi.rejectAllButton = this.parseButtonProperty("rejectAll", jsonObject9);
                preferenceCenterUi.saveButton = this.parseButtonProperty("savePreferencesButton", jsonObject9);
                preferenceCenterUi.closeButton = this.parseCloseButton(jsonObject9);
                if (jsonObject9.has("backButton")) {
                    final JSONObject jsonObject10 = jsonObject9.getJSONObject("backButton");
                    jsonObject10.getClass();
                    preferenceCenterUi.backButton = this.parseBackButton(jsonObject10);
                }
            }
            if (optJSONObject != null && optJSONObject.has("links")) {
                final JSONObject jsonObject11 = optJSONObject.getJSONObject("links");
                jsonObject11.getClass();
                preferenceCenterUi.policyLink = this.parseLinkProperty("policyLink", jsonObject11);
            }
            if (!b) {
                final String optString11 = jsonObject4.optString("layout");
                // A missing or empty layout defaults to "right". Any other string is stored as
                // given.
                preferenceCenterUi.layout = optString11 == null || optString11.isEmpty() ? "right" : optString11;
                // Border handling happens only inside the buttonFocusTextColor block. With
                // buttonBorderShow true, each button's border takes the focus text color and its
                // linkTextColor copies its own textColor. buttonBorderShow without
                // buttonFocusTextColor changes nothing here.
                final boolean optBoolean = jsonObject4.optBoolean("buttonBorderShow");
                // buttonFocusColor applies to the three action buttons and to the close button's
                // text button, not to the menu or the logo.
                if (jsonObject4.has("buttonFocusColor")) {
                    final String optString12 = jsonObject4.optString("buttonFocusColor");
                    preferenceCenterUi.saveButton.focusColor = optString12;
                    preferenceCenterUi.acceptAllButton.focusColor = optString12;
                    preferenceCenterUi.rejectAllButton.focusColor = optString12;
                    preferenceCenterUi.closeButton.textButton.focusColor = optString12;
                }
                if (jsonObject4.has("buttonFocusTextColor")) {
                    final String optString13 = jsonObject4.optString("buttonFocusTextColor");
                    final ButtonUiProperty saveButton = preferenceCenterUi.saveButton;
                    saveButton.focusTextColor = optString13;
                    final ButtonUiProperty acceptAllButton = preferenceCenterUi.acceptAllButton;
                    acceptAllButton.focusTextColor = optString13;
                    final ButtonUiProperty rejectAllButton = preferenceCenterUi.rejectAllButton;
                    rejectAllButton.focusTextColor = optString13;
                    final ButtonUiProperty closeTextButton = preferenceCenterUi.closeButton.textButton;
                    closeTextButton.focusTextColor = optString13;
                    if (optBoolean) {
                        saveButton.borderColor = optString13;
                        acceptAllButton.borderColor = optString13;
                        rejectAllButton.borderColor = optString13;
                        closeTextButton.borderColor = optString13;
                        final String saveTextColor = saveButton.textColor;
                        if (saveTextColor != null) {
                            saveButton.linkTextColor = saveTextColor;
                        }
                        final String acceptAllTextColor = acceptAllButton.textColor;
                        if (acceptAllTextColor != null) {
                            acceptAllButton.linkTextColor = acceptAllTextColor;
                        }
                        final String rejectAllTextColor = rejectAllButton.textColor;
                        if (rejectAllTextColor != null) {
                            rejectAllButton.linkTextColor = rejectAllTextColor;
                        }
                        // The close text button copies its textColor only when it is non-empty.
                        // The three action buttons above accept an empty string too.
                        String closeTextColor = closeTextButton.textColor;
                        if (closeTextColor != null) {
                            if (closeTextColor.length() <= 0) {
                                closeTextColor = null;
                            }
                            if (closeTextColor != null) {
                                preferenceCenterUi.closeButton.textButton.linkTextColor = closeTextColor;
                            }
                        }
                    }
                }
                JSONObject filter;
                if (optJSONObject != null) {
                    filter = optJSONObject.optJSONObject("filter");
                }
                else {
                    filter = null;
                }
                // filterClearText is set only when CommonUtils.isEmpty reports the filter object
                // as non-empty.
                if (!CommonUtils.isEmpty(filter)) {
                    preferenceCenterUi.filterClearText = filter != null ? filter.optString("filterClearText") : null;
                }
                // A menu key creates a fresh MenuProperty with six plain colors and no Dark
                // variants. Without the key, the menu field keeps its default.
                if (optJSONObject != null && optJSONObject.has("menu")) {
                    final JSONObject jsonObject12 = optJSONObject.getJSONObject("menu");
                    jsonObject12.getClass();
                    (preferenceCenterUi.menu = new MenuProperty()).color = jsonObject12.optString("color");
                    preferenceCenterUi.menu.textColor = jsonObject12.optString("textColor");
                    preferenceCenterUi.menu.focusColor = jsonObject12.optString("focusColor");
                    preferenceCenterUi.menu.focusTextColor = jsonObject12.optString("focusTextColor");
                    preferenceCenterUi.menu.activeColor = jsonObject12.optString("activeColor");
                    preferenceCenterUi.menu.activeTextColor = jsonObject12.optString("activeTextColor");
                }
                if (jsonObject4.has("iabVendorsLabel")) {
                    preferenceCenterUi.iabVendorsLabel = jsonObject4.optString("iabVendorsLabel");
                }
                if (jsonObject4.has("googleVendorsLabel")) {
                    preferenceCenterUi.googleVendorsLabel = jsonObject4.optString("googleVendorsLabel");
                }
                // Unlike iabVendorsLabel and googleVendorsLabel, which change only when their key
                // exists, these four are always overwritten, with a default string when the key is
                // missing.
                preferenceCenterUi.qrCodeAriaLabel = jsonObject4.optString("qrCodeAriaLabel", "QR Code Image");
                preferenceCenterUi.headingAriaLabel = jsonObject4.optString("headingAriaLabel", "");
                preferenceCenterUi.filterAriaLabel = jsonObject4.optString("filterAriaLabel", "Filter");
                preferenceCenterUi.selectedAriaLabel = jsonObject4.optString("selectedAriaLabel", "Selected");
            }
        }
        JSONObject optJSONObject8;
        if (jsonObject != null) {
            optJSONObject8 = jsonObject.optJSONObject("appConfig");
        }
        else {
            optJSONObject8 = null;
        }
        // These values are read from jsonObject4 even when the main block was skipped. Several of
        // them, such as useRTL, consentText and showOTLogo, were also stored on preferenceCenterUi
        // above.
        final boolean optBoolean2 = jsonObject4.optBoolean("useRTL");
        final String optString16 = jsonObject4.optString("consentText");
        final String optString17 = jsonObject4.optString("legitInterestText");
        final String optString18 = jsonObject4.optString("illustrationsTitleText");
        final String optString19 = jsonObject4.optString("allowAllConsentText");
        final boolean optBoolean3 = jsonObject4.optBoolean("showOTLogo");
        final String optString20 = jsonObject4.optString("sdkListLabel");
        final boolean optBoolean4 = jsonObject4.optBoolean("sdkLevelOptOutShow");
        final boolean optBoolean5 = jsonObject4.optBoolean("buttonBorderShow");
        String optString21;
        boolean isIabTemplate;
        // isIabTemplate needs appConfig to exist and templateType to equal "IAB2V2" ignoring case.
        // For example, "iab2v2" matches, while a missing templateType reads as "" and does not.
        if (optJSONObject8 != null && (optString21 = optJSONObject8.optString("templateType", "")) != null && optString21.equalsIgnoreCase("IAB2V2")) {
            isIabTemplate = true;
        }
        else {
            isIabTemplate = false;
        }
        return new PreferenceCenterData(optBoolean2, isIabTemplate, optString16, optString17, optString18, optString19, optBoolean4, optString20, optBoolean5, optBoolean3, preferenceCenterUi);
    }

    /**
     * Reads OT_CMP_VENDOR_DATA from the active store. It returns null unless the data holds
     * vendorListUIData with general and vendorDetailsUIData, and the root has appConfig. The
     * VendorDetailsUi is parsed first from the same root, with no preference center data. Parse
     * errors are rethrown unchanged through sneakyThrow.
     */
    public VendorListData getVendorListData() {
        try {
            final Context context = this.context;
            // The full store name is written out here rather than built with concat. It names the
            // same default-user store that loadUcpPurposesData opens.
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    0);
            final boolean useCmpPreferences = CommonUtils.useCmpPreferences;
            SharedPreferences profilePreferences;
            int multiProfileEnabled;
            SharedPreferences legacyProfilePreferences;
            selectPreferences: {
                if (useCmpPreferences) {
                    final SharedPreferences defaultUserPreferences = (useCmpPreferences ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                            : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                    if (PreferenceUtils.getBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                        final String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        OTLogger.log("OTCMP", 3, "activeprofileId = " + activeProfileId);
                        profilePreferences = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 0);
                        multiProfileEnabled = 1;
                        legacyProfilePreferences = null;
                        break selectPreferences;
                    }
                }
                final SharedPreferences defaultUserPreferences = (CommonUtils.useCmpPreferences
                        ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0) : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                if (PreferenceUtils.getBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                    final String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    legacyProfilePreferences = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 1);
                    multiProfileEnabled = 1;
                    profilePreferences = null;
                }
                else {
                    multiProfileEnabled = 0;
                    profilePreferences = null;
                    legacyProfilePreferences = null;
                }
            }
            if (CommonUtils.useCmpPreferences && multiProfileEnabled != 0) {
                sharedPreferences = profilePreferences;
            }
            else if (multiProfileEnabled != 0) {
                sharedPreferences = legacyProfilePreferences;
            }
            // An empty string, which is also the default for a missing key, skips parsing and
            // returns null.
            final String string2 = sharedPreferences.getString("OT_CMP_VENDOR_DATA", "");
            if (string2 != null && string2.length() != 0) {
                final JSONObject jsonObject = new JSONObject(string2);
                final VendorDetailsUi vendorDetailsUi = this.parseVendorDetailsUi(jsonObject, false, null);
                if (jsonObject.has("vendorListUIData")) {
                    final JSONObject jsonObject2 = jsonObject.getJSONObject("vendorListUIData");
                    final JSONObject optJSONObject = jsonObject2.optJSONObject("vendorDetailsUIData");
                    final JSONObject optJSONObject2 = jsonObject.optJSONObject("appConfig");
                    final JSONObject optJSONObject3 = jsonObject2.optJSONObject("general");
                    if (optJSONObject3 != null && optJSONObject != null && optJSONObject2 != null) {
                        final boolean optBoolean = optJSONObject3.optBoolean("useRTL");
                        // VendorListData takes its many texts straight from vendorDetailsUIData,
                        // and missing keys become empty strings. showTogglesForGeneralVendors
                        // defaults to false. The template flag comes from StringUtils2.equals
                        // against "IAB2V2".
                        return new VendorListData(optBoolean, StringUtils2.equals(optJSONObject2.optString("templateType", ""), "IAB2V2", true), optJSONObject.optString("vendorsPolicyText"), optJSONObject.optString("legIntClaimPolicyText"), optJSONObject.optString("consentPurposes"), optJSONObject.optString("legitimateInterestPurposesText"), optJSONObject.optString("specialPurposes"), optJSONObject.optString("specialFeatures"), optJSONObject.optString("features"), optJSONObject.optString("lifespan"), optJSONObject.optString("lifespanDay"), optJSONObject.optString("lifespanDays"), optJSONObject.optString("lifespanMonth"), optJSONObject.optString("lifespanMonths"), optJSONObject.optString("disclosureTitle"), optJSONObject.optString("nonCookieUsageText"), optJSONObject.optString("storagePurposes"), optJSONObject.optString("storageDomain"), optJSONObject.optString("storageIdentifierText"), optJSONObject.optString("storageIdentifierType"), optJSONObject.optString("dataRetentionText"), optJSONObject.optString("dataDeclarationText"), optJSONObject.optString("dataStdRetentionText"), optJSONObject.optString("domainsUsed"), optJSONObject.optString("domainUse"), optJSONObject.optString("sdkListText"), optJSONObject3.optString("generalVendorsPolicyText"), optJSONObject3.optBoolean("showTogglesForGeneralVendors", false), vendorDetailsUi);
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the vendor list screen from two roots. Colors, item title, filter and buttons come
     * from jsonObject's pcUIData; the search bar and titles come from jsonObject2's
     * vendorListUIData. A throwaway PreferenceCenterUi carries itemTitle so the static build
     * helpers can copy its font size. Errors, including JSONException from getJSONObject, are
     * rethrown unchanged.
     */
    public VendorsListUi parseVendorListUi(final JSONObject jsonObject, final JSONObject jsonObject2, final boolean b) {
        try {
            final VendorsListUi vendorsListUi = new VendorsListUi();
            final JSONObject optJSONObject = jsonObject.optJSONObject("pcUIData");
            final JSONObject optJSONObject2 = jsonObject2.optJSONObject("vendorListUIData");
            this.context.getClass();
            final PreferenceCenterUi preferenceCenterUi = new PreferenceCenterUi();
            final int themeMode = this.themeMode;
            if (optJSONObject != null) {
                // When pcUIData exists, it must contain general and purposeTree.styling.
                // getJSONObject throws JSONException when any of them is missing.
                final JSONObject jsonObject3 = optJSONObject.getJSONObject("general");
                vendorsListUi.backgroundColor = FragmentUtils.selectValue(themeMode, jsonObject3.optString("backgroundColor"), jsonObject3.optString("backgroundColorDark"));
                vendorsListUi.lineBreakColor = FragmentUtils.selectValue(themeMode, jsonObject3.optString("lineBreakColor"), jsonObject3.optString("lineBreakColorDark"));
                vendorsListUi.toggleActiveColor = FragmentUtils.selectValue(themeMode, jsonObject3.optString("toggleActiveColor"),
                        jsonObject3.optString("toggleActiveColorDark"));
                vendorsListUi.toggleInactiveColor = FragmentUtils.selectValue(themeMode, jsonObject3.optString("toggleInactiveColor"),
                        jsonObject3.optString("toggleInactiveColorDark"));
                vendorsListUi.filterTitle = jsonObject3.optString("filterTitleLabel", "Filter List");
                final JSONObject optJSONObject3 = optJSONObject.getJSONObject("purposeTree").getJSONObject("styling");
                // text holds the resolved item title color. It becomes the title, subtitle, link,
                // header and clear button color. Without itemTitle it is "". String.valueOf would
                // turn a null color into the string "null".
                String text;
                if (optJSONObject3.has("itemTitle")) {
                    final JSONObject jsonObject4 = optJSONObject3.getJSONObject("itemTitle");
                    UiTextProperty itemTitle;
                    if (jsonObject4 == null) {
                        itemTitle = new UiTextProperty();
                    }
                    else {
                        itemTitle = new UiTextProperty();
                        final String selectValue = FragmentUtils.selectValue(themeMode, jsonObject4.optString("textColor"), jsonObject4.optString("textColorDark"));
                        selectValue.getClass();
                        itemTitle.textColor = selectValue;
                        itemTitle.textAlignment = AlignmentParser.parse(jsonObject4.optString("textAlign"));
                        ((UiFontProperty) itemTitle.fontProperty).value = jsonObject4.optString("fontSize");
                    }
                    preferenceCenterUi.itemTitle = itemTitle;
                    text = String.valueOf((String) itemTitle.textColor);
                    final String optString3 = jsonObject3.optString("allowAllConsentText");
                    optString3.getClass();
                    vendorsListUi.allowAllProperty = buildLinkProperty(preferenceCenterUi, text, optString3);
                    jsonObject3.optString("allowAllConsentText");
                }
                else {
                    text = "";
                }
                // Buttons are read only inside the filter block. A missing filter object therefore
                // leaves saveButton, applyButton, clearButton and backButton unset.
                final JSONObject optJSONObject4 = optJSONObject.optJSONObject("filter");
                if (optJSONObject4 != null) {
                    vendorsListUi.filterOnColor = FragmentUtils.selectValue(themeMode, optJSONObject4.optString("onColor"), optJSONObject4.optString("onColorDark"));
                    vendorsListUi.filterColor = FragmentUtils.selectValue(themeMode, optJSONObject4.optString("color"), optJSONObject4.optString("colorDark"));
                    final JSONObject optJSONObject5 = optJSONObject.optJSONObject("buttons");
                    if (optJSONObject5 != null) {
                        // The savePreferencesButton object is edited in place. saveButton is
                        // parsed first with its own text. "text" is then replaced by
                        // filterApplyText (default "Apply") for applyButton, then by
                        // filterCloseText for clearButton. The caller's JSON keeps filterCloseText
                        // after this method returns.
                        if (optJSONObject5.has("savePreferencesButton")) {
                            final JSONObject jsonObject5 = optJSONObject5.getJSONObject("savePreferencesButton");
                            vendorsListUi.saveButton = FragmentUtils.parseButtonProperty(themeMode, jsonObject5);
                            jsonObject5.put("text", optJSONObject4.optString("filterApplyText", "Apply"));
                            vendorsListUi.applyButton = FragmentUtils.parseButtonProperty(themeMode, jsonObject5);
                            jsonObject5.put("text", optJSONObject4.optString("filterCloseText"));
                            vendorsListUi.clearButton = buildTextProperty(preferenceCenterUi, text, jsonObject5);
                        }
                        if (optJSONObject5.has("backButton")) {
                            final JSONObject jsonObject6 = optJSONObject5.getJSONObject("backButton");
                            jsonObject6.getClass();
                            // Built inline with the same fields that parseBackButton sets: the
                            // color/colorDark pair and the voice-over text.
                            final UiImageProperty vendorsListBackButton = new UiImageProperty(9);
                            vendorsListBackButton.imageColor = FragmentUtils.selectValue(themeMode, jsonObject6.optString("color"), jsonObject6.optString("colorDark"));
                            vendorsListBackButton.alternateText = jsonObject6.optString("backBtnVoiceOverText");
                            vendorsListUi.backButton = vendorsListBackButton;
                        }
                    }
                }
                vendorsListUi.titleTextColor = text;
                vendorsListUi.subtitleTextColor = text;
                vendorsListUi.headerProperty = buildHeaderProperty(preferenceCenterUi, text);
                vendorsListUi.filterHeaderProperty = buildHeaderProperty(preferenceCenterUi, text);
                vendorsListUi.linkTextColor = text;
                final com.facebook.ads.a a = new com.facebook.ads.a();
                // vendorLegalTitle copies the item title color only when one was parsed. It is
                // stored on vendorsListUi.vendorsTitle.
                final UiTextProperty vendorLegalTitle = new UiTextProperty();
                final String itemTitleColor = (String) preferenceCenterUi.itemTitle.textColor;
                if (itemTitleColor != null) {
                    vendorLegalTitle.textColor = itemTitleColor;
                }
                a.a = vendorLegalTitle;
                vendorsListUi.vendorsTitle = a;
                // Both headers fall back to English defaults when general lacks the key.
                vendorsListUi.vendorsTypeHeader = jsonObject3.optString("vendorsTypeHeader", "Vendor's Type");
                vendorsListUi.purposesHeader = jsonObject3.optString("purposesHeader", "Purposes");
            }
            if (optJSONObject2 != null) {
                // vendorListUIData, when present, must contain general, or getJSONObject throws.
                // The search bar's noResultsText is added after parseSearchBarProperty returns.
                final JSONObject jsonObject7 = optJSONObject2.getJSONObject("general");
                final JSONObject optJSONObject6 = jsonObject7.optJSONObject("searchBar");
                if (optJSONObject6 != null) {
                    (vendorsListUi.searchBar = parseSearchBarProperty(themeMode, optJSONObject6)).noResultsText = optJSONObject6.optString("searchNoResultsFoundText");
                }
                vendorsListUi.pageHeaderTitle = jsonObject7.optString("pageHeaderTitle");
                ((UiTextProperty) vendorsListUi.vendorsTitle.a).text = jsonObject7.optString("pageHeaderTitle");
                vendorsListUi.iabVendorsTitle = jsonObject7.optString("iabVendorsTitle");
                vendorsListUi.googleVendorsTitle = jsonObject7.optString("googleVendorsTitle");
                vendorsListUi.generalVendorsTitle = jsonObject7.optString("generalVendorsTitle");
                // The filter list title and the filter icon visibility are set only when b is
                // false. showFilterIcon true stores 0, and false or missing stores 8.
                if (!b) {
                    vendorsListUi.filterVendorListTitle = jsonObject7.optString("filterVendorListTitle", "Filter Vendor List");
                    final int visibility = jsonObject7.optBoolean("showFilterIcon") ? 0 : 8;
                    vendorsListUi.filterIcon.d = visibility;
                }
            }
            return vendorsListUi;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up the named child of jsonObject and turns it into a visible button, or returns one
     * with visibility 8 when the key is missing. positionBeforePurpose overrides position, and a
     * non-zero positionAfterPurpose overrides both after adding 10. For example, position 2,
     * positionBeforePurpose 3 and positionAfterPurpose 4 give 14; positionAfterPurpose 0 keeps 3.
     */
    public ButtonUiProperty parseButtonProperty(final String s, final JSONObject jsonObject) throws JSONException {
        final ButtonUiProperty buttonUiProperty = new ButtonUiProperty();
        if (jsonObject.has(s)) {
            final JSONObject jsonObject2 = jsonObject.getJSONObject(s);
            buttonUiProperty.visibility = 0;
            buttonUiProperty.show = "true";
            if (jsonObject2.has("position")) {
                // getInt throws JSONException when a position key holds something that is not a
                // number.
                buttonUiProperty.position = jsonObject2.getInt("position");
            }
            if (jsonObject2.has("positionBeforePurpose")) {
                buttonUiProperty.position = jsonObject2.getInt("positionBeforePurpose");
            }
            if (jsonObject2.has("positionAfterPurpose")) {
                final int int1 = jsonObject2.getInt("positionAfterPurpose");
                if (int1 != 0) {
                    buttonUiProperty.position = int1 + 10;
                }
            }
            buttonUiProperty.text = jsonObject2.optString("text");
            final String optString = jsonObject2.optString("color");
            final String optString2 = jsonObject2.optString("colorDark");
            final int themeMode = this.themeMode;
            // The background uses the color/colorDark pair and the text uses
            // textColor/textColorDark. A null result from selectValue fails at getClass before it
            // is stored.
            final String selectValue = FragmentUtils.selectValue(themeMode, optString, optString2);
            selectValue.getClass();
            buttonUiProperty.backgroundColor = selectValue;
            final String selectValue2 = FragmentUtils.selectValue(themeMode, jsonObject2.optString("textColor"), jsonObject2.optString("textColorDark"));
            selectValue2.getClass();
            buttonUiProperty.textColor = selectValue2;
            buttonUiProperty.borderRadius = jsonObject2.optString("borderRadius");
            buttonUiProperty.fontProperty.value = jsonObject2.optString("fontSize");
        }
        else {
            buttonUiProperty.visibility = 8;
        }
        return buttonUiProperty;
    }

    /**
     * Reads OT_CMP_BANNER_DATA from the active store and maps bannerUIData into a BannerUi. b
     * picks between two close-button paths. It also decides whether missing buttons are hidden and
     * whether focus, border and layout settings are read. Parse errors are rethrown unchanged
     * through sneakyThrow.
     */
    public BannerUi getBannerUi(final boolean b) {
        try {
            final BannerUi bannerUi = new BannerUi();
            final Context context = this.context;
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    0);
            final boolean useCmpPreferences = CommonUtils.useCmpPreferences;
            SharedPreferences profilePreferences;
            int multiProfileEnabled;
            SharedPreferences legacyProfilePreferences;
            selectPreferences: {
                if (useCmpPreferences) {
                    final SharedPreferences defaultUserPreferences = (useCmpPreferences ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0)
                            : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                    if (PreferenceUtils.getBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                        final String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        OTLogger.log("OTCMP", 3, "activeprofileId = " + activeProfileId);
                        profilePreferences = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 0);
                        multiProfileEnabled = 1;
                        legacyProfilePreferences = null;
                        break selectPreferences;
                    }
                }
                final SharedPreferences defaultUserPreferences = (CommonUtils.useCmpPreferences
                        ? new PreferenceStoreFactory(context, ".OT_CMP_DEFAULT_USER", 0) : new PreferenceStoreFactory(context, "OTT_DEFAULT_USER", 0)).getPreferences();
                if (PreferenceUtils.getBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                    final String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    legacyProfilePreferences = new MultiProfilePreferences(context, sharedPreferences, activeProfileId, 1);
                    multiProfileEnabled = 1;
                    profilePreferences = null;
                }
                else {
                    multiProfileEnabled = 0;
                    profilePreferences = null;
                    legacyProfilePreferences = null;
                }
            }
            if (CommonUtils.useCmpPreferences && multiProfileEnabled != 0) {
                sharedPreferences = profilePreferences;
            }
            else if (multiProfileEnabled != 0) {
                sharedPreferences = legacyProfilePreferences;
            }
            sharedPreferences.getClass();
            // Unlike the other loaders, this one defaults to null and needs a length above 1. A
            // one-character value such as "x" counts as no data and the method returns null. A
            // missing bannerUIData returns a BannerUi with defaults only.
            final String string2 = sharedPreferences.getString("OT_CMP_BANNER_DATA", null);
            if (string2 != null && string2.length() > 1) {
                final JSONObject optJSONObject = new JSONObject(string2).optJSONObject("bannerUIData");
                if (optJSONObject != null) {
                    final boolean hasButtons = optJSONObject.has("buttons");
                    final int themeMode = this.themeMode;
                    if (hasButtons) {
                        final JSONObject jsonObject = optJSONObject.getJSONObject("buttons");
                        jsonObject.getClass();
                        // With b false, a missing acceptAll, rejectAll or showPreferences hides
                        // that default button with visibility 8. With b true, the defaults are
                        // left unchanged.
                        if (jsonObject.has("acceptAll")) {
                            bannerUi.acceptAllButton = FragmentUtils.parseButtonProperty(themeMode, jsonObject.getJSONObject("acceptAll"));
                        }
                        else if (!b) {
                            bannerUi.acceptAllButton.visibility = 8;
                        }
                        if (jsonObject.has("rejectAll")) {
                            bannerUi.rejectAllButton = FragmentUtils.parseButtonProperty(themeMode, jsonObject.getJSONObject("rejectAll"));
                        }
                        else if (!b) {
                            bannerUi.rejectAllButton.visibility = 8;
                        }
                        if (jsonObject.has("showPreferences")) {
                            final JSONObject jsonObject2 = jsonObject.getJSONObject("showPreferences");
                            final ButtonUiProperty parseButtonProperty = FragmentUtils.parseButtonProperty(themeMode, jsonObject2);
                            // showAsLink is copied as "true" or "false" only when present. The
                            // text color is resolved inline and applied as linkTextColor only when
                            // b is true.
                            if (jsonObject2.has("showAsLink")) {
                                parseButtonProperty.showAsLink = String.valueOf(jsonObject2.getBoolean("showAsLink"));
                            }
                            final String optString = jsonObject2.optString("textColor");
                            final String optString2 = jsonObject2.optString("textColorDark");
                            String s2;
                            if (themeMode == 11) {
                                s2 = (OTUtility.isNullOrEmpty(optString2) ? "" : optString2);
                            }
                            else {
                                s2 = (OTUtility.isNullOrEmpty(optString) ? "" : optString);
                            }
                            s2.getClass();
                            if (b) {
                                parseButtonProperty.linkTextColor = s2;
                            }
                            bannerUi.showPreferencesButton = parseButtonProperty;
                            // With vendorList present, vendorListButton is first parsed from the
                            // showPreferences object, so it inherits that styling. The vendorList
                            // block below then overrides its text, colors and position. Without
                            // vendorList it is hidden.
                            if (jsonObject.has("vendorList")) {
                                bannerUi.vendorListButton = FragmentUtils.parseButtonProperty(themeMode, jsonObject2);
                            }
                            else {
                                bannerUi.vendorListButton.visibility = 8;
                            }
                        }
                        else if (!b) {
                            bannerUi.showPreferencesButton.visibility = 8;
                        }
                        if (jsonObject.has("vendorList")) {
                            final JSONObject jsonObject3 = jsonObject.getJSONObject("vendorList");
                            // These overrides take raw textColor and color with no Dark variant.
                            // When showPreferences was missing, they change the default
                            // vendorListButton instead of a parsed copy. optInt gives position 0
                            // when the key is absent.
                            final ButtonUiProperty buttonUiProperty = bannerUi.vendorListButton;
                            buttonUiProperty.text = jsonObject3.optString("text");
                            buttonUiProperty.textColor = jsonObject3.optString("textColor");
                            buttonUiProperty.backgroundColor = jsonObject3.optString("color");
                            buttonUiProperty.position = jsonObject3.optInt("position");
                        }
                        // With b true, the close button is built inline. The text, background and
                        // image colors are each resolved from their light/Dark pair by themeMode.
                        // show ends as "true". showAsLink true hides the text button and sets the
                        // whole close button's visibility to 8.
                        if (b) {
                            if (jsonObject.has("closeButton")) {
                                final JSONObject jsonObject4 = jsonObject.getJSONObject("closeButton");
                                final CloseButtonProperty closeButtonProperty = new CloseButtonProperty();
                                // show and showText are copied as strings when present. show is
                                // forced to "true" further down in any case.
                                if (jsonObject4.has("show")) {
                                    closeButtonProperty.show = jsonObject4.getString("show");
                                }
                                if (jsonObject4.has("showText")) {
                                    closeButtonProperty.showText = jsonObject4.getString("showText");
                                }
                                final String optString3 = jsonObject4.optString("textColor");
                                final String optString4 = jsonObject4.optString("textColorDark");
                                String s3;
                                if (themeMode == 11) {
                                    s3 = (OTUtility.isNullOrEmpty(optString4) ? "" : optString4);
                                }
                                else {
                                    s3 = (OTUtility.isNullOrEmpty(optString3) ? "" : optString3);
                                }
                                // imageColor first takes the text color, then is replaced with the
                                // imgcolor value below. Only imgcolor reaches the final object.
                                closeButtonProperty.textColor = s3;
                                closeButtonProperty.imageColor = s3;
                                final ButtonUiProperty closeTextButton = new ButtonUiProperty();
                                final String optString5 = jsonObject4.optString("color");
                                final String optString6 = jsonObject4.optString("colorDark");
                                String s4;
                                if (themeMode == 11) {
                                    s4 = (OTUtility.isNullOrEmpty(optString6) ? "" : optString6);
                                }
                                else {
                                    s4 = (OTUtility.isNullOrEmpty(optString5) ? "" : optString5);
                                }
                                closeTextButton.backgroundColor = s4;
                                final UiFontProperty fontProperty = new UiFontProperty(1);
                                if (jsonObject4.has("fontSize")) {
                                    fontProperty.value = jsonObject4.getString("fontSize");
                                }
                                closeTextButton.fontProperty = fontProperty;
                                if (jsonObject4.has("borderRadius")) {
                                    closeTextButton.borderRadius = jsonObject4.getString("borderRadius");
                                }
                                // The text button's show is first the inverse of showAsLink, then
                                // recomputed from the stored showAsLink string at the end.
                                // Boolean.parseBoolean reads anything other than "true", ignoring
                                // case, as false.
                                if (jsonObject4.has("showAsLink")) {
                                    closeTextButton.show = String.valueOf(!jsonObject4.getBoolean("showAsLink"));
                                    closeTextButton.showAsLink = String.valueOf(jsonObject4.getBoolean("showAsLink"));
                                }
                                if (jsonObject4.has("text")) {
                                    closeTextButton.text = jsonObject4.getString("text");
                                }
                                closeButtonProperty.textButton = closeTextButton;
                                closeButtonProperty.show = "true";
                                final String optString7 = jsonObject4.optString("imgcolor");
                                final String optString8 = jsonObject4.optString("imgcolorDark");
                                String s5;
                                if (themeMode == 11) {
                                    s5 = (OTUtility.isNullOrEmpty(optString8) ? "" : optString8);
                                }
                                else {
                                    s5 = (OTUtility.isNullOrEmpty(optString7) ? "" : optString7);
                                }
                                s5.getClass();
                                closeButtonProperty.imageColor = s5;
                                // The text is read again with optString, so a missing text key
                                // ends as "" on the text button.
                                final String closeText = jsonObject4.optString("text");
                                closeButtonProperty.textButton.text = closeText;
                                final UiImageProperty closeImage = closeButtonProperty.closeImage;
                                closeImage.imageColor = s5;
                                closeImage.alternateText = jsonObject4.optString("closeBtnVoiceOverText");
                                final boolean showAsLink = Boolean.parseBoolean(closeButtonProperty.textButton.showAsLink);
                                final ButtonUiProperty textButton = closeButtonProperty.textButton;
                                if (showAsLink) {
                                    textButton.show = "false";
                                    closeButtonProperty.visibility = 8;
                                }
                                else {
                                    textButton.show = "true";
                                }
                                bannerUi.closeButton = closeButtonProperty;
                            }
                        }
                        else {
                            // With b false, the close button comes from parseCloseButton on a
                            // fresh mapper with the same theme and context. vendorListButton is
                            // hidden when vendorList is missing.
                            bannerUi.closeButton = new UiPropertyMapper(themeMode, context, 1).parseCloseButton(jsonObject);
                            if (!jsonObject.has("vendorList")) {
                                bannerUi.vendorListButton.visibility = 8;
                            }
                        }
                        // vendorListLink prefers textNonIAB and falls back to text. A non-empty
                        // result forces show to "true" even when the JSON show is false. For
                        // example, textNonIAB "" and text "Vendors" give text "Vendors" and show
                        // "true". getBoolean throws if show is not boolean.
                        if (jsonObject.has("vendorList")) {
                            final JSONObject jsonObject5 = jsonObject.getJSONObject("vendorList");
                            final LinkProperty vendorListLink = new LinkProperty(0);
                            if (jsonObject5.has("url")) {
                                vendorListLink.url = jsonObject5.getString("url");
                            }
                            if (jsonObject5.has("show")) {
                                vendorListLink.show = String.valueOf(jsonObject5.getBoolean("show"));
                            }
                            vendorListLink.textProperty = FragmentUtils.parseTextPropertyWithShow(themeMode, jsonObject5);
                            String text = jsonObject5.optString("textNonIAB", "");
                            final String optString10 = jsonObject5.optString("text", "");
                            if (OTUtility.isNullOrEmpty(text)) {
                                text = optString10;
                            }
                            ((UiTextProperty) vendorListLink.textProperty).text = text;
                            if (!OTUtility.isNullOrEmpty(text)) {
                                vendorListLink.show = "true";
                            }
                            bannerUi.vendorListLink = vendorListLink;
                        }
                    }
                    // The banner background is resolved inline, with "" for an empty chosen
                    // variant. The optional accessibility and description strings are read with
                    // getString only when their key exists.
                    final JSONObject optJSONObject2 = optJSONObject.optJSONObject("general");
                    if (optJSONObject2 != null) {
                        final String optString11 = optJSONObject2.optString("backgroundColor");
                        final String optString12 = optJSONObject2.optString("backgroundColorDark");
                        String s6;
                        if (themeMode == 11) {
                            s6 = (OTUtility.isNullOrEmpty(optString12) ? "" : optString12);
                        }
                        else {
                            s6 = (OTUtility.isNullOrEmpty(optString11) ? "" : optString11);
                        }
                        s6.getClass();
                        bannerUi.backgroundColor = s6;
                        if (optJSONObject2.has("layoutHeight")) {
                            bannerUi.layoutHeight = optJSONObject2.optString("layoutHeight");
                        }
                        if (optJSONObject2.has("bannerLinkScreenReaderAriaLabel")) {
                            bannerUi.linkScreenReaderAriaLabel = optJSONObject2.getString("bannerLinkScreenReaderAriaLabel");
                        }
                        if (optJSONObject2.has("openNewViewAriaLabel")) {
                            bannerUi.openNewViewAriaLabel = optJSONObject2.getString("openNewViewAriaLabel");
                        }
                        if (optJSONObject2.has("bannerLandingDescription")) {
                            bannerUi.landingDescription = optJSONObject2.getString("bannerLandingDescription");
                        }
                        if (optJSONObject2.has("linkRoleLabel")) {
                            bannerUi.linkRoleLabel = optJSONObject2.getString("linkRoleLabel");
                        }
                        // Only with b false are layout, focus colors, borders and
                        // additionalDescriptionPlacement read. Borders need both buttonBorderShow
                        // and buttonFocusTextColor, as in the preference center. The close text
                        // button again needs a non-empty textColor before it is copied into
                        // linkTextColor.
                        if (!b) {
                            final boolean optBoolean = optJSONObject2.optBoolean("buttonBorderShow");
                            if (optJSONObject2.has("layout")) {
                                bannerUi.layout = optJSONObject2.optString("layout");
                            }
                            if (optJSONObject2.has("buttonFocusColor")) {
                                final String optString13 = optJSONObject2.optString("buttonFocusColor");
                                bannerUi.acceptAllButton.focusColor = optString13;
                                bannerUi.rejectAllButton.focusColor = optString13;
                                bannerUi.showPreferencesButton.focusColor = optString13;
                                bannerUi.vendorListButton.focusColor = optString13;
                                // closeButton here comes from parseCloseButton when buttons
                                // existed, and otherwise is the BannerUi default.
                                bannerUi.closeButton.textButton.focusColor = optString13;
                            }
                            if (optJSONObject2.has("buttonFocusTextColor")) {
                                final String optString14 = optJSONObject2.optString("buttonFocusTextColor");
                                final ButtonUiProperty acceptAllButton = bannerUi.acceptAllButton;
                                acceptAllButton.focusTextColor = optString14;
                                final ButtonUiProperty rejectAllButton = bannerUi.rejectAllButton;
                                rejectAllButton.focusTextColor = optString14;
                                final ButtonUiProperty showPreferencesButton = bannerUi.showPreferencesButton;
                                showPreferencesButton.focusTextColor = optString14;
                                final ButtonUiProperty closeTextButton = bannerUi.closeButton.textButton;
                                closeTextButton.focusTextColor = optString14;
                                final ButtonUiProperty vendorListButton = bannerUi.vendorListButton;
                                vendorListButton.focusTextColor = optString14;
                                if (optBoolean) {
                                    acceptAllButton.borderColor = optString14;
                                    rejectAllButton.borderColor = optString14;
                                    showPreferencesButton.borderColor = optString14;
                                    closeTextButton.borderColor = optString14;
                                    vendorListButton.borderColor = optString14;
                                    final String c = acceptAllButton.textColor;
                                    if (c != null) {
                                        acceptAllButton.linkTextColor = c;
                                    }
                                    final String c2 = rejectAllButton.textColor;
                                    if (c2 != null) {
                                        rejectAllButton.linkTextColor = c2;
                                    }
                                    final String c3 = showPreferencesButton.textColor;
                                    if (c3 != null) {
                                        showPreferencesButton.linkTextColor = c3;
                                    }
                                    final String c4 = closeTextButton.textColor;
                                    if (c4 != null && c4.length() != 0) {
                                        bannerUi.closeButton.textButton.linkTextColor = c4;
                                    }
                                    final ButtonUiProperty vendorListButton2 = bannerUi.vendorListButton;
                                    final String c5 = vendorListButton2.textColor;
                                    if (c5 != null) {
                                        vendorListButton2.linkTextColor = c5;
                                    }
                                }
                            }
                            if (optJSONObject2.has("additionalDescriptionPlacement")) {
                                bannerUi.additionalDescriptionPlacement = optJSONObject2.getString("additionalDescriptionPlacement");
                            }
                        }
                    }
                    // The banner logo sets label "true" only for a non-empty url, but stores the
                    // url either way. Without a url key, value keeps its default.
                    if (optJSONObject.has("logo")) {
                        final JSONObject jsonObject6 = optJSONObject.getJSONObject("logo");
                        jsonObject6.getClass();
                        final UiFontProperty logoProperty = new UiFontProperty(2);
                        if (jsonObject6.has("url")) {
                            final String string3 = jsonObject6.getString("url");
                            if (!OTUtility.isNullOrEmpty(string3)) {
                                logoProperty.label = "true";
                            }
                            logoProperty.value = string3;
                        }
                        bannerUi.logo = logoProperty;
                    }
                    // Each summary text property is parsed only when its key is present. The
                    // others keep their BannerUi defaults.
                    final JSONObject optJSONObject3 = optJSONObject.optJSONObject("summary");
                    if (optJSONObject3 != null) {
                        if (optJSONObject3.has("title")) {
                            bannerUi.title = FragmentUtils.parseTextProperty(themeMode, optJSONObject3.getJSONObject("title"));
                        }
                        if (optJSONObject3.has("description")) {
                            bannerUi.description = FragmentUtils.parseTextProperty(themeMode, optJSONObject3.getJSONObject("description"));
                        }
                        if (optJSONObject3.has("dpdTitle")) {
                            bannerUi.dpdTitle = FragmentUtils.parseTextProperty(themeMode, optJSONObject3.getJSONObject("dpdTitle"));
                        }
                        if (optJSONObject3.has("dpdDescription")) {
                            bannerUi.dpdDescription = FragmentUtils.parseTextProperty(themeMode, optJSONObject3.getJSONObject("dpdDescription"));
                        }
                        if (optJSONObject3.has("additionalDescription")) {
                            bannerUi.additionalDescription = FragmentUtils.parseTextProperty(themeMode, optJSONObject3.getJSONObject("additionalDescription"));
                        }
                    }
                    if (optJSONObject.has("links")) {
                        final JSONObject jsonObject7 = optJSONObject.getJSONObject("links");
                        // The policy link's show defaults to "true" when absent, unlike
                        // vendorListLink. A non-null alignment from the policy link text is also
                        // copied onto vendorListLink's text property, so both links share one
                        // alignment.
                        if (jsonObject7.has("policyLink")) {
                            final JSONObject jsonObject8 = jsonObject7.getJSONObject("policyLink");
                            jsonObject8.getClass();
                            final LinkProperty policyLink = new LinkProperty(0);
                            if (jsonObject8.has("url")) {
                                policyLink.url = jsonObject8.getString("url");
                            }
                            if (jsonObject8.has("show")) {
                                policyLink.show = String.valueOf(jsonObject8.getBoolean("show"));
                            }
                            else {
                                policyLink.show = "true";
                            }
                            policyLink.textProperty = FragmentUtils.parseTextPropertyWithShow(themeMode, jsonObject8);
                            policyLink.alternateText = jsonObject8.optString("linkVoiceOverText");
                            bannerUi.policyLink = policyLink;
                            final String textAlignment = (String) ((UiTextProperty) policyLink.textProperty).textAlignment;
                            if (textAlignment != null) {
                                ((UiTextProperty) bannerUi.vendorListLink.textProperty).textAlignment = textAlignment;
                            }
                        }
                    }
                }
                return bannerUi;
            }
            // null is returned only when no usable banner string was stored. A stored string that
            // does not parse throws instead.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the SDK list screen from pcUIData. Everything depends on pcUIData having general;
     * without it the SdkListUi keeps its constructor defaults. A helper mapper with the same theme
     * and context parses titles and the back button. A throwaway PreferenceCenterUi carries
     * itemTitle for the build helpers. Errors are rethrown unchanged.
     */
    public SdkListUi parseSdkListUi(final JSONObject jsonObject) {
        try {
            jsonObject.getClass();
            final SdkListUi sdkListUi = new SdkListUi();
            final JSONObject optJSONObject = jsonObject.optJSONObject("pcUIData");
            final int themeMode = this.themeMode;
            final UiPropertyMapper uiPropertyMapper = new UiPropertyMapper(themeMode, this.context, 1);
            final PreferenceCenterUi preferenceCenterUi = new PreferenceCenterUi();
            if (optJSONObject != null && optJSONObject.has("general")) {
                final JSONObject jsonObject2 = optJSONObject.getJSONObject("general");
                sdkListUi.backgroundColor = FragmentUtils.selectValue(themeMode, jsonObject2.optString("backgroundColor"), jsonObject2.optString("backgroundColorDark"));
                sdkListUi.lineBreakColor = FragmentUtils.selectValue(themeMode, jsonObject2.optString("lineBreakColor"), jsonObject2.optString("lineBreakColorDark"));
                sdkListUi.filterSdkListTitle = jsonObject2.optString("filterSDKListTitle", "Filter SDK List");
                sdkListUi.purposesHeader = jsonObject2.optString("purposesHeader", "Purposes");
                final String optString = jsonObject2.optString("filterAriaLabel");
                // filterAriaLabels reuses a UiFontProperty as three labels. label gets
                // filterAriaLabel, and value and description get the selected and unselected
                // labels from filter.
                final UiFontProperty filterAriaLabels = sdkListUi.filterAriaLabels;
                filterAriaLabels.label = optString;
                // The search bar is looked up directly under pcUIData here, while
                // parseVendorListUi reads it from vendorListUIData.general.
                final JSONObject optJSONObject2 = optJSONObject.optJSONObject("searchBar");
                if (optJSONObject2 != null) {
                    (sdkListUi.searchBar = parseSearchBarProperty(themeMode, optJSONObject2)).noResultsText = optJSONObject2.optString("searchNoResultsFoundText");
                }
                sdkListUi.filterListTitle = jsonObject2.optString("filterTitleLabel", "Filter List");
                // purposeTree and its styling must both be present, since getJSONObject throws
                // JSONException when a key is missing.
                final JSONObject optJSONObject3 = optJSONObject.getJSONObject("purposeTree");
                JSONObject optJSONObject4;
                if (optJSONObject3 != null) {
                    optJSONObject4 = optJSONObject3.getJSONObject("styling");
                }
                else {
                    optJSONObject4 = null;
                }
                String text;
                // With itemTitle present, headerTitle must also be present and carry a text key,
                // or getJSONObject or getString throws. Its resolved color is passed through
                // String.valueOf as the header color, and the item title color becomes text.
                if (optJSONObject4 != null && optJSONObject4.has("itemTitle")) {
                    text = String.valueOf((String) (preferenceCenterUi.itemTitle = uiPropertyMapper.parseTitleProperty(optJSONObject4.getJSONObject("itemTitle"))).textColor);
                    final JSONObject optJSONObject5 = optJSONObject4.getJSONObject("headerTitle");
                    String headerColor;
                    if (optJSONObject5 != null) {
                        final String optString2 = optJSONObject5.optString("textColor");
                        final String optString3 = optJSONObject5.optString("textColorDark");
                        headerColor = FragmentUtils.selectValue(uiPropertyMapper.themeMode, optString2, optString3);
                        headerColor.getClass();
                        String.valueOf(optJSONObject5.optBoolean("show"));
                        AlignmentParser.parse(optJSONObject5.optString("textAlign"));
                        optJSONObject5.optString("fontSize");
                    }
                    else {
                        headerColor = null;
                    }
                    if (optJSONObject5 != null) {
                        optJSONObject5.getString("text");
                    }
                    sdkListUi.headerProperty = buildHeaderProperty(preferenceCenterUi, String.valueOf(headerColor));
                    final String optString5 = jsonObject2.optString("allowAllConsentText");
                    optString5.getClass();
                    sdkListUi.allowAllProperty = buildLinkProperty(preferenceCenterUi, text, optString5);
                }
                else {
                    text = "";
                }
                if (optJSONObject4 != null && optJSONObject4.has("itemDetailsLinks")) {
                    final JSONObject jsonObject4 = optJSONObject4.getJSONObject("itemDetailsLinks");
                    sdkListUi.sdkListText = jsonObject4 != null ? jsonObject4.optString("sdkListText") : null;
                }
                if (optJSONObject4 != null && optJSONObject4.has("itemDetailsConsentCheckboxInfo")) {
                    final JSONObject jsonObject5 = optJSONObject4.getJSONObject("itemDetailsConsentCheckboxInfo");
                    sdkListUi.interactionChoiceText = jsonObject5 != null ? jsonObject5.optString("interactionChoiceText") : null;
                    sdkListUi.activeText = jsonObject5 != null ? jsonObject5.optString("activeText") : null;
                    sdkListUi.inactiveText = jsonObject5 != null ? jsonObject5.optString("inActiveText") : null;
                }
                final JSONObject optJSONObject6 = optJSONObject.optJSONObject("filter");
                if (optJSONObject6 != null) {
                    sdkListUi.filterOnColor = FragmentUtils.selectValue(themeMode, optJSONObject6.optString("onColor"), optJSONObject6.optString("onColorDark"));
                    sdkListUi.filterColor = FragmentUtils.selectValue(themeMode, optJSONObject6.optString("color"), optJSONObject6.optString("colorDark"));
                    filterAriaLabels.value = optJSONObject6.optString("filterSelectedAriaLabel");
                    filterAriaLabels.description = optJSONObject6.optString("filterUnSelectedAriaLabel");
                }
                final JSONObject optJSONObject7 = optJSONObject.optJSONObject("buttons");
                if (optJSONObject7 != null) {
                    if (optJSONObject7.has("savePreferencesButton")) {
                        final JSONObject jsonObject6 = optJSONObject7.getJSONObject("savePreferencesButton");
                        // Applies the same in-place edit as parseVendorListUi, but with no "Apply"
                        // default, and saveButton is not set here. With no filter object, null is
                        // put, which in org.json removes the text key before the button is parsed.
                        jsonObject6.put("text", optJSONObject6 != null ? optJSONObject6.optString("filterApplyText") : null);
                        sdkListUi.applyButton = FragmentUtils.parseButtonProperty(themeMode, jsonObject6);
                        jsonObject6.put("text", optJSONObject6 != null ? optJSONObject6.optString("filterCloseText") : null);
                        sdkListUi.clearButton = buildTextProperty(preferenceCenterUi, text, jsonObject6);
                    }
                    // The back button is parsed only for a non-empty backButton object.
                    if (optJSONObject7.has("backButton")
                            && !CommonUtils.isEmpty(optJSONObject7.getJSONObject("backButton"))) {
                        final JSONObject jsonObject7 = optJSONObject7.getJSONObject("backButton");
                        jsonObject7.getClass();
                        sdkListUi.backButton = uiPropertyMapper.parseBackButton(jsonObject7);
                    }
                }
                // The same item title color, or "" without itemTitle, colors the title, the
                // subtitle, the consent text and the list header.
                sdkListUi.titleTextColor = text;
                sdkListUi.subtitleTextColor = text;
                sdkListUi.consentTextProperty = buildHeaderProperty(preferenceCenterUi, text);
                sdkListUi.listHeader = buildHeaderProperty(preferenceCenterUi, text);
            }
            return sdkListUi;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Overwrites color, show flag, alignment and font size of an existing property from a styling
     * object, leaving the text untouched. A null object leaves the property as it was. show
     * becomes "false" when the key is missing.
     */
    public void fillTextProperty(final JSONObject jsonObject, final UiTextProperty uiTextProperty) {
        if (jsonObject == null) {
            return;
        }
        final String optString = jsonObject.optString("textColor");
        final String optString2 = jsonObject.optString("textColorDark");
        final String selectValue = FragmentUtils.selectValue(this.themeMode, optString, optString2);
        selectValue.getClass();
        uiTextProperty.textColor = selectValue;
        uiTextProperty.show = String.valueOf(jsonObject.optBoolean("show"));
        uiTextProperty.textAlignment = AlignmentParser.parse(jsonObject.optString("textAlign"));
        ((UiFontProperty) uiTextProperty.fontProperty).value = jsonObject.optString("fontSize");
    }

    /**
     * Builds the purpose group detail view from pcUIData and the group object jsonObject2. The
     * result is stored on preferenceCenterData as groupProperty and itemDetails; with a null
     * preferenceCenterData the work is discarded. The styling holders start as empty JSON objects,
     * so later optString reads return "" when purposeTree is missing. b false adds checkbox texts.
     */
    public void parseGroupUi(final JSONObject jsonObject, final JSONObject jsonObject2, final PreferenceCenterData preferenceCenterData, final boolean b) throws JSONException {
        final GroupProperty groupProperty = new GroupProperty();
        JSONObject optJSONObject;
        if (jsonObject != null) {
            optJSONObject = jsonObject.optJSONObject("pcUIData");
        }
        else {
            optJSONObject = null;
        }
        if (optJSONObject != null && optJSONObject.has("general")) {
            final JSONObject jsonObject3 = optJSONObject.getJSONObject("general");
            // A backButton in general is used first. A non-empty buttons.backButton parsed further
            // down replaces it.
            if (jsonObject3.has("backButton")) {
                final JSONObject jsonObject4 = jsonObject3.getJSONObject("backButton");
                jsonObject4.getClass();
                groupProperty.backButton = this.parseBackButton(jsonObject4);
            }
            final String optString = jsonObject3.optString("backgroundColor");
            final String optString2 = jsonObject3.optString("backgroundColorDark");
            final int themeMode = this.themeMode;
            groupProperty.backgroundColor = FragmentUtils.selectValue(themeMode, optString, optString2);
            groupProperty.toggleActiveColor = FragmentUtils.selectValue(themeMode, jsonObject3.optString("toggleActiveColor"), jsonObject3.optString("toggleActiveColorDark"));
            groupProperty.toggleInactiveColor = FragmentUtils.selectValue(themeMode, jsonObject3.optString("toggleInactiveColor"),
                    jsonObject3.optString("toggleInactiveColorDark"));
        }
        JSONObject itemDetailsLinks = new JSONObject();
        JSONObject itemTitle = new JSONObject();
        JSONObject itemDescription = new JSONObject();
        JSONObject checkboxInfo = new JSONObject();
        // Titles, description, the always-active label and the consent texts are built only when
        // pcUIData has purposeTree. Without it, groupProperty keeps those defaults.
        if (optJSONObject != null && optJSONObject.has("purposeTree")) {
            final JSONObject styling = optJSONObject.getJSONObject("purposeTree").optJSONObject("styling");
            if (styling != null) {
                final JSONObject optJSONObject3 = styling.optJSONObject("itemTitle");
                if (optJSONObject3 != null) {
                    itemTitle = optJSONObject3;
                }
                final JSONObject optJSONObject4 = styling.optJSONObject("itemDetailsLinks");
                if (optJSONObject4 != null) {
                    itemDetailsLinks = optJSONObject4;
                }
                final JSONObject optJSONObject5 = styling.optJSONObject("itemDescription");
                if (optJSONObject5 != null) {
                    itemDescription = optJSONObject5;
                }
                // A missing checkbox info object is replaced by an empty one, so the b false reads
                // below give "".
                checkboxInfo = styling.optJSONObject("itemDetailsConsentCheckboxInfo");
                if (checkboxInfo == null) {
                    checkboxInfo = new JSONObject();
                }
            }
            final UiTextProperty parseTitleProperty = this.parseTitleProperty(itemTitle);
            String groupName;
            if (jsonObject2 != null) {
                groupName = jsonObject2.optString("groupName");
            }
            else {
                groupName = null;
            }
            // groupName falls back to "" when the group object is null.
            parseTitleProperty.text = groupName == null ? "" : groupName;
            UiTextProperty summaryTitle;
            UiFontProperty fontProperty;
            // The title reuses the font property object of the preference center's summary title
            // when there is one, so both share one object. Otherwise it gets a fresh
            // UiFontProperty(1).
            if (preferenceCenterData != null && (summaryTitle = preferenceCenterData.preferenceCenterUi.title) != null) {
                fontProperty = (UiFontProperty) summaryTitle.fontProperty;
            }
            else {
                fontProperty = null;
            }
            if (fontProperty == null) {
                fontProperty = new UiFontProperty(1);
            }
            parseTitleProperty.fontProperty = fontProperty;
            groupProperty.title = parseTitleProperty;
            final UiTextProperty parseTitleProperty2 = this.parseTitleProperty(itemTitle);
            parseTitleProperty2.text = groupName == null ? "" : groupName;
            groupProperty.dataCalloutTitle = parseTitleProperty2;
            final UiTextProperty parseTitleProperty3 = this.parseTitleProperty(itemDescription);
            String groupDescription;
            if (jsonObject2 != null) {
                groupDescription = jsonObject2.optString("groupDescription");
            }
            else {
                groupDescription = null;
            }
            String descriptionLegal;
            if (jsonObject2 != null) {
                descriptionLegal = jsonObject2.optString("descriptionLegal");
            }
            else {
                descriptionLegal = null;
            }
            // A non-empty descriptionLegal replaces groupDescription. For example,
            // groupDescription "A" with descriptionLegal "B" gives "B", and with descriptionLegal
            // "" gives "A".
            if (descriptionLegal != null && descriptionLegal.length() != 0) {
                groupDescription = descriptionLegal;
            }
            parseTitleProperty3.text = groupDescription == null ? "" : groupDescription;
            groupProperty.description = parseTitleProperty3;
            final JSONObject buttons = optJSONObject.optJSONObject("buttons");
            if (buttons != null
                    && !CommonUtils.isEmpty(buttons.optJSONObject("backButton"))) {
                final JSONObject backButton = buttons.optJSONObject("backButton");
                backButton.getClass();
                groupProperty.backButton = this.parseBackButton(backButton);
            }
            // purposeTree must contain a styling object here, or getClass throws
            // NullPointerException. The always-active label is read from the same styling.
            styling.getClass();
            groupProperty.alwaysActiveLabel = this.parseAlwaysActiveLabel(styling);
            final JSONObject general = optJSONObject.optJSONObject("general");
            // consentTitle and legitInterestTitle are styled like itemDescription. Their text
            // comes from general's consentText and legitInterestText when general exists.
            final UiTextProperty consentTitle = this.parseTitleProperty(itemDescription);
            if (general != null) {
                consentTitle.text = general.optString("consentText");
            }
            groupProperty.consentTitle = consentTitle;
            final UiTextProperty legitInterestTitle = this.parseTitleProperty(itemDescription);
            if (general != null) {
                legitInterestTitle.text = general.optString("legitInterestText");
            }
            groupProperty.legitInterestTitle = legitInterestTitle;
        }
        if (optJSONObject != null && optJSONObject.has("links")) {
            final JSONObject links = optJSONObject.getJSONObject("links");
            links.getClass();
            // The three links are separate parses of policyLink whose texts come from
            // itemDetailsLinks: sdkListText, vendorListText and fullLegalText. Each is visible (0)
            // only with non-empty text. For example, vendorListText "" hides vendorLink even when
            // policyLink is set.
            final LinkProperty parseLinkProperty = this.parseLinkProperty("policyLink", links);
            final LinkProperty parseLinkProperty2 = this.parseLinkProperty("policyLink", links);
            final LinkProperty parseLinkProperty3 = this.parseLinkProperty("policyLink", links);
            final String optString6 = itemDetailsLinks.optString("sdkListText");
            final UiTextProperty textProperty = (UiTextProperty) parseLinkProperty.textProperty;
            textProperty.getClass();
            if (optString6 != null && optString6.length() != 0) {
                textProperty.visibility = 0;
            }
            else {
                textProperty.visibility = 8;
            }
            ((UiTextProperty) parseLinkProperty.textProperty).text = optString6;
            final String optString7 = itemDetailsLinks.optString("vendorListText");
            final UiTextProperty textProperty2 = (UiTextProperty) parseLinkProperty2.textProperty;
            textProperty2.text = optString7;
            if (optString7 != null && optString7.length() != 0) {
                textProperty2.visibility = 0;
            }
            else {
                textProperty2.visibility = 8;
            }
            final String optString8 = itemDetailsLinks.optString("fullLegalText");
            final UiTextProperty textProperty3 = (UiTextProperty) parseLinkProperty3.textProperty;
            textProperty3.text = optString8;
            if (optString8 != null && optString8.length() != 0) {
                textProperty3.visibility = 0;
            }
            else {
                textProperty3.visibility = 8;
            }
            groupProperty.sdkLink = parseLinkProperty;
            groupProperty.vendorLink = parseLinkProperty2;
            groupProperty.legalLink = parseLinkProperty3;
        }
        // Checkbox texts are copied only when b is false, and missing keys give "".
        if (!b) {
            groupProperty.activeText = checkboxInfo.optString("activeText");
            groupProperty.inactiveText = checkboxInfo.optString("inActiveText");
            groupProperty.interactionChoiceText = checkboxInfo.optString("interactionChoiceText");
            groupProperty.subCategoryHeaderText = checkboxInfo.optString("subCategoryHeaderText");
        }
        ItemDetailsData itemDetails;
        if (jsonObject2 != null) {
            // CommonUtils.parseItemDetails builds the item details from the group object.
            // position, descriptionDetails and generalVendorListText are then copied from
            // itemDetailsLinks, as "" when missing.
            itemDetails = CommonUtils.parseItemDetails(jsonObject2);
        }
        else {
            itemDetails = null;
        }
        if (itemDetails != null) {
            final String optString9 = itemDetailsLinks.optString("position");
            optString9.getClass();
            itemDetails.position = optString9;
        }
        if (itemDetails != null) {
            final String optString10 = itemDetailsLinks.optString("descriptionDetails");
            optString10.getClass();
            itemDetails.descriptionDetails = optString10;
        }
        if (itemDetails != null) {
            final String optString11 = itemDetailsLinks.optString("generalVendorListText", "");
            optString11.getClass();
            itemDetails.generalVendorListText = optString11;
        }
        // groupProperty and itemDetails are attached together. A null preferenceCenterData returns
        // without keeping either.
        if (preferenceCenterData != null) {
            preferenceCenterData.groupProperty = groupProperty;
        }
        if (preferenceCenterData == null) {
            return;
        }
        preferenceCenterData.itemDetails = itemDetails;
    }

    /**
     * Has three outcomes. No closeButton key hides the whole button, its text button and its
     * image. showText true builds a text button and hides the image. Otherwise an image button is
     * built and the text button hidden. show starts as "true" and becomes "false" only when the
     * text button is shown as a link.
     */
    public CloseButtonProperty parseCloseButton(final JSONObject jsonObject) throws JSONException {
        final CloseButtonProperty closeButtonProperty = new CloseButtonProperty();
        closeButtonProperty.show = "true";
        if (jsonObject.has("closeButton")) {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("closeButton");
            final boolean optBoolean = jsonObject2.optBoolean("showText");
            final boolean optBoolean2 = jsonObject2.optBoolean("showAsLink");
            final int themeMode = this.themeMode;
            if (optBoolean) {
                final ButtonUiProperty closeTextButton = new ButtonUiProperty();
                closeTextButton.text = jsonObject2.optString("text");
                closeTextButton.textColor = FragmentUtils.selectValue(themeMode, jsonObject2.optString("textColor"), jsonObject2.optString("textColorDark"));
                closeTextButton.fontProperty.value = jsonObject2.optString("fontSize");
                // showAsLink matters only with showText true. It then hides the text button and
                // sets showAsLink, and skips the background color and border radius.
                if (optBoolean2) {
                    closeButtonProperty.showAsLink = true;
                    closeTextButton.visibility = 8;
                    closeButtonProperty.show = "false";
                }
                else {
                    closeTextButton.backgroundColor = FragmentUtils.selectValue(themeMode, jsonObject2.optString("color"), jsonObject2.optString("colorDark"));
                    closeTextButton.borderRadius = jsonObject2.optString("borderRadius");
                }
                closeButtonProperty.textButton = closeTextButton;
                closeButtonProperty.closeImage.visibility = 8;
                return closeButtonProperty;
            }
            final UiImageProperty closeImage = new UiImageProperty(9);
            closeImage.visibility = 0;
            closeButtonProperty.textButton.visibility = 8;
            closeImage.imageColor = FragmentUtils.selectValue(themeMode, jsonObject2.optString("imgcolor"), jsonObject2.optString("imgcolorDark"));
            closeImage.alternateText = jsonObject2.optString("closeBtnVoiceOverText");
            closeButtonProperty.closeImage = closeImage;
            return closeButtonProperty;
        }
        closeButtonProperty.visibility = 8;
        closeButtonProperty.textButton.visibility = 8;
        closeButtonProperty.closeImage.visibility = 8;
        return closeButtonProperty;
    }

    /**
     * Returns a link that is shown only when the named child is a non-empty object, judged by
     * CommonUtils.isEmpty. Otherwise the default text property is hidden with visibility 8, and
     * show, url and alternate text keep their defaults.
     */
    public LinkProperty parseLinkProperty(final String s, final JSONObject jsonObject) {
        final LinkProperty linkProperty = new LinkProperty(0);
        final JSONObject optJSONObject = jsonObject.optJSONObject(s);
        if (!CommonUtils.isEmpty(optJSONObject)) {
            linkProperty.show = "true";
            linkProperty.url = optJSONObject != null ? optJSONObject.optString("url") : null;
            linkProperty.alternateText = optJSONObject != null ? optJSONObject.optString("linkVoiceOverText") : null;
            final UiTextProperty uiTextProperty = new UiTextProperty();
            if (optJSONObject != null) {
                final String optString = optJSONObject.optString("text");
                if (optString != null) {
                    uiTextProperty.text = optString;
                }
            }
            // Reached only after isEmpty returned false; the color, alignment and font reads here
            // use optJSONObject without a null check.
            final String optString2 = optJSONObject.optString("textColor");
            final String optString3 = optJSONObject.optString("textColorDark");
            uiTextProperty.textColor = FragmentUtils.selectValue(this.themeMode, optString2, optString3);
            uiTextProperty.textAlignment = AlignmentParser.parse(optJSONObject.optString("textAlign"));
            final String optString4 = optJSONObject.optString("fontSize");
            if (optString4 != null) {
                ((UiFontProperty) uiTextProperty.fontProperty).value = optString4;
            }
            linkProperty.textProperty = uiTextProperty;
            return linkProperty;
        }
        ((UiTextProperty) linkProperty.textProperty).visibility = 8;
        return linkProperty;
    }

    /**
     * show records whether the key exists, as "true" or "false". Only a present key fills text,
     * font size, color and alignment and sets visibility 0. A present key whose value is not an
     * object throws JSONException.
     */
    public UiTextProperty parseSummaryTextProperty(final String s, final JSONObject jsonObject) throws JSONException {
        final UiTextProperty uiTextProperty = new UiTextProperty();
        final boolean has = jsonObject.has(s);
        uiTextProperty.show = String.valueOf(has);
        if (has) {
            final JSONObject jsonObject2 = jsonObject.getJSONObject(s);
            uiTextProperty.visibility = 0;
            uiTextProperty.text = jsonObject2.optString("text");
            ((UiFontProperty) uiTextProperty.fontProperty).value = jsonObject2.optString("fontSize");
            final String optString = jsonObject2.optString("textColor");
            final String optString2 = jsonObject2.optString("textColorDark");
            final String selectValue = FragmentUtils.selectValue(this.themeMode, optString, optString2);
            selectValue.getClass();
            uiTextProperty.textColor = selectValue;
            uiTextProperty.textAlignment = AlignmentParser.parse(jsonObject2.optString("textAlign"));
        }
        return uiTextProperty;
    }

    /**
     * Back buttons are icon-only. The result is a UiImageProperty(9) with the color/colorDark pair
     * and the voice-over text; no visibility is set.
     */
    public UiImageProperty parseBackButton(final JSONObject jsonObject) {
        final UiImageProperty uiImageProperty = new UiImageProperty(9);
        final String optString = jsonObject.optString("color");
        final String optString2 = jsonObject.optString("colorDark");
        uiImageProperty.imageColor = FragmentUtils.selectValue(this.themeMode, optString, optString2);
        uiImageProperty.alternateText = jsonObject.optString("backBtnVoiceOverText");
        return uiImageProperty;
    }

    /**
     * Sets style only: color, alignment and font size, never text or show, so callers add text
     * afterwards. A null object returns a blank property. A null color from selectValue throws at
     * getClass.
     */
    public UiTextProperty parseTitleProperty(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return new UiTextProperty();
        }
        final UiTextProperty uiTextProperty = new UiTextProperty();
        final String optString = jsonObject.optString("textColor");
        final String optString2 = jsonObject.optString("textColorDark");
        final String selectValue = FragmentUtils.selectValue(this.themeMode, optString, optString2);
        selectValue.getClass();
        uiTextProperty.textColor = selectValue;
        uiTextProperty.textAlignment = AlignmentParser.parse(jsonObject.optString("textAlign"));
        ((UiFontProperty) uiTextProperty.fontProperty).value = jsonObject.optString("fontSize");
        return uiTextProperty;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without a throws clause. The
        // declared RuntimeException return value is never actually produced.
        throw (T) thrown;
    }
}
