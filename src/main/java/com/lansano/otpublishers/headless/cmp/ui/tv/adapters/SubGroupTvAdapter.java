/*
 * Backs a TV RecyclerView in one of two modes, chosen by the constructor that runs and kept in
 * kind. Mode 0 lists a JSONArray of subgroups with their consent status and opens a details dialog
 * for a group. Mode 1 lists the keys of a JSONObject whose int values are view types (title, text,
 * disclosure, domain or retention). The untyped fields data, items and sdk hold different types in
 * each mode, and every method casts them according to kind. In mode 1, items holds the row indexes
 * from getActivePositions, which leaves out entries of value 2 so that onBindViewHolder can gather
 * them under the title row before them into a nested VendorPurposeAdapter. Focus wiring depends on
 * keepFocus and initialFocusId, which decide whether D-pad down from a row stays on it or moves to
 * a confirm button.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.CommonHelper;
import com.lansano.otpublishers.headless.Internal.Helper.LogHelper;
import com.lansano.otpublishers.headless.Internal.Helper.ViewHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.ProfileSharedPreferences;
import com.lansano.otpublishers.headless.Internal.StringUtil;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PreferenceCenterData;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailsLabels;
import com.lansano.otpublishers.headless.cmp.ui.helper.FocusHelper;
import com.lansano.otpublishers.headless.cmp.ui.helper.ViewStyleHelper;
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.DetailsViewBinder;
import com.lansano.otpublishers.headless.cmp.ui.tv.TvFocusState;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.GroupDetailsDialogFragment;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorDetailsFragment;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.GroupProperty;
import com.evlavo.kontaktkarte.dialer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmptyItemList;
import unnamed.IndexedKeyListener;
import unnamed.ItemAccessibilityDelegate;
import unnamed.LogUtil;
import unnamed.PreferencesManager;
import unnamed.RecyclerAdapter;
import unnamed.TextHolder;
import unnamed.ViewAccessibility;

/**
 * Adapter class to show subgroups and the respective vendor details.
 */
public final class SubGroupTvAdapter extends RecyclerAdapter {

    /**
     * Set to 1 by the vendor details constructor and 0 by the subgroup constructor; every override
     * switches on it, so it must match the types stored in data, items and sdk.
     */
    public final int kind;
    /**
     * A JSONArray of group objects in mode 0, or a JSONObject mapping item texts to view type ints
     * in mode 1; the bind methods cast it without checking.
     */
    public Object data;
    public final androidx.fragment.app.m fragment;
    public final Context context;
    /**
     * In mode 0 the PreferenceCenterData for texts and colors; in mode 1 the List<Integer> of key
     * indexes that are shown as rows.
     */
    public Object items;
    /**
     * A value of -1 means no id was chosen, and the focus code then falls back to a confirm button
     * id.
     */
    public final int initialFocusId;
    /**
     * Decides where focus goes below the last row: false keeps it on that row, and true sends it
     * to initialFocusId or a confirm button. The vendor details constructor never sets it, so it
     * is false in mode 1 from that constructor.
     */
    public boolean keepFocus;
    /**
     * In mode 0 this is a fixed tag used for logging. In mode 1 it is the caller's string, which
     * binding passes to parseColor, applyTextColor and VendorPurposeAdapter; when it is null,
     * bindNestedList does nothing.
     */
    public final String logTag;
    /**
     * An OTPublishersHeadlessSDK in mode 0, used to read purpose consent; VendorDetailsLabels in
     * mode 1, used for label texts.
     */
    public final Object sdk;

    /**
     * Vendor details adapter
     *
     * @param subGroups
     *            item texts mapped to their view types
     * @param fragment
     *            hosting vendor details fragment
     * @param context
     *            fragment context
     * @param purposeMap
     *            vendor detail labels
     * @param logTag
     *            item text color
     * @param initialFocusId
     *            id to initially focus at the load time
     */
    public SubGroupTvAdapter(JSONObject subGroups, VendorDetailsFragment fragment,
            @NonNull Context context, VendorDetailsLabels purposeMap,
            String logTag, int initialFocusId) {
        super();
        // Mode 1: rows come from the keys of subGroups, and their types come from the key values.
        kind = 1;

        this.initialFocusId = initialFocusId;
        data = subGroups;
        this.fragment = fragment;
        this.context = context;
        sdk = purposeMap;
        this.logTag = logTag;
        // This must run after data is assigned, because getActivePositions reads data. For
        // example, {"A":1,"B":2,"C":2,"D":3} gives [0, 3], so only A and D become rows.
        items = getActivePositions();
    }

