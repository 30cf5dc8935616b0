/*
 * Shows a consent preference center inside a bottom-sheet dialog. onCreateView binds the views.
 * onViewCreated then either renders at once or starts a load behind a spinner, and onResume
 * renders if a load finished while the fragment was paused. Rendering goes through p, which parses
 * stored OT_CMP_PC_DATA into the ui property object G and styles texts, buttons, logo, close
 * controls and dividers from it through q, r and s. p also rebuilds the vendor list fragment y and
 * the SDK list fragment z and sets the group adapter. onClick turns taps into SDK consent calls,
 * ConsentUpdate events, t interaction events and dismissal through o, or opens y and z; B travels
 * with y, the adapter and every event, and the instance is retained across configuration changes.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.evlavo.kontaktkarte.dialer.R

import java.net.MalformedURLException
import java.net.URL
import java.util.TreeMap

import org.json.JSONArray
import org.json.JSONObject

import unnamed.BasePreferenceFragment
import unnamed.ConsentConfigProvider
import unnamed.ConsentUpdate
import unnamed.DialogShowListener
import unnamed.FontProvider
import unnamed.OTBottomSheetDialog
import unnamed.PreferenceStore
import unnamed.UiTextProperty
import unnamed.ViewStyleUtils

/**
 * The fragment class for Preference Center UI
 */
