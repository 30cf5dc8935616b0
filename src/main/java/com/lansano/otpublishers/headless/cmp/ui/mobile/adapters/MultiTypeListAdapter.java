/*
 * Drives five different RecyclerView lists from one adapter class, picking layout, holder and
 * binding by the int type fixed in each constructor. Type 0 shows vendor disclosures from a
 * JSONObject, and each disclosure row builds a nested type 2 adapter that lists its purposes. Type
 * 1 is a mobile SDK category filter, and types 3 and 4 are TV category and purpose filters; all of
 * these read a JSONArray of group objects. The untyped fields data, extra, config, selection and
 * uiProperty hold different objects per type, and each branch casts them back, so a constructor
 * and its matching branches must agree on what each field holds.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.AlignmentParser;
import com.lansano.otpublishers.headless.Internal.Helper.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.OTUtility;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.cmp.api.SdkListUiConfig;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListData;
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.SdkListFilterFragment;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvCategoryFilterFragment;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvPurposeFilterFragment;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FilterItemProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.SdkListUi;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UiFontProperty;
import com.evlavo.kontaktkarte.dialer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FilterClickListener;
import unnamed.UiTextProperty;
import unnamed.VendorDetailsUi;

/**
 * The five constructors are the only place type is set, and each fills all six fields for its list
 * kind. onCreateViewHolder, getItemCount and onBindViewHolder then switch on the same value, so
 * every holder created is cast back to the class that branch expects.
 */
public final class MultiTypeListAdapter extends RecyclerView.Adapter {

    /**
     * List kind: 0 disclosures, 1 SDK filter, 2 purposes, 3 TV category filter, and 4 (the default
     * branch) TV purpose filter.
     */
    public final int type;
    /**
     * A JSONObject with a "disclosures" array for type 0, and for every other type a JSONArray
     * with one JSON object per row.
     */
    public final Object data;
    /**
     * For type 0, a JSONObject of purpose objects keyed by purpose id string. For type 1, an
     * ArrayList of selected group id strings. For types 2, 3 and 4, a text color string.
     */
    public final Object extra;
    /**
     * An OTConfiguration for types 0, 1 and 2, used for font lookup. For types 3 and 4, the owning
     * TV fragment.
     */
    public final Object config;
    /**
     * For type 0, VendorListData labels. For type 1, SdkListUi styling. For type 2, the string
     * "iab". For type 3, an ArrayList of checked ids, and for type 4, a HashMap whose keys are
     * checked ids. It is not final, so it is the one field that can be replaced after
     * construction.
     */
    public Object selection;
    /**
     * VendorDetailsUi for types 0 and 2, the SdkListFilterFragment for type 1, and
     * FilterItemProperty for types 3 and 4.
     */
    public final Object uiProperty;


    /**
     * Both the checked state and the empty catch-all state map to the same color, so the checkbox
     * button is tinted alike whether checked or not. The checked state is listed first because
     * ColorStateList takes the first state set that matches.
     */
    public static void tintCheckBox(CheckBox checkBox, int color) {
        int[] colors = {color, color};

        // Two rows, one per entry in colors; the state arrays and color arrays must have the same
        // length and order.
        int[][] states = new int[2][];

        states[0] = new int[]{android.R.attr.state_checked};      // The state when checked
        states[1] = new int[]{};    // The state when unchecked

        checkBox.setButtonTintList(new ColorStateList(states, colors));
    }

    /**
     * Same tinting as tintCheckBox; the type 4 bind branch calls this one and the type 3 branch
     * calls the other.
     */
    public static void tintCheckBoxCopy(CheckBox checkBox, int color) {
        int[] colors = {color, color};

        int[][] states = new int[2][];

        states[0] = new int[]{android.R.attr.state_checked};      // The state when checked
        states[1] = new int[]{};    // The state when unchecked

        checkBox.setButtonTintList(new ColorStateList(states, colors));
    }