    /**
     * Adapter to load the subgroups and their consent status
     *
     * @param subGroups
     *            sub groups to show
     * @param context
     *            fragment context
     * @param sdk
     *            SDK used to read the local purpose consent
     * @param fragment
     *            hosting fragment
     * @param vendorsListData
     *            preference center UI data
     * @param initialFocusId
     *            id to initially focus at the load time
     * @param isVlConfirmLayout
     *            whether the last item passes focus down to the confirm button
     * @param defaultsMask
     *            bit 0x20 selects the default initial focus id
     */
    public SubGroupTvAdapter(JSONArray subGroups, @NonNull Context context,
            @NonNull OTPublishersHeadlessSDK sdk, SubGroupListFragment fragment,
            @NonNull PreferenceCenterData vendorsListData, int initialFocusId,
            boolean isVlConfirmLayout, int defaultsMask) {
        super();
        // Mode 0: rows are the elements of the subGroups array, one per group.
        kind = 0;

        // Bit 0x20 of defaultsMask forces -1, so binding falls back to tv_btn_confirm. For
        // example, a mask of 0x21 with an initialFocusId of 42 stores -1, and a mask of 0x01
        // stores 42.
        this.initialFocusId = (defaultsMask & 0x20) != 0 ? -1 : initialFocusId;
        this.context = context;
        data = subGroups;
        this.sdk = sdk;
        this.fragment = (androidx.fragment.app.m) fragment;
        items = vendorsListData;
        keepFocus = isVlConfirmLayout;
        // This constructor takes no tag, so the fixed string is used for logging in the catch
        // blocks.
        logTag = "OTPCSubGroupTVAdapter";
    }