internal class w : BasePreferenceFragment(), View.OnClickListener,
    com.lansano.otpublishers.headless.UI.a {

    /**
     * Receives the index passed to o after dismissal; when it is null, o may send a close event
     * instead.
     */
    var A: com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.k? = null
    /**
     * Passed to the vendor and SDK child fragments, the adapter and most styling helpers; its
     * pcLogo is the drawable shown when the logo is not loaded from a URL.
     */
    var C: OTConfiguration? = null
    /**
     * Assigned only in onCreateView, so every `if (D != null)` check in this class skips its call
     * until onCreateView has run with a context attached.
     */
    var D: com.lansano.otpublishers.headless.Internal.Helper.i? = null
    /**
     * Set in p from the theme parser and applied to the cookie policy link and the close text.
     */
    var E: FontProvider? = null
    /**
     * Recreated from the context on every render in p.
     */
    var F: ConsentConfigProvider? = null

    /**
     * Ui properties of the current render, taken from the built theme in p. Null until p has
     * parsed non-empty PC data, so onClick reads of it (cookie link, toast text, SDK bundle) give
     * null before then.
     */
    var G: com.lansano.otpublishers.headless.cmp.ui.uiproperty.k? = null

    //Dividers
    lateinit var vendorListTopDivider: View
    lateinit var acceptButtonTopDivider: View
    lateinit var preferenceListTitleTopDivider: View
    lateinit var preferenceListTopDivider: View
    lateinit var navDivider: View
    lateinit var dsIdDivider: View
    lateinit var vendorListLinkLineBreak: View
    lateinit var vendorSdkListSectionLineBreak: View

    lateinit var otPoweredByLogo: TextView
    lateinit var vendorSdkListSectionTitle: TextView
    lateinit var showSdkList: TextView
    /**
     * Recomputed from i.a(context, C) on every render and passed to buildPreferenceCenterTheme.
     */
    var S: Int = 0
    /**
     * Set in p before the adapter that receives it is built; reading it before p has parsed PC
     * data throws UninitializedPropertyAccessException.
     */
    lateinit var pcDataObj: com.lansano.otpublishers.headless.cmp.ui.datamodels.g

    /**
     * Visible while data loads; onResume treats it still being VISIBLE as a load that has not been
     * rendered yet.
     */
    lateinit var progressBar: LinearLayout

    //Text
    lateinit var mainInfoText: TextView
    lateinit var mainText: TextView
    lateinit var showVendorsList: TextView
    lateinit var preferenceCenterPreferencesText: TextView
    lateinit var cookiePolicyLink: TextView
    lateinit var dsIdTitle: TextView
    lateinit var dsId: TextView
    lateinit var timeStamp: TextView
    lateinit var timeStampTitle: TextView
    lateinit var dsIdDescription: TextView

    //Recycler View
    lateinit var recyclerView: RecyclerView

    //Button
    lateinit var btnAllowAll: Button
    lateinit var btnConfirmChoices: Button
    lateinit var btnRejectAll: Button

    //ImageButton
    lateinit var bottomSheetDialog: OTBottomSheetDialog
    lateinit var closePrefCenter: ImageView
    lateinit var pcLogo: ImageView
    lateinit var copyDsID: ImageView
    lateinit var closeTextView: TextView
    lateinit var closeTextButtonView: Button

    lateinit var preferenceCenter: RelativeLayout
    lateinit var footerLayout: LinearLayout
    lateinit var topButtonLyt: LinearLayout

    // SDK instance used to access fetched data
    var x: OTPublishersHeadlessSDK? = null
    /**
     * Vendor list child fragment, rebuilt in p and in a(3) and handed the SDK instance; shown from
     * onClick.
     */
    var y: j0? = null
    /**
     * SDK list child fragment, created fresh in p; before p runs it is null and the SDK link opens
     * nothing.
     */
    var z: c0? = null
    /**
     * Passed to the vendor list builder, the adapter and every i.t call. Cleared in onDestroyView
     * unless the activity is changing configuration, so the retained instance still holds it when
     * its view is rebuilt.
     */
    var B: com.lansano.otpublishers.headless.Internal.Event.a? =
        com.lansano.otpublishers.headless.Internal.Event.a()
    /**
     * Last parsed PC data; p also copies it into the static adapters.k.p field.
     */
    var T: JSONObject = JSONObject()

    /**
     * Index 1 dismisses without a close event. Index 3 rebuilds the vendor list fragment from the
     * current B and C and hands it the SDK. Any other index is ignored.
     */
    override fun a(index: Int) {
        if (index == 1) {
            o(index, false)
        }
        if (index == 3) {
            y = com.lansano.otpublishers.headless.Internal.Helper.i.h(B, C)
            x?.let { y?.g = it }
        }
    }

    /**
     * Dismisses the preference center and notifies the listener
     *
     * @param currentIndex - to pass to parent fragment
     * @param sendTracking - boolean to sendTracking event or not
     *
     */
    fun o(currentIndex: Int, sendTracking: Boolean) {
        // Dismissal comes first, so the listener or event runs after the dialog is gone. When A is
        // null the elvis branch runs, and a close event is sent only if sendTracking is true;
        // onClick passes true only for the close controls.
        dismiss()
        A?.a(currentIndex) ?: kotlin.run {
            if (sendTracking) t("Preference Center - Close")
        }
    }

    /**
     * Each consent button keeps the same order: SDK call, then a ConsentUpdate with its own code
     * through i.t, then an interaction event via t with the same label, then o(1, false).
     */
    public override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_allow_all -> {
                x?.saveConsent("Preference Center - Allow All")
                if (D != null) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.t(ConsentUpdate(8, 1), B)
                }
                t("Preference Center - Allow All")
                o(1, false)
            }
            R.id.btn_confirm_choices -> {
                x?.saveConsent("Preference Center - Confirm")
                if (D != null) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.t(ConsentUpdate(10, 1), B)
                }
                t("Preference Center - Confirm")
                o(1, false)
            }
            // All three close views share this path: pending changes are reset rather than saved,
            // and o(2, true) lets o send the close event when no A listener is set.
            R.id.close_pc, R.id.close_pc_text, R.id.close_pc_button -> {
                x?.resetUpdatedConsent()
                if (D != null) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.t(ConsentUpdate(6, 1), B)
                }
                o(2, true)
            }
            R.id.btn_reject_PC -> {
                x?.saveConsent("Preference Center - Reject All")
                if (D != null) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.t(ConsentUpdate(9, 1), B)
                }
                t("Preference Center - Reject All")
                o(1, false)
            }
            R.id.view_all_vendors -> {
                // Stops the vendor list from being shown twice or without an activity; the list
                // opens with IS_FILTERED_VENDOR_LIST set to false.
                if (y?.isAdded == true || activity == null) {
                    OTLogger.c(
                        "OTCMPPC", 6,
                        "Show Vendors: Fragment already added or getActivity() returned null"
                    )
                    return
                }
                val bundle = Bundle().apply {
                    putBoolean("IS_FILTERED_VENDOR_LIST", false)
                }

                y?.arguments = bundle
                y?.f = this
                y?.let { vendorListFragment ->
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.l(vendorListFragment)
                    vendorListFragment.show(transaction, "OT_VENDOR_LIST")
                }

                // This ConsentUpdate is sent even when y is null and no fragment was shown.
                if (D != null) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.t(ConsentUpdate(12, 1), B)
                }
            }
            // Passes G.Q.c, when it is a non-null String, to Internal.a.f with the attached
            // context; otherwise nothing happens.
            R.id.cookie_policy_link -> {
                (G?.Q?.c as String?)?.let { link ->
                    context?.let { com.lansano.otpublishers.headless.Internal.a.f(it, link) }
                }
            }
            // Copies the dsId text shown on screen to the clipboard under the label copiedText,
            // then shows G.q as a short toast.
            R.id.text_copy -> {
                context?.let {
                    val copiedText = dsId.text.toString()
                    val toastText = G?.q
                    (it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("copiedText", copiedText))
                    Toast.makeText(it, toastText, Toast.LENGTH_SHORT).show()
                }
            }
            R.id.view_all_sdks -> {
                // guard when Sdk list is already present
                if (z?.isAdded == true || activity == null) {
                    OTLogger.c(
                        "OTCMPPC",
                        6,
                        "renderSDKListFragment: Fragment already added or getActivity() returned null"
                    )
                    return
                }

                // populate & send the sdk data to sdk list fragment
                val bundle = Bundle()
                // The group id list comes from j.a over the stored PC groups and is passed in
                // string form; without a context the key is left out of the bundle.
                context?.let {
                    val pcGroups = loadPcGroups(it)
                    com.lansano.otpublishers.headless.cmp.api.j.a(pcGroups).isEmpty()
                    val groupIdList = com.lansano.otpublishers.headless.cmp.api.j.a(pcGroups)
                    bundle.putString("OT_GROUP_ID_LIST", groupIdList.toString())
                }
                // sdkLevelOptOutShow and the always-active text and color come from G and are null
                // before p has rendered.
                bundle.putString("sdkLevelOptOutShow", G?.h)

                val alwaysActiveTextProperty = G?.H
                bundle.putString("ALWAYS_ACTIVE_TEXT", alwaysActiveTextProperty?.text as String?)
                bundle.putString("ALWAYS_ACTIVE_TEXT_COLOR", alwaysActiveTextProperty?.textColor as String?)

                // z is assigned only in p, so before the first render the guard above passes but
                // nothing is shown.
                z?.let { sdkListFragment ->
                    sdkListFragment.arguments = bundle
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.l(sdkListFragment)
                    sdkListFragment.show(transaction, "OT_SDK_LIST")
                }
            }
        }
    }

    /**
     * Re-applies the bottom sheet layout when the configuration changes
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (D != null) {
            com.lansano.otpublishers.headless.Internal.Helper.i.I(activity, bottomSheetDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps x, B, y and z across configuration changes; onDestroyView
        // relies on this when it keeps B during such a change.
        setRetainInstance(true)

        // The SDK is built only when i.V accepts "OT_PC" and no instance exists yet, and it is
        // given the application context rather than the activity.
        if (com.lansano.otpublishers.headless.Internal.Helper.i.V(context, "OT_PC")) {
            context?.applicationContext?.let { applicationContext ->
                if (x == null)
                    x = OTPublishersHeadlessSDK(applicationContext)
            }
        }
        // Called whether or not the SDK was created.
        com.lansano.otpublishers.headless.Internal.Helper.i.q(this, activity, "OT_PC")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to return an OTBottomSheetDialog; any other dialog type
        // throws ClassCastException.
        val dialog =
            super.onCreateDialog(savedInstanceState) as OTBottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(this, dialog, 1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.let {
            D = com.lansano.otpublishers.headless.Internal.Helper.i()
            // When i.d returns no view, onCreateView returns null and none of the lateinit views
            // are bound.
            val rootView = com.lansano.otpublishers.headless.Internal.Helper.i.d(
                it,
                inflater,
                container,
                R.layout.fragment_ot_pc
            ) ?: return null
            recyclerView = rootView.findViewById<View>(R.id.preferences_list) as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // With nested scrolling off, the list does not dispatch nested scroll events to a
            // scrolling parent.
            recyclerView.isNestedScrollingEnabled = false

            preferenceCenter = rootView.findViewById<View>(R.id.pc_layout) as RelativeLayout
            footerLayout = rootView.findViewById<View>(R.id.footer_layout) as LinearLayout
            topButtonLyt = rootView.findViewById<View>(R.id.allow_all_layout) as LinearLayout
            mainText = rootView.findViewById<View>(R.id.main_text) as TextView
            preferenceCenterPreferencesText =
                rootView.findViewById<View>(R.id.preferences_header) as TextView
            btnConfirmChoices = rootView.findViewById<View>(R.id.btn_confirm_choices) as Button
            mainInfoText = rootView.findViewById<View>(R.id.main_info_text) as TextView
            closePrefCenter = rootView.findViewById<View>(R.id.close_pc) as ImageView
            closeTextView = rootView.findViewById<View>(R.id.close_pc_text) as TextView
            closeTextButtonView = rootView.findViewById<View>(R.id.close_pc_button) as Button
            vendorSdkListSectionTitle =
                rootView.findViewById<View>(R.id.ot_pc_vendor_sdk_list_section_header) as TextView
            showSdkList = rootView.findViewById<View>(R.id.view_all_sdks) as TextView
            vendorSdkListSectionLineBreak = rootView.findViewById(
                R.id.ot_pc_vendor_sdk_list_header_line_break)
            vendorListLinkLineBreak = rootView.findViewById(R.id.ot_pc_vendor_list_line_break)
            showVendorsList = rootView.findViewById<View>(R.id.view_all_vendors) as TextView
            btnRejectAll = rootView.findViewById<View>(R.id.btn_reject_PC) as Button
            btnAllowAll = rootView.findViewById<View>(R.id.btn_allow_all) as Button
            cookiePolicyLink = rootView.findViewById<View>(R.id.cookie_policy_link) as TextView
            pcLogo = rootView.findViewById<View>(R.id.pc_logo) as ImageView
            copyDsID = rootView.findViewById<View>(R.id.text_copy) as ImageView
            vendorListTopDivider = rootView.findViewById(
                R.id.ot_pc_vendor_sdk_list_section_divider)
            dsIdDivider = rootView.findViewById(R.id.dsId_divider)
            acceptButtonTopDivider = rootView.findViewById(R.id.ot_pc_allow_all_layout_top_divider)
            preferenceListTitleTopDivider = rootView.findViewById(
                R.id.ot_pc_preferences_header_top_divider)
            preferenceListTopDivider = rootView.findViewById(R.id.ot_pc_preferences_list_top_divider)
            navDivider = rootView.findViewById(R.id.pc_title_divider)
            dsIdTitle = rootView.findViewById<View>(R.id.dsid_title) as TextView
            dsId = rootView.findViewById<View>(R.id.dsid) as TextView
            timeStamp = rootView.findViewById<View>(R.id.time_stamp) as TextView
            timeStampTitle = rootView.findViewById<View>(R.id.time_stamp_title) as TextView
            dsIdDescription = rootView.findViewById<View>(R.id.dsid_description) as TextView
            otPoweredByLogo = rootView.findViewById(R.id.view_powered_by_logo)
            progressBar = rootView.findViewById(R.id.progress_circular_pc)

            // D was assigned just above, so this call always runs here.
            if (D != null) {
                com.lansano.otpublishers.headless.Internal.Helper.i.w(requireContext(), footerLayout)
            }

            // Every clickable view routes to onClick, which dispatches on the view id.
            btnAllowAll.setOnClickListener(this)
            closePrefCenter.setOnClickListener(this)
            closeTextView.setOnClickListener(this)
            closeTextButtonView.setOnClickListener(this)
            btnConfirmChoices.setOnClickListener(this)
            btnRejectAll.setOnClickListener(this)
            cookiePolicyLink.setOnClickListener(this)
            showVendorsList.setOnClickListener(this)
            showSdkList.setOnClickListener(this)
            copyDsID.setOnClickListener(this)

            return rootView
        }
        return view  //no context available, keep the current view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // B is dropped only when the view goes away for good; during a configuration change it is
        // kept for the rebuilt view.
        if (activity?.isChangingConfigurations != true) B = null //to reset event listener

    }

    override fun onResume() {
        super.onResume()
        // Handles a load that finished while the fragment was paused: if the spinner is still
        // VISIBLE and b.g0(context) is false, the content is shown and rendered from the
        // preferences chosen for the active profile.
        context?.let { context ->
            if (progressBar.visibility == View.VISIBLE &&
                !com.lansano.otpublishers.headless.Internal.Helper.b.g0(context)
            ) {
                OTLogger.c(
                    "OTCMP", 3,
                    "OTCMPPCFragment: Recovering from background - data available, hiding progress bar"
                )
                progressBar.visibility = View.GONE
                preferenceCenter.visibility = View.VISIBLE
                val preferences = selectProfilePreferences(
                    context,
                    context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                        0
                    )
                )
                view?.let { p(preferences, it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Two paths are chosen by b.g0(context). When it is true, a state restore with cached
        // OT_CMP_PC_DATA renders at once; otherwise the spinner replaces the content and a c
        // loader created with 5 runs under viewLifecycleOwner, with h as callback. When it is
        // false, rendering needs non-empty vendor data and b.W false for the stored PC JSON, or
        // the dialog is dismissed.
        context?.let { context ->

            val preferences = selectProfilePreferences(
                context,
                context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    0
                )
            )


            if (com.lansano.otpublishers.headless.Internal.Helper.b.g0(context)) {
                val cachedData = preferences.getString("OT_CMP_PC_DATA", "")
                val hasData = !cachedData.isNullOrEmpty()

                if (savedInstanceState != null && hasData) {
                    OTLogger.c("OTCMP", 3,
                        "OTCMPPCFragment: Restored with cached PC data \u2014 skipping network call")
                    progressBar.visibility = View.GONE
                    preferenceCenter.visibility = View.VISIBLE
                    p(preferences, view)
                    // super is called before this early return, so it runs exactly once on every
                    // path.
                    super.onViewCreated(view, savedInstanceState)
                    return
                }

                val dataCallback = com.lansano.otpublishers.headless.Internal.Helper.h(this, preferences, context)
                progressBar.visibility = View.VISIBLE
                preferenceCenter.visibility = View.GONE
                val dataLoader = com.lansano.otpublishers.headless.Internal.Helper.c(context, 5)

                dataLoader.g(
                    context,
                    viewLifecycleOwner,
                    com.lansano.otpublishers.headless.cmp.api.f(
                        dataLoader, com.lansano.otpublishers.headless.Internal.Helper.b.b,
                        x, dataCallback, 1
                    )
                )
            } else {
                val cmpPreferences = loadCmpPreferences(context)
                val pcDataStr = cmpPreferences.getString("OT_CMP_PC_DATA", "")
                // Empty stored data becomes an empty JSONObject so b.W can still be called;
                // non-empty text that is not valid JSON throws JSONException here.
                val pcDataJson = if (!pcDataStr.isNullOrEmpty()) JSONObject(pcDataStr) else JSONObject()
                val vendorDataStr = cmpPreferences.getString("OT_CMP_VENDOR_DATA", "") ?: ""

                // The check reads the CMP store from loadCmpPreferences, while p below renders
                // from the profile-selected default user preferences computed at the top.
                if (!com.lansano.otpublishers.headless.Internal.Helper.b.W(pcDataJson) && vendorDataStr.isNotEmpty()) {
                    OTLogger.c("OTCMP", 3, "OTCMPPCFragment: PC data available. Rendering UI.")
                    progressBar.visibility = View.GONE
                    preferenceCenter.visibility = View.VISIBLE
                    p(preferences, view)
                } else {
                    OTLogger.c("OTCMP", 5, "OTCMPPCFragment: No PC/Vendor data available. Dismissing UI.")
                    progressBar.visibility = View.GONE
                    // dismissAllowingStateLoss does not throw if the fragment's state has already
                    // been saved.
                    dismissAllowingStateLoss()
                }
            }


        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Renders the preference center from stored OT_CMP_PC_DATA and needs the views bound by
     * onCreateView. The child fragments are rebuilt first, so they exist even when i.V rejects
     * "OT_PC" or the data is empty and the method returns early, leaving the content visible but
     * unstyled.
     */
    fun p(preferences: SharedPreferences, view: View) {
        progressBar.visibility = View.GONE
        preferenceCenter.visibility = View.VISIBLE
        // A new vendor list fragment replaces y on every render, built from the current B and C
        // and given the SDK when there is one.
        y = com.lansano.otpublishers.headless.Internal.Helper.i.h(B, C)
        x?.let { y?.g = it }
        // A fresh SDK list fragment is tagged OT_SDK_LIST and given C and the SDK.
        val sdkListFragment = c0()
        sdkListFragment.arguments = bundleOf("FRAGMENT_TAG" to "OT_SDK_LIST")
        sdkListFragment.d = C
        z = sdkListFragment
        x?.let { sdkListFragment.c = it }

        if (com.lansano.otpublishers.headless.Internal.Helper.i.V(context, "OT_PC")) {
            context?.let {
                S = com.lansano.otpublishers.headless.Internal.Helper.i.a(it, C)
            }
            val pcDataStr = preferences.getString("OT_CMP_PC_DATA", "")
            // Empty data stops here; y and z are already set, so the vendor and SDK links can
            // still open.
            if (pcDataStr.isNullOrEmpty()) return

            // T is replaced on every render; malformed stored text throws JSONException.
            T = JSONObject(pcDataStr)
            context?.let { F = ConsentConfigProvider(it) }
            F?.let { parser ->
                val pcData = parser.buildPreferenceCenterTheme(S, context, T)
                pcDataObj = pcData
                G = pcData.k

                com.lansano.otpublishers.headless.Internal.Helper.b.Q("OTCMPPC", pcData.a, view)

                // The cast requires parser.primary to be a uiproperty.c; its c() supplies the font
                // provider used for the cookie link and the close text.
                E = (parser.primary as com.lansano.otpublishers.headless.cmp.ui.uiproperty.c).c()

                // No styling is applied if the theme carries no ui properties.
                val uiProperties = G ?: return

                //Layout
                uiProperties.a?.let { bgColor ->
                    if (bgColor.isNotEmpty()) {
                        // The same configured color goes to the container, the list and the
                        // footer, each passed to b.a with Color.WHITE; an empty string leaves the
                        // inflated colors.
                        preferenceCenter.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(
                            Color.WHITE,
                            bgColor
                        ))
                        recyclerView.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(
                            Color.WHITE,
                            bgColor
                        ))
                        footerLayout.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(
                            Color.WHITE,
                            bgColor
                        ))

                        OTLogger.c(
                            "OT_Automation",
                            3,
                            "BG color PC: $bgColor"
                        )
                    }
                }

                //Text
                uiProperties.x.let {
                    // Heading semantics are set after q, even when q has hidden the view.
                    q(mainText, it)
                    ViewStyleUtils.setAccessibilityHeading(mainText, true)
                }

                uiProperties.y.let {
                    q(mainInfoText, it)
                }

                uiProperties.Q.let { link ->
                    q(cookiePolicyLink, link.b as UiTextProperty)
                    com.lansano.otpublishers.headless.Internal.Helper.i.C(cookiePolicyLink, link.a())
                    uiProperties.a0?.let {
                        if (it.isNotEmpty())
                            cookiePolicyLink.contentDescription =
                                "${(link.b as UiTextProperty).text as String?}. ${uiProperties.a0}. ${uiProperties.b0}"
                    }
                    com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.s.i(cookiePolicyLink, E)
                }

                uiProperties.I.let { props ->
                    q(vendorSdkListSectionTitle, props)
                    ViewStyleUtils.setAccessibilityHeading(vendorSdkListSectionTitle, true)

                }

                // R and S keep their text property in b, like Q.
                uiProperties.R.let { props ->
                    q(showVendorsList, props.b as UiTextProperty)
                }
                uiProperties.S.let { props ->
                    q(showSdkList, props.b as UiTextProperty)
                }

                uiProperties.F.let { header ->
                    q(preferenceCenterPreferencesText, header)
                    // Read after q, so a header with empty text hides the divider below it too,
                    // because q writes GONE back into the property.
                    preferenceListTopDivider.visibility = header.visibility
                    ViewStyleUtils.setAccessibilityHeading(preferenceCenterPreferencesText, true)
                }

                // Both list links are passed uiProperties.w through i.C, as the cookie link is
                // passed its own link.a().
                com.lansano.otpublishers.headless.Internal.Helper.i.C(showVendorsList, uiProperties.w)
                com.lansano.otpublishers.headless.Internal.Helper.i.C(showSdkList, uiProperties.w)

                //SearchBackground
                uiProperties.g?.let { searchBgColor ->
                    if (searchBgColor.isNotEmpty()) {
                        // One color string tints both links and the copy icon; Color.parseColor
                        // throws IllegalArgumentException if the string is not a valid color.
                        com.lansano.otpublishers.headless.cmp.ui.helper.d.g(showVendorsList, searchBgColor)
                        com.lansano.otpublishers.headless.cmp.ui.helper.d.g(showSdkList, searchBgColor)
                        copyDsID.drawable.setTint(Color.parseColor(searchBgColor))
                    }
                }

                val pcLogoProperty = G?.N
                // A missing logo property hides the logo. d is used as a View visibility, and the
                // block below runs only when it is 0, which is View.VISIBLE.
                pcLogo.visibility = pcLogoProperty?.d ?: View.GONE
                pcLogo.contentDescription = G?.N?.b()
                if (pcLogoProperty != null && pcLogoProperty.d == 0) {
                    // RelativeLayout.LayoutParams takes width then height, so half of
                    // i.b(activity, false) becomes the width and a ninth of i.b(activity, true)
                    // the height. For returns of 1080 and 2340 that is 540 by 260 pixels.
                    val screenDimension =
                        com.lansano.otpublishers.headless.Internal.Helper.i.b(requireActivity(), true)
                    val heightPercentage =
                        com.lansano.otpublishers.headless.Internal.Helper.i.b(requireActivity(), false) / 2
                    val widthPercentage = screenDimension / 9
                    val margin = resources.getDimensionPixelSize(R.dimen.ot_margin_very_small)
                    val layoutParams = RelativeLayout.LayoutParams(heightPercentage, widthPercentage)
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    layoutParams.setMargins(0, margin, 0, 0)
                    pcLogo.layoutParams = layoutParams

                    // When b.U holds, the centered params are replaced by params aligned to the
                    // parent start with an end margin of ot_logo_margin; the sizes stay the same.
                    if (com.lansano.otpublishers.headless.Internal.Helper.b.U(requireContext())) {
                        val layoutParamsTablet = RelativeLayout.LayoutParams(heightPercentage, widthPercentage)
                        layoutParamsTablet.addRule(RelativeLayout.ALIGN_PARENT_START)
                        layoutParamsTablet.setMargins(0, margin, resources.getDimensionPixelSize(R.dimen.ot_logo_margin), 0)
                        pcLogo.layoutParams = layoutParamsTablet
                    }

                    // When b.X holds, the URL is routed through OTCustomConfigurator's PCLogo
                    // proxy. A malformed URL is logged through d.f and gives a null proxy URL,
                    // while b.p still receives the raw URL string and R.drawable.ic_ot.
                    if (com.lansano.otpublishers.headless.Internal.Helper.b.X(requireContext())) {
                        val urlString = pcLogoProperty.c()

                        val logoUrl = try {
                            val url = URL(urlString)
                            val proxy = OTProxyType.PCLogo(url)
                            OTCustomConfigurator.getProxyDomainURLString(proxy)
                        } catch (e: MalformedURLException) {
                            com.lansano.otpublishers.headless.Internal.Helper.d.f(
                                "Error while fetching PC Logo using proxy",
                                e.message,
                                "OTCMPPC"
                            )
                            null
                        }

                        com.lansano.otpublishers.headless.Internal.Helper.b.p(
                            R.drawable.ic_ot,
                            pcLogo,
                            logoUrl,
                            urlString,
                            "Preference Center",
                        )
                    } else {
                        // Otherwise the configured offline drawable is shown only when b.f0 or b.Z
                        // holds and C has a pcLogo; in every other case the image stays as
                        // inflated.
                        if (com.lansano.otpublishers.headless.Internal.Helper.b.f0(requireContext()) ||
                            com.lansano.otpublishers.headless.Internal.Helper.b.Z(requireContext())
                        ) {
                            if (C?.pcLogo != null) {
                                OTLogger.c(
                                    "OTCMPPC",
                                    3,
                                    "Device offline. Loading offline logo for PC."
                                )
                                pcLogo.setImageDrawable(C?.pcLogo)
                            }
                        }
                    }
                }

                //Buttons
                uiProperties.J.let { r(it, btnAllowAll) }
                // r runs before reordering, so each button keeps its text and styling when it
                // moves to another container.
                uiProperties.K.let { r(it, btnRejectAll) }
                uiProperties.L.let { r(it, btnConfirmChoices) }

                //Reorder buttons
                val allowAllButton = uiProperties.J
                val rejectAllButton = uiProperties.K
                val confirmChoicesButton = uiProperties.L
                val allowAllPosition = allowAllButton.n
                val rejectAllPosition = rejectAllButton.n
                val confirmPosition = confirmChoicesButton.n

                // Reordering happens when at least one position is neither 0 nor -1. Example:
                // allow 1, reject 2, confirm 10 sorts to 1, 2, 10, so allow and reject go to the
                // top row, confirm goes to the footer, and the footer stays visible. With 3, 1, 2
                // the top row becomes reject, confirm, allow and the footer is hidden.
                if (!(allowAllPosition == 0 || allowAllPosition == -1) ||
                    !(rejectAllPosition == 0 || rejectAllPosition == -1) ||
                    !(confirmPosition == 0 || confirmPosition == -1)
                ) {
                    try {
                        OTLogger.c("OTCMPPC", 3, "Reordering PC buttons as per admin configuration")
                        // Buttons are paired with their position, so buttons sharing a position
                        // are all kept and re-added below.
                        val buttonOrderMap = listOf(
                            allowAllPosition to btnAllowAll,
                            rejectAllPosition to btnRejectAll,
                            confirmPosition to btnConfirmChoices
                        )
                        // A stable sort by ascending position sets the order in which buttons
                        // are added to each container.
                        val sortedButtons = buttonOrderMap.sortedBy { it.first }
                        // Both containers are emptied first, because addView throws
                        // IllegalStateException if a button still has a parent.
                        topButtonLyt.removeAllViews()
                        footerLayout.removeAllViews()
                        sortedButtons.forEach { (position, button) ->
                            if (position < 10) {
                                topButtonLyt.addView(button)
                            } else {
                                footerLayout.addView(button)
                            }
                        }

                        //to reset visibility if footer is empty
                        if (allowAllPosition < 10 && rejectAllPosition < 10 && confirmPosition < 10) {
                            // When every position is below 10, the footer is made invisible, flat,
                            // transparent and unpadded. INVISIBLE still reserves its space, unlike
                            // GONE.
                            footerLayout.visibility = View.INVISIBLE
                            footerLayout.elevation = 0f
                            footerLayout.setBackgroundColor(Color.TRANSPARENT)
                            footerLayout.setPaddingRelative(
                                0,
                                0,
                                0,
                                0
                            )
                        }
                    } catch (e: Exception) {
                        // On any failure the fixed layout is restored: allow and reject on top,
                        // confirm in the footer, and the footer made visible.
                        OTLogger.g("OTCMPPC", "Reordering PC buttons failed, falling back to default:$e")
                        topButtonLyt.removeAllViews()
                        footerLayout.removeAllViews()

                        topButtonLyt.addView(btnAllowAll)
                        topButtonLyt.addView(btnRejectAll)
                        footerLayout.addView(btnConfirmChoices)
                        footerLayout.visibility = View.VISIBLE
                    }
                } else {
                    OTLogger.c("OTCMPPC", 3, "Reordering PC buttons not required")
                }


                //ImageButton
                val closeProperties = uiProperties.M
                // Icon visibility and description come from M.h. The close text button first takes
                // M.i.l, and the branches below may change it.
                closePrefCenter.visibility = closeProperties.h.visibility
                closePrefCenter.contentDescription = closeProperties.h.contentDescription()
                closeTextButtonView.visibility = closeProperties.i.l

                val closeIconProperty = closeProperties.h
                // Branch order sets precedence. A visible icon with a color is tinted. Otherwise,
                // if M.g is true, the plain close text is shown. Otherwise the close button is
                // styled when M.i.l is VISIBLE. A visible icon without a color also falls through
                // to the later branches.
                val pcCloseBtnColor = closeIconProperty.color as String?
                if (closeIconProperty.visibility == View.VISIBLE && !pcCloseBtnColor.isNullOrEmpty()) {
                    closePrefCenter.drawable.setTint(Color.parseColor(closeProperties.h.color as String))
                } else if (closeProperties.g) {
                    closeTextView.visibility = View.VISIBLE
                    closeTextView.text = closeProperties.i.g
                    closeTextView.setTextColor(
                        com.lansano.otpublishers.headless.Internal.Helper.b.a(
                            Color.DKGRAY,
                            closeProperties.i.c
                        )
                    )

                    com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.s.i(closeTextView, E)

                    // The description joins the close text with G.b0 through i.k.
                    closeTextView.contentDescription =
                        com.lansano.otpublishers.headless.Internal.Helper.i.k(
                            closeProperties.i.g, G?.b0)
                } else {
                    if (closeProperties.i.l == View.VISIBLE) {
                        closeTextButtonView.visibility = closeProperties.i.l
                        closeTextButtonView.text =
                            closeProperties.i.g
                        if (!closeProperties.i.c.isNullOrEmpty()) {
                            closeTextButtonView.setTextColor(
                                Color.parseColor(
                                    closeProperties.i.c
                                )
                            )
                        }
                        // Size is set only when Internal.a.h rejects the size string; a null size
                        // would give 16f.
                        if (!com.lansano.otpublishers.headless.Internal.a.h(closeProperties.i.a.c)) {
                            closeTextButtonView.textSize =
                                closeProperties.i.a.c?.toFloat() ?: 16f
                        }

                        if (D != null) {
                            com.lansano.otpublishers.headless.Internal.Helper.i.E(
                                closeTextButtonView,
                                closeProperties.i.a, C
                            )
                        }

                        context?.let {
                            com.lansano.otpublishers.headless.Internal.Helper.i.x(
                                it, closeTextButtonView,
                                closeProperties.i,
                                closeProperties.i.b, closeProperties.i.d
                            )
                        }
                    }
                }

                // Shows when M.g is true or when M.f or M.i.l is anything but GONE, so INVISIBLE
                // still shows the divider.
                navDivider.visibility =
                    if (closeProperties.g || (closeProperties.f != View.GONE ||
                                (closeProperties.i.l != View.GONE)))
                        View.VISIBLE
                    else View.GONE

                //RecyclerView
                context?.let { adapterContext ->
                    val sdk = x
                    // Without an SDK instance the adapter is null and the list stays empty; the
                    // groups are reread from the CMP store for each adapter.
                    val pcAdapter = if (sdk != null) {
                        com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.k(
                            adapterContext,
                            sdk,
                            B, this, C,
                            loadPcGroups(adapterContext),
                            pcDataObj
                        )
                    } else null
                    // Set even when no adapter is built; being a static field, it is shared by
                    // every adapters.k instance.
                    com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.k.p = T
                    recyclerView.adapter = pcAdapter
                }

                //Divider
                val dividerColor = G?.b
                OTLogger.c(
                    "OT_Automation",
                    3,
                    "setSectionDividerColor PC: $dividerColor"
                )
                // Every divider is colored with G.b, even when it is null; when G.Y is true, four
                // of them are also passed to i.B.
                com.lansano.otpublishers.headless.Internal.Helper.i.a0(vendorListTopDivider, dividerColor)
                com.lansano.otpublishers.headless.Internal.Helper.i.a0(acceptButtonTopDivider, dividerColor)
                com.lansano.otpublishers.headless.Internal.Helper.i.a0(vendorSdkListSectionLineBreak, dividerColor)
                com.lansano.otpublishers.headless.Internal.Helper.i.a0(vendorListLinkLineBreak, dividerColor)
                com.lansano.otpublishers.headless.Internal.Helper.i.a0(preferenceListTitleTopDivider, dividerColor)
                com.lansano.otpublishers.headless.Internal.Helper.i.a0(preferenceListTopDivider, dividerColor)
                com.lansano.otpublishers.headless.Internal.Helper.i.a0(dsIdDivider, dividerColor)
                if (G?.Y == true) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.B(dsIdDivider)
                    com.lansano.otpublishers.headless.Internal.Helper.i.B(vendorListTopDivider)
                    com.lansano.otpublishers.headless.Internal.Helper.i.B(acceptButtonTopDivider)
                    com.lansano.otpublishers.headless.Internal.Helper.i.B(preferenceListTitleTopDivider)

                }
                // Line-break rules: the vendor link's break goes when that link is not VISIBLE,
                // and the section break goes with a GONE section title. With the SDK link GONE,
                // the vendor break goes too; if the vendor link is also not visible, the section
                // title, its break and the preferences title divider are hidden.
                if (showVendorsList.visibility != View.VISIBLE) {
                    vendorListLinkLineBreak.visibility = View.GONE
                }
                if (vendorSdkListSectionTitle.visibility == View.GONE) {
                    vendorSdkListSectionLineBreak.visibility = View.GONE
                }
                if (showSdkList.visibility == View.GONE) {
                    vendorListLinkLineBreak.visibility = View.GONE
                    if (showVendorsList.visibility != View.VISIBLE) {
                        vendorSdkListSectionTitle.visibility = View.GONE
                        vendorSdkListSectionLineBreak.visibility = View.GONE
                        preferenceListTitleTopDivider.visibility = View.GONE
                    }
                }

                // Hide "View all SDKs" when no preference center groups are stored.
                context?.let {
                    // This check runs after the line-break rules above, which saw the SDK link's
                    // visibility as set by q.
                    if (loadPcGroups(it).length() == 0) {
                        showSdkList.visibility = View.GONE
                    }
                }

                // Powered by logo
                com.lansano.otpublishers.headless.Internal.Helper.b.D(otPoweredByLogo, C, G)

                // V is compared ignoring case; any other value hides the dsId title, value,
                // description, copy icon and its divider.
                if (uiProperties.V.equals("true", true)) {
                    s(uiProperties, dsIdTitle)
                    s(uiProperties, dsIdDescription)
                    s(uiProperties, dsId)
                } else {
                    dsIdTitle.visibility = View.GONE
                    dsId.visibility = View.GONE
                    dsIdDescription.visibility = View.GONE
                    copyDsID.visibility = View.GONE
                    dsIdDivider.visibility = View.GONE

                }
                // The time stamp title and value are styled in both cases.
                s(uiProperties, timeStampTitle)
                s(uiProperties, timeStamp)
            }
        }
    }

    /**
     * Apply properties to Text view
     *
     * @param textView     - Text View
     * @param textProperty - Ui text property
     */
    fun q(textView: TextView, textProperty: UiTextProperty) {
        // Visibility comes from the property first. Empty or null text forces GONE on the view and
        // writes GONE back into the property, so later readers of that property, such as the
        // preferences divider, see it hidden.
        textView.visibility = textProperty.visibility
        val mainText = textProperty.text as String?
        if (mainText.isNullOrEmpty()) {
            textView.visibility = View.GONE
            textProperty.visibility = View.GONE
        }

        // Styling runs only for visible properties. Text goes through i.Y only when a context is
        // attached and D is set, and the text color changes only when one is configured, passed to
        // b.a with Color.GRAY.
        if (textProperty.visibility == View.VISIBLE) {
            val ctx = context
            if (ctx != null && D != null) {
                com.lansano.otpublishers.headless.Internal.Helper.i.Y(ctx, textView, textProperty.text as String?)
            }
            if (!(textProperty.textColor as String?).isNullOrEmpty()) {
                textView.setTextColor(
                    com.lansano.otpublishers.headless.Internal.Helper.b.a(
                        Color.GRAY,
                        textProperty.textColor as String?
                    )
                )
            }

            com.lansano.otpublishers.headless.Internal.Helper.i.H(textView, textProperty.textStyle as String?)
            // The cast requires fontProperty to be a uiproperty.f; size is set only when
            // Internal.a.h rejects c, with 12f if c is null.
            val fontProperty = textProperty.fontProperty as com.lansano.otpublishers.headless.cmp.ui.uiproperty.f
            if (!com.lansano.otpublishers.headless.Internal.a.h(fontProperty.c)) {
                textView.textSize =
                    fontProperty.c?.toFloat() ?: 12f
            }
            if (D != null) {
                com.lansano.otpublishers.headless.Internal.Helper.i.G(
                    textView,
                    textProperty.fontProperty as com.lansano.otpublishers.headless.cmp.ui.uiproperty.f,
                    C
                )
            }
        }
    }

    /**
     * Applies the button properties
     *
     * @param buttonProperty - Button properties
     * @param button         - Button
     */
    fun r(
        buttonProperty: com.lansano.otpublishers.headless.cmp.ui.uiproperty.d,
        button: Button
    ) {
        // Unlike q, text and visibility are applied as given, and an empty label is not hidden.
        button.text = buttonProperty.g
        button.visibility = buttonProperty.l
        if (!buttonProperty.c.isNullOrEmpty()) {
            button.setTextColor(
                com.lansano.otpublishers.headless.Internal.Helper.b.a(
                    Color.GRAY,
                    buttonProperty.c
                )
            )
        }
        // Same size rule as in q, but the default for a null size is 16f.
        if (!com.lansano.otpublishers.headless.Internal.a.h(buttonProperty.a.c)) {
            button.textSize = buttonProperty.a.c?.toFloat() ?: 16f
        }
        if (D != null) {
            com.lansano.otpublishers.headless.Internal.Helper.i.E(
                button,
                buttonProperty.a, C
            )
        }
        // i.x gets the button with its properties b and d whenever a context is attached, whether
        // or not D is set.
        context?.let {
            com.lansano.otpublishers.headless.Internal.Helper.i.x(
                it, button,
                buttonProperty,
                buttonProperty.b, buttonProperty.d
            )
        }
    }

    /**
     * Applies the matching dsId or time stamp text property to the given view
     *
     * @param dsIDUiProperty - Combined dsId properties
     * @param textView       - TextView which need to change for apply properties
     */
    fun s(dsIDUiProperty: com.lansano.otpublishers.headless.cmp.ui.uiproperty.k, textView: TextView) {
        // Dispatches on view identity. Each of the five known views gets its own property from the
        // combined object, and any other view only updates the copy icon's description.
        if (textView == dsIdTitle) {
            val dsIdTitleTextProperty = dsIDUiProperty.z
            q(textView, dsIdTitleTextProperty)
        } else if (textView == dsIdDescription) {
            val dsIdDescriptionTextProperty = dsIDUiProperty.E
            q(textView, dsIdDescriptionTextProperty)
        } else if (textView == dsId) {
            val dsIdTextProperty = dsIDUiProperty.A
            q(textView, dsIdTextProperty)
            // After styling, the dsId text is replaced with the SDK's current active profile,
            // which is null when x is null.
            dsId.text = x?.currentActiveProfile
        } else if (textView == timeStampTitle) {
            val timeStampTitleTextProperty = dsIDUiProperty.B
            q(textView, timeStampTitleTextProperty)
        } else if (textView == timeStamp) {
            val timeStampTextProperty = dsIDUiProperty.C
            q(textView, timeStampTextProperty)
        }
        // Runs on every call, so the copy icon gets its description even when the dsId block is
        // hidden and only the time stamps are styled.
        copyDsID.contentDescription = dsIDUiProperty.T.contentDescription()
    }

    /**
     * Dispatch event to event listener

     * @param action     - Interaction action
     */
    fun t(action: String) {
        // Every interaction is reported as ConsentUpdate 17 with the action as its interaction
        // type; nothing is sent before onCreateView sets D.
        val eventData = ConsentUpdate(17, 1)
        eventData.interactionType = action
        if (D != null) {
            com.lansano.otpublishers.headless.Internal.Helper.i.t(eventData, B)
        }
    }

    /**
     * Checks whether multiple profiles are enabled in the default user store
     */
    private fun isMultiProfileEnabled(context: Context, useCmpDefaultUser: Boolean): Boolean {
        // The flag picks the store that is read: .OT_CMP_DEFAULT_USER when true, OTT_DEFAULT_USER
        // otherwise. The key is read through d.i with false passed first.
        val store = if (useCmpDefaultUser) PreferenceStore(context, ".OT_CMP_DEFAULT_USER", 0)
        else PreferenceStore(context, "OTT_DEFAULT_USER", 0)
        return com.lansano.otpublishers.headless.Internal.Helper.d.i(
            false,
            store.getPreferences(),
            "OT_ENABLE_MULTI_PROFILE"
        )
    }

    /**
     * Returns the preferences of the active profile when multiple profiles are enabled,
     * otherwise the given preferences
     */
    private fun selectProfilePreferences(context: Context, preferences: SharedPreferences): SharedPreferences {
        val useCmpDefaultUser = com.lansano.otpublishers.headless.Internal.Helper.b.a
        // With b.a true and multi-profile on in the CMP store, the result comes from Preferences.a
        // with 0 as the last argument.
        if (useCmpDefaultUser && isMultiProfileEnabled(context, useCmpDefaultUser)) {
            // The profile id is read from the passed preferences, not from the store that held the
            // flag; a missing id gives an empty string.
            val activeProfileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.c("OTCMP", 3, "activeprofileId = $activeProfileId")
            return com.lansano.otpublishers.headless.Internal.Preferences.a(context, preferences, activeProfileId, 0)
        }
        // Repeats the check with the same flag. When b.a is false this is the only check, and a
        // match returns Preferences.a with 1. Otherwise the given preferences are returned
        // unchanged.
        if (isMultiProfileEnabled(context, com.lansano.otpublishers.headless.Internal.Helper.b.a)) {
            val activeProfileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "")
            return com.lansano.otpublishers.headless.Internal.Preferences.a(context, preferences, activeProfileId, 1)
        }
        return preferences
    }

    /**
     * Loads the CMP preferences of the active profile and validates the stored status maps
     */
    private fun loadCmpPreferences(context: Context): SharedPreferences {
        // The base store comes from d.a with cmp.b(context, 0), the context and the default user
        // name, then goes through profile selection.
        val preferences = selectProfilePreferences(
            context,
            com.lansano.otpublishers.headless.Internal.Helper.d.a(
                com.lansano.otpublishers.headless.cmp.b(context, 0),
                context,
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                0
            )
        )
        val statusMap = com.lansano.otpublishers.headless.Internal.Helper.b.f(preferences, preferences)
        val liStatusMap = preferences.getString("OT_CMP_LI_STATUS_MAP", null)
        if (!statusMap.isNullOrEmpty()) {
            JSONObject(statusMap)
        }
        if (!liStatusMap.isNullOrEmpty()) {
            JSONObject(liStatusMap)
        }
        return preferences
    }

    /**
     * Reads the stored preference center groups
     */
    private fun loadPcGroups(context: Context): JSONArray {
        // Missing or empty groups give an empty JSONArray, and malformed text throws
        // JSONException. Each call rereads the store, and p and onClick call this several times.
        val pcGroups = loadCmpPreferences(context).getString("OT_CMP_PC_GROUPS", "")
        return if (!pcGroups.isNullOrEmpty()) JSONArray(pcGroups) else JSONArray()
    }

}