    /**
     * Type 0 constructor for the disclosure list. jsonObjectFullList becomes extra, the purpose
     * lookup that populatePurposes uses to build each disclosure's nested purpose list.
     */
    public MultiTypeListAdapter(JSONObject jsonObject,
                                @NonNull VendorDetailsUi vendorDetailsUi,
                                @Nullable JSONObject jsonObjectFullList,
                                @Nullable OTConfiguration otConfiguration,
                                @Nullable VendorListData vendorListData) {
        this.type = 0;
        this.data = jsonObject;
        this.config = otConfiguration;
        this.selection =  vendorListData;
        this.uiProperty = vendorDetailsUi;
        this.extra = jsonObjectFullList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates the layout that the matching onBindViewHolder branch expects;
        // viewType is ignored, so all rows of one adapter share a layout.
        switch (this.type) {
            case 0:
                return new DisclosureViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ot_vendor_disclosure_item, parent, false)));
            case 1:
                return new FilterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ot_sdk_list_filter_item, parent, false));
            case 2:
                return new PurposeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ot_vendor_details_purpose_item, parent, false));
            case 3:
                // Types 3 and 4 inflate the same TV filter item layout but wrap it in different
                // holder classes, whose fields the two bind branches read.
                return new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeFilterViewHolder(Objects.requireNonNull(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.ot_tv_purpose_filter_item, parent, false)));
            default:
                return new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.FilterViewHolder(Objects.requireNonNull(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.ot_tv_purpose_filter_item, parent, false)));
        }
    }

    /**
     * Row count is the length of the array in data. For type 0 it is the "disclosures" array
     * inside the object.
     */
    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                // A missing or non-array "disclosures" key throws JSONException here; it is logged
                // and the list shows zero rows rather than failing.
                try {
                    return ((JSONObject)data).getJSONArray("disclosures").length();
                } catch (JSONException jsonException) {
                    OTLogger.logError("OneTrust", "Error on populating disclosures - " + jsonException);
                    return 0;
                }
            case 1:
                return ((JSONArray)data).length();
            case 2:
                return ((JSONArray)data).length();
            case 3:
                return ((JSONArray)data).length();
            default:
                return ((JSONArray)data).length();
        }
    }

    /**
     * Binds one row by casting holder and the shared fields to what this adapter's type put in
     * them. Each branch catches its own parse errors and logs them, leaving the row partly bound
     * instead of throwing to the RecyclerView.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JSONArray disclosureArray;
        JSONObject disclosure;
        switch (this.type) {
            case 0:
                DisclosureViewHolder disclosureViewHolder = (DisclosureViewHolder)holder;
                // If the labels are null, the whole disclosure body below is skipped, so the row
                // keeps only the inflated layout's own text.
                VendorListData vendorListData = (VendorListData) this.selection;
                TextView textView = disclosureViewHolder.maxAgeLabel;
                TextView textView2 = disclosureViewHolder.maxAgeValue;
                TextView textView3 = disclosureViewHolder.typeValue;
                TextView textView4 = disclosureViewHolder.domainValue;
                TextView textView5 = disclosureViewHolder.domainLabel;
                TextView textView6 = disclosureViewHolder.typeLabel;
                TextView textView7 = disclosureViewHolder.identifierValue;
                TextView textView8 = disclosureViewHolder.identifierLabel;
                try {
                    disclosureArray = ((JSONObject) data).getJSONArray("disclosures");
                    if (vendorListData != null) {
                        // Styles run before any text is set, and every label and value is then
                        // filled from vendorListData and the disclosure object.
                        applyDisclosureStyles(disclosureViewHolder);
                        textView8.setText(vendorListData.identifierLabel);
                        // optJSONObject yields null for an index that holds no object; isEmptyJson
                        // is then used to hide every field of the row.
                        disclosure = disclosureArray.optJSONObject(position);
                        if (CommonUtils.isEmptyJson(disclosure)) {
                            textView7.setVisibility(View.GONE);
                            textView8.setVisibility(View.GONE);
                            textView3.setVisibility(View.GONE);
                            textView6.setVisibility(View.GONE);
                            textView5.setVisibility(View.GONE);
                            textView4.setVisibility(View.GONE);
                            textView2.setVisibility(View.GONE);
                            textView.setVisibility(View.GONE);
                        } else {
                            // The identifier is shown if present; otherwise the name is used. When
                            // both are empty, the identifier label and value are hidden together.
                            // For example, {"name":"sid"} shows "sid" under the identifier label.
                            if (!OTUtility.isNullOrEmpty(disclosure.optString("identifier"))) {
                                textView7.setText(disclosure.optString("identifier"));
                            } else {
                                if (!OTUtility.isNullOrEmpty(disclosure.optString("name"))) {
                                    textView7.setText(disclosure.optString("name"));
                                } else {
                                    textView7.setVisibility(View.GONE);
                                    textView8.setVisibility(View.GONE);
                                }
                            }
                            textView6.setText(vendorListData.typeLabel);
                            if (!OTUtility.isNullOrEmpty(disclosure.optString("type"))) {
                                textView3.setText(disclosure.optString("type"));
                            } else {
                                textView3.setVisibility(View.GONE);
                                textView6.setVisibility(View.GONE);
                            }
                            textView5.setText(vendorListData.domainLabel);
                            // Domain is decided with has(), not with an emptiness check, so a
                            // present but empty "domain" still keeps both views visible with empty
                            // text.
                            if (disclosure.has("domain")) {
                                textView4.setText(disclosure.optString("domain"));
                            } else {
                                textView5.setVisibility(View.GONE);
                                textView4.setVisibility(View.GONE);
                            }
                            textView.setText(vendorListData.maxAgeLabel);
                            // optLong returns 0 when "maxAgeSeconds" is missing, so formatMaxAge
                            // is still called and the max-age views stay visible.
                            textView2.setText(CommonUtils.formatMaxAge(disclosure.optLong("maxAgeSeconds"), vendorListData));
                            disclosureViewHolder.purposesLabel.setText(vendorListData.purposesLabel);
                            JSONArray purposesArray = disclosure.optJSONArray("purposes");
                            // Without a "purposes" array the purposes label keeps its text and no
                            // nested list is attached.
                            if (purposesArray != null) {
                                populatePurposes(disclosureViewHolder, purposesArray);
                            }
                        }
                    }
                } catch (Exception exc) {
                    PreferenceUtils.logError("Error on populating disclosures, err : ", exc.getMessage(), "OneTrust");
                }
                break;
            case 1:
                FilterViewHolder filterViewHolder = (FilterViewHolder)holder;
                // For this type extra holds the copied list of selected group ids that the type 1
                // constructor made.
                ArrayList purposeIds = (ArrayList)extra;
                SdkListUi sdkListUi = (SdkListUi) this.selection;
                // Not recyclable, so each position keeps its own holder and the checked state and
                // listener set here are not reused by another row.
                filterViewHolder.setIsRecyclable(false);
                TextView filterTextView = filterViewHolder.groupName;
                CheckBox filterCheckBox = filterViewHolder.checkBox;
                try {
                    // The row object is read by the holder's g() value rather than by the position
                    // argument. A missing "GroupName" or "CustomGroupId" throws here or below, and
                    // the catch only logs, leaving the row partly filled.
                    JSONObject category = ((JSONArray)data).getJSONObject(filterViewHolder.g());
                    String categoryName = category.getString("GroupName");
                    filterTextView.setText(categoryName);
                    // Without SdkListUi only the name text is set; the checkbox gets no checked
                    // state, colors or click listener.
                    if (sdkListUi != null) {
                        filterTextView.setLabelFor(R.id.category_select);
                        String filterBgColor = sdkListUi.filterCheckBoxColor;
                        // Both the checkbox color and the text color fall back to "#696969" when
                        // missing or empty, and each is passed to Color.parseColor below.
                        if (filterBgColor == null || filterBgColor.isEmpty()) {
                            filterBgColor = "#696969";
                        }

                        String fontColor = (String) sdkListUi.filterItemText.textColor;
                        if (fontColor == null || fontColor.isEmpty()) {
                            fontColor = "#696969";
                        }

                        String str5 = fontColor;
                        String customGroupId = category.getString("CustomGroupId");
                        // The row is checked when any selected id, with surrounding spaces
                        // trimmed, equals this group's CustomGroupId exactly. For example, " C0002
                        // " in the list matches "C0002", while the group id itself is not trimmed.
                        boolean trimmedId = purposeIds.stream().map(id -> ((String) id).trim()).anyMatch(customGroupId::equals);

                        OTLogger.log("OTPurposeListAdapter", 3, "CategoryName : " + categoryName + ", purpose status : " + trimmedId);

                        filterCheckBox.setChecked(trimmedId);
                        // Font, size, text color and alignment from filterItemText are applied
                        // after setChecked.
                        applyTextStyle(filterTextView, sdkListUi.filterItemText);

                        // The resolved box and text colors are passed to the checkbox, and the
                        // same pair goes to the click listener below.
                        AlignmentParser.setCheckBoxColors(filterCheckBox, Color.parseColor(filterBgColor), Color.parseColor(str5));

                        String lineBreakColor = sdkListUi.lineBreakColor;
                        AlignmentParser.setLineBreakColor(filterViewHolder.lineBreak, lineBreakColor);
                        // This log line is written only for the row whose g() value is 0, so the
                        // line break color is logged once per list rather than once per row.
                        if (filterViewHolder.g() == 0) {
                            OTLogger.log("OT_Automation", 3, "setLineBreakColor SDK Filter List: " + lineBreakColor);
                        }

                        filterCheckBox.setContentDescription("Filter");
                        // The listener is given the adapter, the holder, both resolved colors and
                        // the group id, so a click can act on this row's group with the same
                        // colors that were bound here.
                        filterCheckBox.setOnClickListener(new FilterClickListener(this, filterViewHolder, filterBgColor, str5, customGroupId, 1));
                    }
                } catch (JSONException e) {
                    PreferenceUtils.logJsonException("error while parsing ", e, 6, "OneTrust");
                }
                break;
            case 2:
                // For this type extra is the text color string passed down from populatePurposes,
                // possibly empty.
                String fontColor = (String) extra;
                PurposeViewHolder purposeViewHolder = (PurposeViewHolder)holder;
                // Not recyclable, so each purpose row keeps its own holder and drawable tint.
                purposeViewHolder.setIsRecyclable(false);
                TextView purposeTextView = purposeViewHolder.purposeName;
                try {
                    String nameKey = "name";
                    // The name key is "Name" only when selection equals "general" ignoring case,
                    // and "name" otherwise. For example, the "iab" that the type 2 constructor
                    // stores gives "name".
                    if ("general".equalsIgnoreCase((String) this.selection)) {
                        nameKey = "Name";
                    }
                    purposeTextView.setText(((JSONArray)data).getJSONObject(purposeViewHolder.g()).getString(nameKey));
                    // An empty or null color falls back to "#696969" here, and the next check
                    // applies the same fallback to fontColor so the drawable tint below matches
                    // the text.
                    purposeTextView.setTextColor(Color.parseColor(fontColor != null && !fontColor.isEmpty() ? fontColor : "#696969"));
                    if (OTUtility.isNullOrEmpty(fontColor)) {
                        fontColor = "#696969";
                    }

                    // Every compound drawable is tinted with SRC_IN, which keeps the drawable's
                    // shape (alpha) but paints it in the text color; null slots (start, top, end,
                    // bottom without a drawable) are skipped.
                    for (Drawable drawable : purposeTextView.getCompoundDrawablesRelative()) {
                        if (drawable != null) {
                            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(fontColor), PorterDuff.Mode.SRC_IN));
                        }
                    }
                    // applyPurposeStyle then sets size, alignment and typeface from uiProperty. It
                    // does not change the color set above.
                    if ((VendorDetailsUi)this.uiProperty != null) {
                        applyPurposeStyle(purposeViewHolder);
                    }
                } catch (Exception exc) {
                    PreferenceUtils.logException("error while rendering purpose items in Vendor detail screen ", exc, 6, "OneTrust");
                }
                break;
            case 3:
                com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeFilterViewHolder purposeFilterViewHolder = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeFilterViewHolder)holder;
                // For types 3 and 4, extra is the text and checkbox color string, and a null or
                // unparsable value falls back through parseColorOrDefault.
                String str10 = (String)extra;
                TextView textView13 = purposeFilterViewHolder.groupName;
                CheckBox  purposeFilterTextView = purposeFilterViewHolder.checkBox;
                View relativeLayout= purposeFilterViewHolder.itemLayout;
                purposeFilterViewHolder.setIsRecyclable(false);
                try {
                    // The row object is read by the holder's g() value; a missing entry throws
                    // JSONException, which is logged.
                    JSONObject purposeGroup = ((JSONArray)data).getJSONObject(purposeFilterViewHolder.g());
                    textView13.setText(purposeGroup.optString("GroupName"));
                    // A missing "CustomGroupId" becomes "", so such a row is checked only if the
                    // selection list holds an entry that trims to "".
                    String customGroupId = purposeGroup.optString("CustomGroupId", "");
                    // The row is checked when any id in the selection list, trimmed, equals the
                    // group id.
                    boolean purposeListStatus = ((ArrayList) this.selection).stream().map(id -> ((String) id).trim()).anyMatch(customGroupId::equals);
                    purposeFilterTextView.setChecked(purposeListStatus);
                    FilterItemProperty itemProperty = (FilterItemProperty)this.uiProperty;
                    String backgroundColor = itemProperty != null ? itemProperty.backgroundColor : null;
                    // The item background comes from FilterItemProperty, or the fixed fallback
                    // color int when that property or its color is missing.
                    relativeLayout.setBackgroundColor(CommonUtils.parseColorOrDefault(-16777216, backgroundColor));
                    textView13.setTextColor(CommonUtils.parseColorOrDefault(-7829368, str10));
                    tintCheckBox(purposeFilterTextView, CommonUtils.parseColorOrDefault(-7829368, str10));
                    // The focus, key and accessibility listeners are all handed this holder, and
                    // the focus listener also gets the raw background color. The trailing 0 tells
                    // the shared listener classes that this is the category filter; the type 4
                    // branch passes 1.
                    relativeLayout.setOnFocusChangeListener(new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.FocusChangeListener(purposeFilterViewHolder, this, backgroundColor, 0));
                    relativeLayout.setOnKeyListener(new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.KeyListener(purposeFilterViewHolder, 0));
                    relativeLayout.setAccessibilityDelegate(new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.AccessibilityListener(purposeFilterViewHolder, 0));
                    // The checked-change listener receives the adapter and the group id, so a
                    // toggle can be tied to this exact group.
                    purposeFilterTextView.setOnCheckedChangeListener(new FilterCheckedListener(purposeFilterViewHolder, this, customGroupId, 1));
                } catch (JSONException jsonException) {
                    PreferenceUtils.logError("error while parsing ", jsonException.getMessage(), "OneTrust");
                }
                break;
            default:
                com.lansano.otpublishers.headless.cmp.ui.tv.adapters.FilterViewHolder filterViewHolder2 = (com.lansano.otpublishers.headless.cmp.ui.tv.adapters.FilterViewHolder)holder;
                // Same setup as the type 3 branch, but checked state comes from a HashMap of ids
                // and the listeners get mode 1.
                String str14 = (String)extra;
                TextView textView15 = filterViewHolder2.groupName;
                CheckBox filterCheckBox2 = filterViewHolder2.checkBox;
                View relativeLayout2 = filterViewHolder2.itemLayout;
                filterViewHolder2.setIsRecyclable(false);
                try {
                    JSONObject purpose = ((JSONArray)data).getJSONObject(filterViewHolder2.g());
                    textView15.setText(purpose.getString("GroupName"));
                    // A missing "CustomGroupId" becomes "", and the row is then checked only if
                    // the map has an "" key.
                    String customGroupId2 = purpose.optString("CustomGroupId", "");
                    OTLogger.log("OneTrust", 4, "Purposes to pass on apply filters : " + (HashMap<String, String>)this.selection);
                    // Checked when the map has this id as a key. Unlike type 3, there is no
                    // trimming, so the key must match exactly.
                    filterCheckBox2.setChecked(((HashMap<String, String>)this.selection).containsKey(customGroupId2));
                    FilterItemProperty itemProperty = (FilterItemProperty)this.uiProperty;
                    String backgroundColorFull = itemProperty != null ? itemProperty.backgroundColor : null;
                    relativeLayout2.setBackgroundColor(CommonUtils.parseColorOrDefault(-16777216, backgroundColorFull));
                    textView15.setTextColor(CommonUtils.parseColorOrDefault(-7829368, str14));
                    tintCheckBoxCopy(filterCheckBox2, CommonUtils.parseColorOrDefault(-7829368, str14));
                    relativeLayout2.setOnFocusChangeListener(new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.FocusChangeListener(filterViewHolder2, this, backgroundColorFull, 1));
                    relativeLayout2.setOnKeyListener(new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.KeyListener(filterViewHolder2, 1));
                    relativeLayout2.setAccessibilityDelegate(new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.AccessibilityListener(filterViewHolder2, 1));
                    // getString("Type") throws if the row has no "Type"; by then the focus, key
                    // and accessibility listeners are already set, but the checked-change listener
                    // is not.
                    filterCheckBox2.setOnCheckedChangeListener(new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeCheckedListener(filterViewHolder2, this, customGroupId2, purpose.getString("Type")));
                } catch (JSONException jsonException2) {
                    PreferenceUtils.logError("error while parsing ", jsonException2.getMessage(), "OneTrust");
                }
                break;
        }
    }

    /**
     * Applies one text property to a view: typeface first, then size, color and alignment.
     * uiTextProperty and its fontProperty must not be null, or the first reads throw.
     */
    public void applyTextStyle(TextView textView, UiTextProperty uiTextProperty) {
        Typeface otTypeFaceMap;
        UiFontProperty uiFontProperty = (UiFontProperty)uiTextProperty.fontProperty;
        OTConfiguration oTConfiguration = (OTConfiguration)this.config;
        String str = uiFontProperty.fontKey;
        // A typeface registered in the configuration under fontKey wins. Only when the key is
        // empty, the configuration is null or no typeface is mapped does the family and style path
        // run.
        if (!OTUtility.isNullOrEmpty(str) && oTConfiguration != null
                && (otTypeFaceMap = oTConfiguration.getOtTypeFaceMap(str)) != null) {
            textView.setTypeface(otTypeFaceMap);
        } else {
            // The style int is resolved against the view, then applied either to the named family
            // or to the view's current typeface when no family is given.
            int resolveStyle = UiFontProperty.resolveStyle(textView, uiFontProperty.fontStyle);
            if (!OTUtility.isNullOrEmpty(uiFontProperty.fontFamily)) {
                textView.setTypeface(Typeface.create(uiFontProperty.fontFamily, resolveStyle));
            } else {
                textView.setTypeface(Typeface.create(textView.getTypeface(), resolveStyle));
            }
        }

        // fontSize is parsed with Float.parseFloat and passed to setTextSize(float), which the
        // platform reads as scaled pixels; a non-numeric size throws NumberFormatException.
        if (!OTUtility.isNullOrEmpty(uiFontProperty.fontSize)) {
            textView.setTextSize(Float.parseFloat(uiFontProperty.fontSize));
        }
        // Color is set only when given, so otherwise the view keeps its current text color.
        if (!OTUtility.isNullOrEmpty((String)uiTextProperty.textColor)) {
            textView.setTextColor(Color.parseColor((String)uiTextProperty.textColor));
        }
        AlignmentParser.applyAlignment(textView, (String) uiTextProperty.alignment);
    }

    /**
     * Type 1 constructor for the SDK filter. The id list is copied into a new ArrayList for extra,
     * so later changes to the caller's list do not change the checked states this adapter
     * computes.
     */
    public MultiTypeListAdapter(JSONArray jsonArray, @NonNull List list, @NonNull OTConfiguration otConfiguration, @NonNull SdkListUiConfig sdkListUiConfig, @NonNull SdkListFilterFragment sdkListFilterFragment) {
        this.type = 1;
        this.data = jsonArray;
        this.selection = (SdkListUi)sdkListUiConfig.sdkListUi;
        this.config = otConfiguration;
        this.uiProperty = sdkListFilterFragment;
        this.extra = new ArrayList(list);
    }

    /**
     * Type 2 constructor, built by populatePurposes for the nested purpose list under each
     * disclosure. The string is the text color, and selection is fixed to "iab", which makes the
     * bind branch read the "name" key.
     */
    public MultiTypeListAdapter(JSONArray jsonArray, String string, VendorDetailsUi vendorDetailsUi, OTConfiguration otConfiguration) {
        this.type = 2;
        this.data = jsonArray;
        this.extra = string;
        this.uiProperty = vendorDetailsUi;
        this.config = otConfiguration;
        this.selection = "iab";
    }

    /**
     * Applies one size, one font and one text color to all nine disclosure views. Any exception is
     * logged and the remaining steps are skipped, so a failure part way through can leave some
     * views styled and others not.
     */
    public void applyDisclosureStyles(@NonNull DisclosureViewHolder disclosureViewHolder) {
        OTConfiguration otConfiguration;
        String str;
        VendorDetailsUi vendorDetailsUi;
        TextView textView = disclosureViewHolder.purposesLabel;
        TextView textView2 = disclosureViewHolder.maxAgeValue;
        TextView textView3 = disclosureViewHolder.maxAgeLabel;
        TextView textView4 = disclosureViewHolder.domainValue;
        TextView textView5 = disclosureViewHolder.domainLabel;
        TextView textView6 = disclosureViewHolder.typeValue;
        TextView textView7 = disclosureViewHolder.typeLabel;
        TextView textView8 = disclosureViewHolder.identifierValue;
        TextView textView9 = disclosureViewHolder.identifierLabel;
        try {
            vendorDetailsUi = (VendorDetailsUi)uiProperty;
            otConfiguration = (OTConfiguration)config;
            // Starting from "" means the color step at the end still runs when vendorDetailsUi is
            // null or has no text color, and then uses the fallback color.
            str = "";
            if (vendorDetailsUi != null) {
                UiTextProperty uiTextProperty = (UiTextProperty)vendorDetailsUi.textProperty;
                if (!(OTUtility.isNullOrEmpty((String)uiTextProperty.textColor))) {
                    str = (String)uiTextProperty.textColor;
                    if (str == null) {
                        str = "";
                    }
                }

                // The size string is parsed once and the same float is applied to every label and
                // value view.
                if (!(OTUtility.isNullOrEmpty(((UiFontProperty)uiTextProperty.fontProperty).fontSize))) {
                    Object fontSize = ((UiFontProperty)uiTextProperty.fontProperty).fontSize;
                    String textSize = (String)fontSize;
                    if (fontSize != null) {
                        float fsize = Float.parseFloat(textSize);
                        textView9.setTextSize(fsize);
                        textView8.setTextSize(fsize);
                        textView7.setTextSize(fsize);
                        textView6.setTextSize(fsize);
                        textView5.setTextSize(fsize);
                        textView4.setTextSize(fsize);
                        textView3.setTextSize(fsize);
                        textView2.setTextSize(fsize);
                        textView.setTextSize(fsize);
                    }
                }
                // The vendor details style is applied before the per-view fonts, and all nine
                // views then get the same UiFontProperty.
                CommonUtils.applyVendorDetailsStyle(disclosureViewHolder, vendorDetailsUi);
                UiFontProperty uiFontProperty = ((UiFontProperty)uiTextProperty.fontProperty);
                AlignmentParser.applyFont(textView9, (UiFontProperty)uiFontProperty, otConfiguration);
                AlignmentParser.applyFont(textView8, (UiFontProperty)uiFontProperty, otConfiguration);
                AlignmentParser.applyFont(textView7, (UiFontProperty)uiFontProperty, otConfiguration);
                AlignmentParser.applyFont(textView6, (UiFontProperty)uiFontProperty, otConfiguration);
                AlignmentParser.applyFont(textView5, (UiFontProperty)uiFontProperty, otConfiguration);
                AlignmentParser.applyFont(textView4, (UiFontProperty)uiFontProperty, otConfiguration);
                AlignmentParser.applyFont(textView3, (UiFontProperty)uiFontProperty, otConfiguration);
                AlignmentParser.applyFont(textView2, (UiFontProperty)uiFontProperty, otConfiguration);
                AlignmentParser.applyFont(textView, (UiFontProperty)uiFontProperty, otConfiguration);
            }

            // A value of "" or an unparsable string falls back to the fixed color int. This color
            // is applied even when vendorDetailsUi is null.
            int fontColor = CommonUtils.parseColorOrDefault(-12303292, str);
            textView9.setTextColor(fontColor);
            textView8.setTextColor(fontColor);
            textView7.setTextColor(fontColor);
            textView6.setTextColor(fontColor);
            textView5.setTextColor(fontColor);
            textView4.setTextColor(fontColor);
            textView3.setTextColor(fontColor);
            textView2.setTextColor(fontColor);
            textView.setTextColor(fontColor);
        } catch (Exception exc) {
            PreferenceUtils.logError("Error while applying styles to Vendor disclosures, err : ", exc.getMessage(), "OneTrust");
        }
    }

    /**
     * Builds the nested purpose list for one disclosure. It keeps purpose ids up to 10 and maps
     * each through the full purpose object in extra. It throws JSONException when an id is not an
     * int or has no entry in that object; onBindViewHolder catches and logs it.
     */
    public void populatePurposes(DisclosureViewHolder disclosureViewHolder, JSONArray jsonArray) throws JSONException {
        RecyclerView recyclerView = disclosureViewHolder.purposesRecyclerView;
        VendorDetailsUi vendorDetailsUi = (VendorDetailsUi) uiProperty;
        JSONObject jsonObject = (JSONObject) extra;
        // With no purpose ids or an empty lookup object, only the purposes label is hidden and the
        // nested RecyclerView keeps whatever adapter it had.
        if (!CommonUtils.isEmptyJsonArray(jsonArray) && !CommonUtils.isEmptyJson(jsonObject)) {
            JSONArray array = new JSONArray();
            for(int i = 0, length = jsonArray.length(); i < length; ++i) {
                // Ids above 10 are dropped. For example, [1, 3, 11] keeps 1 and 3 and looks them
                // up under the keys "1" and "3".
                if (jsonArray.getInt(i) <= 10) {
                    // jsonArray.get(i).toString() turns the numeric id into the string key the
                    // lookup object uses.
                    JSONObject obj = jsonObject.getJSONObject(jsonArray.get(i).toString());
                    array.put(obj);
                }
            }

            // The nested adapter is set only when both vendorDetailsUi and its textProperty exist;
            // an empty fontColor makes the purpose rows fall back to "#696969".
            if (vendorDetailsUi != null) {
                UiTextProperty textProperty = (UiTextProperty) vendorDetailsUi.textProperty;
                String fontColor = "";
                if (textProperty != null) {
                    if (!OTUtility.isNullOrEmpty((String) textProperty.textColor)) {
                        Object tempFontColor = textProperty.textColor;
                        String tempFontColorStr = (String) tempFontColor;
                        if (tempFontColor == null){
                            tempFontColorStr = "";
                        }
                        fontColor = tempFontColorStr;
                    }
                    recyclerView.setAdapter(new MultiTypeListAdapter(array, fontColor, vendorDetailsUi, (OTConfiguration) config));
                }
            }
            recyclerView.getContext();
            // A vertical layout manager is set whenever the purpose data is non-empty, even in the
            // case where no adapter was attached above.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        } else {
            disclosureViewHolder.purposesLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Styles one purpose row from uiProperty, which must be a non-null VendorDetailsUi; the type 2
     * bind branch checks this before calling. Size and alignment are set first, then the typeface.
     */
    public void applyPurposeStyle(@NonNull PurposeViewHolder purposeViewHolder) {
        TextView textView = purposeViewHolder.purposeName;
        VendorDetailsUi vendorDetailsUi = (VendorDetailsUi) uiProperty;
        UiTextProperty textProperty = (UiTextProperty) vendorDetailsUi.textProperty;
        if (!OTUtility.isNullOrEmpty(((UiFontProperty) textProperty.fontProperty).fontSize)) {
            textView.setTextSize(Float.parseFloat(((UiFontProperty) textProperty.fontProperty).fontSize));
        }
        if (!OTUtility.isNullOrEmpty((String) textProperty.alignment)) {
            AlignmentParser.applyAlignment(textView, (String) textProperty.alignment);
        }

        UiFontProperty fontProperty = (UiFontProperty) textProperty.fontProperty;
        OTConfiguration otConfiguration = (OTConfiguration) config;
        String str = fontProperty.fontKey;
        // A typeface mapped under fontKey in the configuration is applied and the method returns;
        // otherwise the style and family path below runs.
        if (!OTUtility.isNullOrEmpty(str) && otConfiguration != null) {
            Typeface otTypeFaceMap = otConfiguration.getOtTypeFaceMap(str);
            if (otTypeFaceMap != null) {
                textView.setTypeface(otTypeFaceMap);
                return;
            }
        }

        // The style int is resolved against the view, then used with fontFamily when given, or
        // with the view's current typeface.
        int resolveStyle = UiFontProperty.resolveStyle(textView, fontProperty.fontStyle);
        if (!OTUtility.isNullOrEmpty(fontProperty.fontFamily)) {
            textView.setTypeface(Typeface.create(fontProperty.fontFamily, resolveStyle));
        } else {
            textView.setTypeface(Typeface.create(textView.getTypeface(), resolveStyle));
        }
    }

    /**
     * Type 3 constructor for the TV category filter. The string is the color and the fragment is
     * kept in config. The caller's ArrayList itself becomes selection (the freshly made list on
     * the line before is replaced), so both sides share one list.
     */
    public MultiTypeListAdapter(JSONArray jsonArray, String string, ArrayList arrayList, TvCategoryFilterFragment categoryFilterFragment, FilterItemProperty filterItemProperty) {
        this.type = 3;
        this.data = jsonArray;
        this.extra = string;
        this.config = categoryFilterFragment;
        this.selection = new ArrayList();
        this.selection = arrayList;
        this.uiProperty = filterItemProperty;
    }

    /**
     * Type 4 constructor for the TV purpose filter. selection becomes a new HashMap filled from
     * map, so this adapter checks rows against its own copy of the caller's entries.
     */
    public MultiTypeListAdapter(JSONArray jsonArray, String string, HashMap map, TvPurposeFilterFragment purposeFilterFragment, FilterItemProperty filterItemProperty) {
        this.type = 4;
        this.data = jsonArray;
        this.extra = string;
        this.config = purposeFilterFragment;
        this.selection = new HashMap();
        this.selection = new HashMap(map);
        this.uiProperty = filterItemProperty;
    }
}