    /**
     * Mode 0 counts every group in the array. Mode 1 counts only the active positions, so entries
     * of value 2 do not count as rows; a null list gives 0.
     */
    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return ((JSONArray) data).length();
            default:
                List<Integer> list = (List<Integer>) items;
                return list != null ? list.size() : 0;
        }
    }

    /**
     * Mode 1 maps the row position to a key index through the active positions and returns that
     * key's int value as the view type. Mode 0 uses the base class type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (kind) {
            case 1:
                try {
                    int act;
                    List<Integer> activePositions = ((List<Integer>)items);
                    // Positions outside the list give act = -1, and the method then returns 0.
                    // View type 0 is bound as nothing and is created as a hidden item.
                    if (activePositions != null && position >=0 && position <= activePositions.size() - 1) {
                        act =  activePositions.get(position);
                    } else {
                        act = -1;
                    }
                    JSONObject object = (JSONObject) data;
                    JSONArray names = object != null ? object.names() : null;
                    if (act >= 0 && names != null) {

                        JSONObject object1 = (JSONObject) data;
                        // Example with active positions [0, 3] over keys A, B, C, D: position 1
                        // maps to index 3, key D, whose value 3 selects the disclosure layout.
                        return object1 != null ? object1.getInt(names.get(act).toString()) : -1;
                    }
                } catch (Exception e) {
                    // If the value is not an int, getInt throws; the error is logged and 0 is
                    // returned.
                    LogHelper.logError("error while getting view type ", e.getMessage(), "OneTrust");
                }
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull androidx.recyclerview.widget.o holder,
            int position) {
        switch (kind) {
            case 0:
                GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                PreferenceCenterData vendorsListData =
                        (PreferenceCenterData) items;
                JSONArray subGroups = (JSONArray) data;

                try {
                    // The group object is read through the holder's g(), while the consent lookup
                    // further down indexes the array with the position parameter.
                    JSONObject object = subGroups.getJSONObject(groupViewHolder.g());
                    // bool chooses the fixed status text. It is true when consentToggleStatus is
                    // 2, or when the type is a special purpose or feature under either IAB name.
                    // For example, {"consentToggleStatus":1,"type":"IAB2V2_FEATURE"} sets it,
                    // while status 0 with any other type leaves it false.
                    boolean bool = false;
                    if (object.optInt("consentToggleStatus") != 2) {
                        if ("IAB2_SPL_PURPOSE".equals(object.optString("type"))
                                || "IAB2V2_SPL_PURPOSE".equals(object.optString("type"))) {
                            bool = true;
                        }
                        if (!bool) {
                            if ("IAB2_FEATURE".equals(object.optString("type"))
                                    || "IAB2V2_FEATURE".equals(object.optString("type"))) {
                                bool = true;
                            }
                        }
                    } else {
                        bool = true;
                    }
                    // Fixed-status groups, special purposes and features show the fixed status text
                    if (!bool) {
                        // 8 and 0 are View.GONE and View.VISIBLE: groups that can be toggled show
                        // the on/off status text and hide the fixed text.
                        groupViewHolder.alwaysActiveText.setVisibility(8);
                        groupViewHolder.statusText.setVisibility(0);
                    } else {
                        groupViewHolder.alwaysActiveText.setVisibility(0);
                        String key = null;
                        GroupProperty groupProperty = vendorsListData.groupProperty;
                        if (groupProperty != null) {
                            TextHolder textHolder = groupProperty.fixedStatus;
                            if (textHolder != null) {
                                // key stays null when groupProperty or fixedStatus is missing, and
                                // setText(null) then shows an empty label.
                                key = (String) textHolder.text;
                            }
                        }
                        groupViewHolder.alwaysActiveText.setText(key);
                        groupViewHolder.statusText.setVisibility(8);
                    }
                    // A status of -1 hides both texts, overriding the choice above, so such a
                    // group shows only its name and the details indicator.
                    if (subGroups.getJSONObject(groupViewHolder.g())
                            .optInt("consentToggleStatus") == -1) {
                        groupViewHolder.statusText.setVisibility(8);
                        groupViewHolder.alwaysActiveText.setVisibility(8);
                    }
                    JSONObject purpose = subGroups.getJSONObject(groupViewHolder.g());
                    // The name is set with the RTL flag from the context, so text direction
                    // follows the device layout.
                    ViewStyleHelper.setTextWithDirection(context, groupViewHolder.groupName,
                            purpose.optString("groupName"),
                            CommonHelper.isRtl(context));

                    groupViewHolder.detailsIndicator.setVisibility(0);


                    String description;

                    OTPublishersHeadlessSDK sdk1 = (OTPublishersHeadlessSDK) sdk;
                    JSONArray jsonArray = subGroups;
                    // The groupId is read with an empty default; a local consent of 1 selects the
                    // enabled text, and any other value selects the disabled text.
                    int purposeConsentLocal =
                            sdk1.getPurposeConsentLocal(jsonArray.getJSONObject(position)
                                    .optString("groupId", ""));

                    if (purposeConsentLocal == 1) {
                        description = vendorsListData.groupProperty != null ? vendorsListData.groupProperty.enabledText : null;
                        // Dereferencing description means a missing groupProperty or text throws
                        // NullPointerException, which the JSONException catch below does not
                        // handle.
                        description.getClass();
                        // text for the enabled status of the category
                    } else {
                        description = vendorsListData.groupProperty != null ? vendorsListData.groupProperty.disabledText : null;
                        description.getClass();
                        // text for the disabled status of the category
                    }

                    groupViewHolder.statusText.setText(description);

                    // The toggle color is used when it is non-empty, otherwise #FFFFFF; the result
                    // then passes through resolveColor.
                    String bgColor = vendorsListData.toggleProperty.color;
                    String toggleColor = null;
                    if (bgColor != null && !bgColor.isEmpty()) {
                        toggleColor = bgColor;
                    }
                    if (toggleColor == null) {
                        toggleColor = "#FFFFFF";
                    }
                    toggleColor = ViewStyleHelper.resolveColor(toggleColor);

                    // When the sync fill color is missing or empty, #696969 is used instead.
                    String syncFillColor = (String) vendorsListData.toggleProperty.syncProperty.fillColor;

                    if (syncFillColor == null || syncFillColor.isEmpty()) {
                        syncFillColor = "#696969";
                    }


                    DetailsViewBinder.applyGroupColors(groupViewHolder, syncFillColor, toggleColor);

                    // The focus listener gets the same two colors that applyGroupColors just
                    // applied.
                    groupViewHolder.a.setOnFocusChangeListener(new ItemFocusChangeListener(groupViewHolder, this, syncFillColor, toggleColor, 1));
                } catch (JSONException e) {
                    // Only JSONException is caught, so a missing group index or a bad JSON read
                    // logs the error and skips the rest of the styling, while focus and key wiring
                    // below still run.
                    LogHelper.logError("Error while rendering subgroup ", e.getMessage(), logTag);
                }

                // setting initial default focus
                if (ViewHelper.isTv(context)) {
                    // Without keepFocus, the next focus target is initialFocusId, or
                    // tv_btn_confirm when that is -1; with keepFocus, the row targets itself.
                    if (!keepFocus) {
                        FocusHelper.setNextFocusTarget(groupViewHolder.a, initialFocusId != -1 ? initialFocusId : R.id.tv_btn_confirm);
                    } else {
                        FocusHelper.setNextFocusTarget(groupViewHolder.a, groupViewHolder.a.getId());
                    }
                    // Focus that leaves the list is routed through pc_focus_redirector.
                    FocusHelper.setFocusRedirect(groupViewHolder.a, R.id.pc_focus_redirector);

                    // Setting last item focus
                    if (groupViewHolder.g() == subGroups.length() - 1) {
                        // Last group: without keepFocus, down points to the row itself, so focus
                        // cannot move below the list; with keepFocus, down goes to initialFocusId
                        // or tv_btn_confirm. Forward always points to the row itself.
                        if (!keepFocus) {
                            groupViewHolder.a.setNextFocusDownId(groupViewHolder.a.getId());
                        } else {
                            groupViewHolder.a.setNextFocusDownId(
                                    initialFocusId != -1 ? initialFocusId : R.id.tv_btn_confirm);
                        }
                        groupViewHolder.a.setNextFocusForwardId(groupViewHolder.a.getId());
                    } else {
                        // -1 clears any down target left by an earlier bind of a reused holder, so
                        // rows that are not last use default focus search.
                        groupViewHolder.a.setNextFocusDownId(-1);
                    }
                }

                // The key listener and the accessibility delegate are set outside the isTv check,
                // so they apply on every device.
                groupViewHolder.a.setOnKeyListener(new IndexedKeyListener(2, groupViewHolder, this));

                groupViewHolder.a.setAccessibilityDelegate(
                        new SubGroupAccessibilityDelegate(this, groupViewHolder));
                return;

            default:
                androidx.recyclerview.widget.o viewHolder = holder;
                // In mode 1, sdk holds the label texts; vg may be null, and the disclosure and
                // domain branches check for that.
                VendorDetailsLabels vg = (VendorDetailsLabels) sdk;

                // setting initial default focus
                if (ViewHelper.isTv(context)) {

                    // This works like mode 0, but the fallback target is tv_btn_vl_confirm and the
                    // redirector is vl_focus_redirector.
                    if (!keepFocus) {
                        FocusHelper.setNextFocusTarget(viewHolder.a,
                                initialFocusId != -1 ? initialFocusId
                                        : R.id.tv_btn_vl_confirm);
                    } else {
                        FocusHelper.setNextFocusTarget(viewHolder.a, viewHolder.a.getId());
                    }
                    FocusHelper.setFocusRedirect(viewHolder.a, R.id.vl_focus_redirector);

                    // Setting last item focus
                    if (viewHolder.g() == getItemCount() - 1) {
                        if (keepFocus) {
                            int focusId = TvFocusState.getNextFocusId();
                            if (focusId == -1) {
                                focusId = R.id.tv_btn_confirm;
                            }
                            viewHolder.a.setNextFocusDownId(focusId);
                        } else {
                            viewHolder.a.setNextFocusDownId(viewHolder.a.getId());
                        }
                        viewHolder.a.setNextFocusForwardId(viewHolder.a.getId());
                    }
                }

                // Turns the row position into an index in names(); a position outside the list is
                // left unchanged and then indexes names() directly.
                List<Integer> activePositions = (List<Integer>) items;
                if (activePositions != null && position >=0 && position <= activePositions.size() -1) {
                    position =  activePositions.get(position);
                }

                switch (viewHolder.f) {
                    case 0:
                        // View type 0 rows have nothing to bind.
                        return;

                    case 1:
                        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                        JSONObject object = (JSONObject) data;
                        JSONArray names = object.names();
                        if (names == null) {
                            return;
                        }

                        // The title text is the key at the mapped index; optString gives an empty
                        // string when the index is out of range.
                        titleViewHolder.title.setText(names.optString(position));

                        if (CommonHelper.isRtl(context)) {
                            titleViewHolder.title.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        }

                        // The row container is hidden from accessibility, and the title text
                        // carries the delegate instead.
                        titleViewHolder.a.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        ViewAccessibility.setDelegate(titleViewHolder.title, new ItemAccessibilityDelegate(3));

                        JSONArray nvlActiveList = new JSONArray();

                        // Entries of view type 2 that follow the title are listed under it
                        for (int i = (position + 1); i < names.length(); i++) {

                            JSONObject obj = (JSONObject) data;
                            // status is null only when data is null; missing or non-int values
                            // read as -1 and end the loop.
                            Integer status = obj != null ? obj.optInt(names.optString(i), -1) : null;

                            if (status != null && status == 2) {
                                JSONObject object1 = new JSONObject();
                                try {
                                    object1.put("name", names.optString(i));
                                } catch (JSONException e) {
                                    // The checked JSONException is rethrown unchecked through
                                    // sneakyThrow, so this bind path needs no throws clause.
                                    throw sneakyThrow(e);
                                }
                                nvlActiveList.put(object1);
                            } else {
                                break;
                            }
                        }

                        // Without keepFocus, the last title row keeps focus on itself when moving
                        // down; every other case clears the override.
                        if (titleViewHolder.g() == getItemCount() - 1 && !keepFocus) {
                            titleViewHolder.a.setNextFocusDownId(titleViewHolder.a.getId());
                        } else {
                            titleViewHolder.a.setNextFocusDownId(-1);
                        }

                        if (nvlActiveList.length() > 0) {

                            // When a nested list is shown, the self-loop is cleared without
                            // keepFocus, so focus can move down into the nested rows.
                            if (!keepFocus) {
                                titleViewHolder.a.setNextFocusDownId(-1);
                            }

                            // The nested adapter gets tv_vd_purpose_title as its parent id and is
                            // told whether this title is the last row.
                            bindNestedList(titleViewHolder.nestedList, nvlActiveList, titleViewHolder.g() == getItemCount() - 1, R.id.tv_vd_purpose_title);
                            titleViewHolder.nestedList.setVisibility(View.VISIBLE);
                        } else {
                            titleViewHolder.nestedList.setVisibility(View.GONE);
                        }

                        // logTag is passed to parseColor along with DKGRAY.
                        titleViewHolder.title.setTextColor(CommonHelper.parseColor(Color.DKGRAY, logTag));
                        titleViewHolder.a.setFocusable(true);

                        // Titles are focusable so that they can receive D-pad keys, which go to
                        // the indexed key listener.
                        titleViewHolder.a.setOnKeyListener(new IndexedKeyListener(4, this, titleViewHolder));

                        return;

                    case 2:
                    case 5:
                        // Type 2 (purpose item) and type 5 (retention item) share TextViewHolder,
                        // and both show the key text as it is.
                        TextViewHolder textViewHolder = (TextViewHolder) holder;
                        JSONObject object2 = (JSONObject) data;
                        JSONArray names1 = object2.names();
                        if (names1 == null) {
                            return;
                        }

                        textViewHolder.textView.setText(names1.optString(position));

                        if (CommonHelper.isRtl(context)) {
                            textViewHolder.textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        }

                        ViewAccessibility.setDelegate(textViewHolder.a, new ItemAccessibilityDelegate(5));

                        textViewHolder.textView.setTextColor(CommonHelper.parseColor(Color.DKGRAY, logTag));
                        // A non-empty logTag is also passed to applyTextColor after the gray
                        // default has been set.
                        if (logTag != null && logTag.length() > 0) {
                            ViewStyleHelper.applyTextColor(textViewHolder.textView, logTag);
                        }
                        textViewHolder.a.setFocusable(true);

                        // Same down rule as titles: the last row without keepFocus points to
                        // itself, and every other row clears the override.
                        if (textViewHolder.g() == getItemCount() - 1 && !keepFocus) {
                            textViewHolder.a.setNextFocusDownId(textViewHolder.a.getId());
                        } else {
                            textViewHolder.a.setNextFocusDownId(-1);
                        }

                        textViewHolder.a.setOnKeyListener(new IndexedKeyListener(6, this, textViewHolder));
                        return;

                    case 3:
                        DisclosureViewHolder disclosureViewHolder =
                                (DisclosureViewHolder) holder;

                        JSONObject object3 = (JSONObject) data;
                        JSONArray names2 = object3 != null ? object3.names() : null;

                        if (names2 == null) {
                            return;
                        }

                        // The key itself is a JSON string describing one disclosure; it is parsed
                        // below, and a parse failure is logged and leaves the row unbound.
                        String obj1 = names2.optString(position);

                        TextView text1 = disclosureViewHolder.nameLabel;
                        TextView text2 = disclosureViewHolder.maxAgeLabel;
                        TextView text3 = disclosureViewHolder.domainLabel;
                        TextView text4 = disclosureViewHolder.typeLabel;
                        TextView text5 = disclosureViewHolder.purposesTitle;
                        TextView text6 = disclosureViewHolder.nameValue;
                        TextView text7 = disclosureViewHolder.typeValue;
                        TextView text8 = disclosureViewHolder.maxAgeValue;
                        TextView text9 = disclosureViewHolder.domainValue;
                        RecyclerView recyclerView = disclosureViewHolder.purposeList;

                        viewHolder.a.setFocusable(true);
                        ViewAccessibility.setDelegate(viewHolder.a, new ItemAccessibilityDelegate(4));

                        try {
                            JSONObject disclosureObject = new JSONObject(obj1);
                            long maxAge = disclosureObject.optLong("maxAgeSeconds");

                            // The base store is the preference file with the
                            // ".OT_CMP_DEFAULT_USER" suffix; a profile-specific wrapper may
                            // replace it below.
                            SharedPreferences sharedPreferences = context.getSharedPreferences(
                                    "com.lansano.otpublishers.headless.preference".concat(".OT_CMP_DEFAULT_USER"),
                                    Context.MODE_PRIVATE);

                            boolean isMultiProfileEnabled = false;
                            SharedPreferences activePrefs = null;
                            SharedPreferences profilePrefs = null;

                            // First pass, only when isCmpDefaultUser is set: if multi-profile is
                            // enabled, a ProfileSharedPreferences for the active profile id is
                            // built with 0 as its last argument.
                            if (CommonHelper.isCmpDefaultUser) {

                                PreferencesManager pm;

                                if (CommonHelper.isCmpDefaultUser)
                                    pm = new PreferencesManager(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE);
                                else
                                    pm = new PreferencesManager(context, "OTT_DEFAULT_USER", Context.MODE_PRIVATE);

                                String multiProfileData = pm.getPreferences().getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString());

                                if (CommonHelper.isTrue(multiProfileData)) {
                                    isMultiProfileEnabled = true;
                                    String activeProfileKey = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                    OTLogger.log("OTCMP", 3, "activeprofileId = " + activeProfileKey);
                                    profilePrefs = new ProfileSharedPreferences(context, sharedPreferences, activeProfileKey, 0);
                                }
                            }

                            // Second pass, run when the first did not enable multi-profile (for
                            // example, when isCmpDefaultUser is false): it builds the wrapper with
                            // 1 as its last argument instead.
                            if (!isMultiProfileEnabled) {

                                PreferencesManager pm;
                                if (CommonHelper.isCmpDefaultUser)
                                    pm = new PreferencesManager(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE);
                                else
                                    pm = new PreferencesManager(context, "OTT_DEFAULT_USER", Context.MODE_PRIVATE);

                                String multiProfileData = pm.getPreferences().getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString());

                                if (CommonHelper.isTrue(multiProfileData)) {
                                    isMultiProfileEnabled = true;
                                    String activeProfileKey = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                    activePrefs = new ProfileSharedPreferences(context, sharedPreferences, activeProfileKey, 1);
                                }
                            }

                            // Only one wrapper is ever built, and whichever it is replaces the
                            // base store; when multi-profile is off, the base store is kept.
                            if (CommonHelper.isCmpDefaultUser && isMultiProfileEnabled) {
                                sharedPreferences = profilePrefs;
                            } else if (isMultiProfileEnabled) {
                                sharedPreferences = activePrefs;
                            }

                            // The stored purpose list is read from the chosen store; an empty
                            // string hides the purposes section.
                            String obj2 = sharedPreferences.getString("OT_CMP_PURPOSE_LIST_FOR_VENDOR_DETAILS", "");

                            // Same down rule as the other rows; it is cleared again below when a
                            // purposes list appears.
                            if (disclosureViewHolder.g() == getItemCount() - 1 && !keepFocus) {
                                viewHolder.a.setNextFocusDownId(viewHolder.a.getId());
                            } else {
                                viewHolder.a.setNextFocusDownId(-1);
                            }

                            if (!StringUtil.isNullOrEmpty(obj2)) {

                                if (!keepFocus) {
                                    viewHolder.a.setNextFocusDownId(-1);
                                }

                                JSONObject purposeJson = null;
                                if (obj2 != null) {
                                    purposeJson = new JSONObject(obj2);
                                }

                                JSONObject jsonObject = null;
                                // Without a "purposes" object in the stored JSON, jsonObject stays
                                // null, and the check below hides the section.
                                if (purposeJson != null && purposeJson.has("purposes")) {

                                    jsonObject = purposeJson.getJSONObject("purposes");
                                }
                                JSONArray jsonArray1 = disclosureObject.optJSONArray("purposes");

                                // The section is shown only when the disclosure lists purpose ids
                                // and the stored purposes object is not empty.
                                if (!(CommonHelper.isEmptyArray(jsonArray1)) && !(CommonHelper.isEmptyObject(jsonObject))) {

                                    JSONArray jsonArray = new JSONArray();

                                    if (jsonArray1 != null) {
                                        for (int i = 0; i < jsonArray1.length(); i++) {
                                            // Each purpose id from the disclosure is looked up in
                                            // the stored purposes. getJSONObject throws on an
                                            // unknown id, which ends the whole disclosure bind in
                                            // the JSONException catch, with name, type and domain
                                            // left unset.
                                            jsonArray.put(jsonObject != null ? jsonObject.getJSONObject(jsonArray1.get(i).toString()) : null);
                                        }
                                    }

                                    String notice = vg != null ? vg.purposesTitle : null;
                                    text5.setText(notice);

                                    if (CommonHelper.isRtl(context)) {
                                        text5.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                                    }

                                    text5.setTextColor(CommonHelper.parseColor(Color.DKGRAY, logTag));
                                    // The nested purpose list is bound with parentId -1, so it has
                                    // no parent focus id, unlike the title case.
                                    bindNestedList(recyclerView, jsonArray, disclosureViewHolder.g() == getItemCount() - 1, -1);
                                    disclosureViewHolder.purposesSection.setVisibility(View.VISIBLE);
                                } else {
                                    disclosureViewHolder.purposesSection.setVisibility(View.GONE);
                                }
                            } else {
                                disclosureViewHolder.purposesSection.setVisibility(View.GONE);
                            }

                            String nameLabel = vg != null ? vg.nameLabel : null;
                            if (nameLabel == null) {
                                nameLabel = "";
                            }

                            // The identifier is preferred, and name is used when the identifier is
                            // empty. For example, {"name":"x"} gives "x", because optString
                            // returns an empty string for a missing key.
                            String disclosureName = disclosureObject.has("identifier") || disclosureObject.has("name") ? disclosureObject.optString("identifier") : "";
                            disclosureName = (disclosureName == null || disclosureName.length() == 0) ? disclosureObject.optString("name") : disclosureName;

                            disclosureName.getClass();

                            // bindLabelValue receives the row container along with the label and
                            // value views, so that helper decides how an empty value is shown.
                            DetailsViewBinder.bindLabelValue(text1, nameLabel, text6, disclosureName, disclosureViewHolder.nameRow);

                            String typeLabel = vg != null ? vg.typeLabel : null;
                            if (typeLabel == null) {
                                typeLabel = "";
                            }

                            String disclosureType = disclosureObject.optString("type");
                            disclosureType.getClass();

                            DetailsViewBinder.bindLabelValue(text4, typeLabel, text7, disclosureType, disclosureViewHolder.typeRow);

                            String domainLabel = vg != null ? vg.domainLabel : null;
                            if (domainLabel == null) {
                                domainLabel = "";
                            }

                            String disclosureDomain = disclosureObject.optString("domain");
                            disclosureDomain.getClass();

                            DetailsViewBinder.bindLabelValue(text3, domainLabel, text9, disclosureDomain, disclosureViewHolder.domainRow);

                            // The max-age label gets " :" appended; the value is formatted from
                            // maxAgeSeconds (0 when absent) by formatMaxAge, or is empty when
                            // there are no labels.
                            String activityStatus = (vg != null ? vg.maxAgeLabel : null) + " :";
                            String enrichedActivityStatus =
                                    (vg != null) ? CommonHelper.formatMaxAge(maxAge, vg) : "";
                            DetailsViewBinder.bindLabelValue(text2, activityStatus, text8, enrichedActivityStatus, disclosureViewHolder.maxAgeRow);

                            // One color is computed once and applied to all nine label and value
                            // texts.
                            int color = CommonHelper.parseColor(Color.DKGRAY, logTag);

                            text5.setTextColor(color);
                            text1.setTextColor(color);
                            text3.setTextColor(color);
                            text2.setTextColor(color);
                            text4.setTextColor(color);
                            text6.setTextColor(color);
                            text9.setTextColor(color);
                            text8.setTextColor(color);
                            text7.setTextColor(color);

                            // The key listener is set only when parsing succeeded, because it sits
                            // inside the try block.
                            viewHolder.a.setOnKeyListener(new IndexedKeyListener(5, this, disclosureViewHolder));

                        } catch (JSONException e) {
                            OTLogger.logError("OneTrust", "exception thrown while populating disclosure items, err : " + e);
                        }

                        return;

                    case 4:
                        DomainViewHolder domainViewHolder =
                                (DomainViewHolder) holder;

                        JSONObject object4 = (JSONObject) data;
                        JSONArray names3 = object4.names();
                        if (names3 == null) {
                            return;
                        }

                        // For a domain row, the key is a JSON string holding optional "domain" and
                        // "use" fields.
                        String domainData = names3.optString(position);

                        try {
                            JSONObject domainsUsedObject = new JSONObject(domainData);

                            TextView domainName = domainViewHolder.domainValue;
                            TextView domainUse = domainViewHolder.useValue;
                            TextView domain = domainViewHolder.domainLabel;
                            TextView use = domainViewHolder.useLabel;

                            ViewAccessibility.setDelegate(viewHolder.a, new ItemAccessibilityDelegate(2));

                            // An empty object leaves the visibility of both pairs as it was; each
                            // pair is shown only when its field is present and non-empty, and
                            // hidden otherwise.
                            if (!CommonHelper.isEmptyObject(domainsUsedObject)) {

                                if (domainsUsedObject.has("domain") && !StringUtil.isNullOrEmpty(domainsUsedObject.optString("domain"))) {

                                    String nameLabel = vg != null ? vg.domainLabel : null;
                                    // A null labels object gives the label text "null :" here,
                                    // because of the string concatenation.
                                    bindText(domain, nameLabel + " :");
                                    domain.setVisibility(View.VISIBLE);
                                    domainName.setVisibility(View.VISIBLE);
                                    String domainNameData = domainsUsedObject.optString("domain");

                                    domainNameData.getClass();

                                    bindText(domainName, domainNameData);
                                } else {
                                    domain.setVisibility(View.GONE);
                                    domainName.setVisibility(View.GONE);

                                }

                                if (domainsUsedObject.has("use") && !StringUtil.isNullOrEmpty(domainsUsedObject.optString("use"))) {
                                    String useLabel = vg != null ? vg.useLabel : null;
                                    bindText(use, useLabel + " :");
                                    use.setVisibility(View.VISIBLE);
                                    domainUse.setVisibility(View.VISIBLE);
                                    String useData = domainsUsedObject.optString("use");

                                    useData.getClass();

                                    bindText(domainUse, useData);
                                } else {
                                    use.setVisibility(View.GONE);
                                    domainUse.setVisibility(View.GONE);
                                }
                            }

                            viewHolder.a.setFocusable(true);

                            // Same down rule: the last row without keepFocus keeps focus on
                            // itself.
                            if (domainViewHolder.g() == getItemCount() - 1 && !keepFocus) {
                                viewHolder.a.setNextFocusDownId(viewHolder.a.getId());
                            } else {
                                viewHolder.a.setNextFocusDownId(-1);
                            }

                            viewHolder.a.setOnKeyListener(new IndexedKeyListener(3, this, domainViewHolder));


                        } catch (Exception e) {
                            // This catches any Exception, not just JSONException, so any failure
                            // in this row is logged and the bind returns.
                            LogHelper.logError("Error on populating disclosures, err : ", e.getMessage(), "OneTrust");
                        }
                        return;
                    default:
                        return;
                }
            }
        }

    /**
     * Mode 0 inflates the group item for every viewType. Mode 1 picks a layout per view type, and
     * types 2 and 5 both use TextViewHolder with different layouts.
     */
    @NonNull
    @Override
    public final androidx.recyclerview.widget.o onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                return new GroupViewHolder(
                        Objects.requireNonNull(
                                LayoutInflater.from(context)
                                        .inflate(R.layout.ot_pc_groupitem_tv, parent, false)));
            default:
                androidx.recyclerview.widget.o holder;

                switch (viewType) {

                    case 1:
                        View itemView1 =
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.ot_tv_vendor_details_purpose_title_item,
                                                parent, false);
                        holder = new TitleViewHolder(Objects.requireNonNull(itemView1));
                        break;
                    case 2:
                        View itemView2 =
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.ot_tv_vendor_details_purpose_item, parent,
                                                false);
                        holder = new TextViewHolder(Objects.requireNonNull(itemView2));
                        break;
                    case 3:
                        View vendorDisclosureItem =
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.ot_tv_vendor_disclosure_item, parent,
                                                false);
                        holder = new DisclosureViewHolder(Objects.requireNonNull(vendorDisclosureItem));
                        break;
                    case 4:
                        View vendorDomainsItem =
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.ot_tv_vendor_domains_used_item, parent,
                                                false);
                        holder = new DomainViewHolder(Objects.requireNonNull(vendorDomainsItem));
                        break;
                    case 5:
                        View retentionItem =
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.ot_tv_vendor_details_standard_retention_item, parent,
                                                false);
                        holder = new TextViewHolder(Objects.requireNonNull(retentionItem));
                        break;
                    // Any other type, including 0 from a failed getItemViewType, logs an error and
                    // returns a hidden purpose item, so that RecyclerView still gets a holder.
                    default:
                        LogUtil.error("Invalid view type found");
                        View emptyItem =
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.ot_tv_vendor_details_purpose_item, parent,
                                                false);
                        emptyItem.setVisibility(View.GONE);
                        holder = new TextViewHolder(Objects.requireNonNull(emptyItem));
                        break;
                }
                return holder;
        }
    }

    /**
     * Indexes of the entries shown as rows; entries of view type 2 are listed under their title instead
     */
    public List getActivePositions() {
        JSONObject object = (JSONObject) data;
        JSONArray nameArray = object != null ? object.names() : null;
        if (nameArray == null) {
            // Null data, or a JSONObject with no keys (names() returns null), gives the shared
            // empty list.
            return EmptyItemList.INSTANCE;
        }
        List<Integer> activePositions = new ArrayList<>();
        int length = nameArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject object1 = (JSONObject) data;
            // Missing or non-int values read as -1, so they count as rows; only the exact value 2
            // is left out.
            int optInt = object1 != null ? object1.optInt(nameArray.optString(i), -1) : -1;
            if (optInt != 2) {
                activePositions.add(i);
            }
        }
        return activePositions;
    }

    /**
     * A null or empty text leaves the view's current text in place, while the gray color and RTL
     * start alignment are applied either way.
     */
    public void bindText(TextView textView, String textData) {

        if (!StringUtil.isNullOrEmpty(textData)) {
            textView.setText(textData);
        }

        textView.setTextColor(CommonHelper.parseColor(Color.DKGRAY, logTag));
        if (CommonHelper.isRtl(context)) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }

    }

    public void bindNestedList(RecyclerView recyclerView, JSONArray nvlList,
            boolean isLastItem, int parentId) {

        // A null logTag returns before anything is set, leaving the nested list without an
        // adapter.
        if (logTag == null) {
            return;
        }

        // A vertical LinearLayoutManager is set only once per RecyclerView and is kept across
        // rebinds.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        RecyclerAdapter nvAdapter = recyclerView.getAdapter();
        VendorPurposeAdapter vendorPurposeAdapter =
                nvAdapter instanceof VendorPurposeAdapter ? (VendorPurposeAdapter) nvAdapter
                        : null;

        // Reusing an adapter replaces only its list and refreshes it; the isLastItem and parentId
        // given in this call do not reach the existing adapter.
        if (vendorPurposeAdapter != null) {
            vendorPurposeAdapter.purposes = nvlList;
            vendorPurposeAdapter.notifyDataSetChanged();
            return;
        }

        // A new adapter gets this adapter's text color string, focus id and keepFocus, along with
        // the parent id and last-row flag.
        nvAdapter = new VendorPurposeAdapter(nvlList, logTag, context, initialFocusId, keepFocus, parentId, isLastItem);

        recyclerView.setAdapter(nvAdapter);
    }

    /**
     * Opens the details dialog for the group at the holder's position
     */
    public boolean openSubGroupDialog(GroupViewHolder holder) {
        try {
            // The context must be a FragmentActivity; if it is not, the cast throws, and the catch
            // below returns false.
            FragmentActivity activity = (FragmentActivity) context;
            androidx.fragment.app.q fm = activity.o();

            androidx.fragment.app.m oldFragment =
                    fm.B("OT_PC_DETAILS");

            // When a details dialog is already showing, no second dialog is opened, and the method
            // still reports the key as handled.
            if (oldFragment != null && oldFragment.isAdded()) {
                return true;
            }

            // The dialog gets its data before it is shown: preference center data, the subgroup
            // flag, the group JSON, the SDK and keepFocus.
            GroupDetailsDialogFragment dialog = new GroupDetailsDialogFragment();
            dialog.preferenceCenterData = (PreferenceCenterData) items;
            dialog.isSubGroup = true;
            // The group is read through the holder's g(); an index outside the array throws
            // JSONException and returns false.
            JSONObject group = ((JSONArray) data).getJSONObject(holder.g());
            // A dialog that already holds a group is refreshed with the new one
            boolean hadGroup = dialog.groupJson != null;
            dialog.groupJson = group;
            if (hadGroup) {
                dialog.refreshGroup();
            }
            dialog.sdk = (OTPublishersHeadlessSDK) sdk;
            dialog.keepFocus = keepFocus;
            // The dialog is shown under the same "OT_PC_DETAILS" tag that the lookup above checks,
            // so a second call while it is showing returns early.
            ViewHelper.showDialog(dialog, fm, "OT_PC_DETAILS");
            // The lifecycle observer is registered after showing, and it receives both this
            // adapter and the dialog.
            DetailsDialogLifecycleObserver lifeCycleEventObserver = new DetailsDialogLifecycleObserver(this, dialog);
            dialog.getLifecycle().a(lifeCycleEventObserver);
            dialog.eventListener = new com.facebook.ads.a(this);
        } catch (Exception e) {
            LogHelper.logError(
                    "Error in navigating to subgroups : ",
                    e.getMessage(),
                    logTag);
            // false reports failure; true is returned otherwise, including when a dialog was
            // already showing.
            return false;
        }
        return true;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is unchecked at runtime, so the original
        // exception propagates unchanged; the RuntimeException return type only lets callers write
        // "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
