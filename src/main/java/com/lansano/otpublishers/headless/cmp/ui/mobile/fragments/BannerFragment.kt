/*
 * Shows a consent banner as a dialog fragment and hands off to a preference center and a vendor
 * list, which are shown as further dialog fragments. onViewCreated reads legacy banner JSON and
 * the UI configuration, lays configured banner properties over defaults, and publishes the
 * resulting model through viewModel.e. renderButtons and adjustBottomSheetHeight later read that
 * model back with peek instead of rebuilding it. The preference center and vendor list fragments
 * are built in onViewCreated or rebuilt through a(action), and they must exist before showPC or
 * showVendorList runs. onResume replays a render held in deferredRender, and outcomes are sent as
 * UiEvents to eventListener.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.evlavo.kontaktkarte.dialer.R
import java.util.LinkedHashMap
import java.util.TreeMap
import unnamed.BannerTextData
import unnamed.BasePreferenceFragment
import unnamed.BundleUtils
import unnamed.DeferredRenderState
import unnamed.FragmentCallback
import unnamed.OTBottomSheetDialog
import unnamed.ThemeOverrides
import unnamed.UiEvent
import unnamed.UiTextProperty
import unnamed.ViewAccessibility

/**
 * Implements the single-method interface through a(action), which rebuilds the child fragments or
 * dismisses the banner.
 */
class BannerFragment : BasePreferenceFragment(), com.lansano.otpublishers.headless.UI.a {
    val binding by com.lansano.otpublishers.headless.Internal.Helper.h(this, h.b)
    /**
     * The factory takes the activity's application, so this delegate may only be read once the
     * fragment is attached; the first read before attachment throws from requireActivity.
     */
    val viewModel by viewModels<com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.b>(
        factoryProducer = { ViewModelProvider.AndroidViewModelFactory(requireActivity().application) }
    )
    val fragmentUtils = com.lansano.otpublishers.headless.Internal.Helper.i()

    var oneTrustSdk: OTPublishersHeadlessSDK? = null
    /**
     * Every UiEvent in this class goes through i.t with this listener, and the same listener is
     * handed to the preference center and vendor list. onDestroyView sets it to null, so events
     * sent after that pass null to i.t.
     */
    var eventListener: com.lansano.otpublishers.headless.Internal.Event.a? = null
    var otConfiguration: OTConfiguration? = null

    /**
     * Assigned in onViewCreated and in a(3); showVendorList reads it without a check, so calling
     * it before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var vendorsListFragment: j0
    /**
     * Assigned in onViewCreated and in a(2); showPC reads isAdded on it directly, so it must be
     * set before showPC runs, including the deferred call from onResume.
     */
    lateinit var cmpPreferenceCenterFragment: w

    /**
     * Set each time adjustBottomSheetHeight finds the bottom sheet view, and used there right
     * away; it stays null while no bottom sheet has been found.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Private and assigned only in onConfigurationChanged, and only while it is still null, so
     * adjustBottomSheetHeight does nothing until a configuration change has created it.
     */
    private var bottomSheetDialog: OTBottomSheetDialog? = null

    // Render that is postponed until the fragment is resumed
    var deferredRender = 1

    companion object {
        /**
         * Used as the log tag and passed to i.Q in onViewCreated.
         */
        private const val FRAGMENT_TAG = "OTSDKBanner"

        // Applies texts, visibility, order and styling of the banner buttons
        @JvmStatic
        fun renderButtons(
            fragment: BannerFragment,
            bannerData: com.lansano.otpublishers.headless.cmp.ui.datamodels.a,
            bannerProperties: com.lansano.otpublishers.headless.cmp.ui.uiproperty.i,
            themeOverrides: ThemeOverrides?
        ) {
            // Button colors are read from viewModel.e.peek() rather than from the bannerData
            // argument, so onViewCreated must have published the model before this runs; otherwise
            // the safe calls give null colors.
            val buttonsBinding = fragment.binding.a
            val viewModel = fragment.viewModel
            val acceptOrder = bannerProperties.i.n
            val rejectOrder = bannerProperties.j.n
            val preferencesOrder = bannerProperties.k.n
            val buttonContainer = fragment.binding.a.m
            // Reordering runs only if preferencesOrder is not -1 and at least one order is
            // something other than 0 or -1. Example: all three 0 keeps the layout as inflated;
            // accept 2 with the others 0 reorders; preferences -1 never reorders, whatever the
            // other values are.
            if ((acceptOrder != 0 && acceptOrder != -1 || rejectOrder != 0 && rejectOrder != -1 || preferencesOrder != 0) &&
                preferencesOrder != -1
            ) {
                // Any exception while rebuilding the container falls back to a fixed order, so the
                // banner never shows an empty button row because of a bad order value.
                try {
                    OTLogger.c(FRAGMENT_TAG, 3, "Reordering buttons as per admin configuration")
                    // Clearing first is required because addView throws IllegalStateException for
                    // a child that still has a parent, and every button is already in this
                    // container.
                    buttonContainer.removeAllViews()
                    // Keys are order + 1 so key 0 stays free for binding.a.u, which sorts first.
                    // Two buttons with the same order share a key and keep the order they were
                    // added in, so both are placed in the container.
                    val orderedButtons = ArrayList<Pair<Int, View>>()
                    orderedButtons.add(0 to fragment.binding.a.u)
                    orderedButtons.add(acceptOrder + 1 to fragment.binding.a.k)
                    orderedButtons.add(rejectOrder + 1 to fragment.binding.a.l)
                    // The preferences slot holds the link view r only when k.m parses as "true",
                    // ignoring case; null or any other text picks button s. Only one of the two is
                    // put back in the reordered container.
                    val preferencesView: View = if (java.lang.Boolean.parseBoolean(bannerProperties.k.m)) {
                        fragment.binding.a.r
                    } else {
                        fragment.binding.a.s
                    }
                    orderedButtons.add(preferencesOrder + 1 to preferencesView)
                    // A stable sort orders keys ascending. Example: accept 2, reject 1, preferences 3
                    // give keys 3, 2, 4, so the order is u, reject, accept, preferences.
                    for ((_, button) in orderedButtons.sortedBy { it.first }) {
                        buttonContainer.addView(button)
                    }
                } catch (e: Exception) {
                    // The fallback puts all five views back, both preference views included, in a
                    // fixed order; the visibility rules further down then decide which of them are
                    // shown.
                    OTLogger.g(FRAGMENT_TAG, "Reordering buttons failed, falling back to default: $e")
                    val defaultContainer = fragment.binding.a.m
                    defaultContainer.removeAllViews()
                    defaultContainer.addView(fragment.binding.a.u)
                    defaultContainer.addView(fragment.binding.a.k)
                    defaultContainer.addView(fragment.binding.a.l)
                    defaultContainer.addView(fragment.binding.a.s)
                    defaultContainer.addView(fragment.binding.a.r)
                }
            }

            val acceptButton = buttonsBinding.k
            val acceptProperty = bannerProperties.i
            val showPreferencesAsLink = bannerData.e
            val showPreferences = bannerData.n
            val preferencesText = bannerData.a
            acceptButton.text = bannerData.b
            // Accept shows only when bannerData.m is true and the text is non-empty. Example: m
            // true with text "" gives GONE, as does m false with any text.
            acceptButton.visibility = if (bannerData.m && !bannerData.b.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The color from t.i wins only when it is non-empty. Example: t.i.b is "" so the color
            // falls back to the model's i field; a null t or t.i takes the same fallback.
            val acceptBackgroundColor =
                (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.t?.i?.b?.takeIf { it.isNotEmpty() }
                    ?: (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.i
            val acceptTextColor =
                (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.t?.i?.c?.takeIf { it.isNotEmpty() }
                    ?: (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.j
            // The button, its property, the two resolved colors, acceptProperty.d and the
            // configuration all go to b.x, which does the styling for all three buttons in this
            // method.
            com.lansano.otpublishers.headless.Internal.Helper.b.x(
                acceptButton,
                acceptProperty,
                acceptBackgroundColor,
                acceptTextColor,
                acceptProperty.d,
                fragment.otConfiguration
            )

            val rejectButton = buttonsBinding.l
            val rejectProperty = bannerProperties.j
            // Reject visibility depends only on bannerData.c; unlike accept, an empty reject text
            // does not hide the button.
            rejectButton.visibility = if (bannerData.c) View.VISIBLE else View.GONE
            rejectButton.text = bannerData.d
            // Reject falls back to the same i and j model colors as accept, so both share one
            // default palette when their own colors are empty.
            val rejectBackgroundColor =
                (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.t?.j?.b?.takeIf { it.isNotEmpty() }
                    ?: (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.i
            val rejectTextColor =
                (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.t?.j?.c?.takeIf { it.isNotEmpty() }
                    ?: (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.j
            com.lansano.otpublishers.headless.Internal.Helper.b.x(
                rejectButton,
                rejectProperty,
                rejectBackgroundColor,
                rejectTextColor,
                rejectProperty.d,
                fragment.otConfiguration
            )

            val preferencesBinding = fragment.binding.a
            val preferencesProperty = bannerProperties.k
            val preferencesButton = preferencesBinding.s
            preferencesButton.text = preferencesText
            // The button and the link below use opposite tests on showPreferencesAsLink, so at
            // most one is visible. Example: showPreferences true and asLink false shows the
            // button; both true shows the link; showPreferences false hides both.
            preferencesButton.visibility = if (showPreferences && !showPreferencesAsLink) View.VISIBLE else View.GONE
            // The preferences fallback uses the model's f and g fields for background and border,
            // not the i and j used by accept and reject.
            val preferencesBackgroundColor =
                (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.t?.k?.b?.takeIf { it.isNotEmpty() }
                    ?: (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.f
            // Text color comes from viewModel.d() with no per-button override, and the link below
            // uses the same call.
            val preferencesTextColor = viewModel.d()
            val preferencesBorderColor =
                (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.t?.k?.d?.takeIf { it.isNotEmpty() }
                    ?: (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.g
            com.lansano.otpublishers.headless.Internal.Helper.b.x(
                preferencesButton,
                preferencesProperty,
                preferencesBackgroundColor,
                preferencesTextColor,
                preferencesBorderColor,
                fragment.otConfiguration
            )
            // The same delegate, built from bannerProperties.w, is set on both the preferences
            // button and the link.
            ViewAccessibility.setDelegate(
                preferencesButton,
                com.lansano.otpublishers.headless.cmp.ui.extensions.d(bannerProperties.w, 0)
            )

            val preferencesLink = preferencesBinding.r
            preferencesLink.text = preferencesText
            preferencesLink.visibility = if (showPreferences && showPreferencesAsLink) View.VISIBLE else View.GONE
            val linkTextColor = viewModel.d()
            val linkFont = preferencesProperty.a
            com.lansano.otpublishers.headless.Internal.Helper.b.E(preferencesLink, linkFont, fragment.otConfiguration)
            // The size applies only when the font's c value is non-empty and parses as a float.
            // Example: "14" sets a 14sp text size; "" or "large" leaves the size from the layout.
            linkFont.c?.takeIf { it.isNotEmpty() }?.toFloatOrNull()?.let { preferencesLink.textSize = it }
            if (!linkTextColor.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, and
                // nothing in this method catches it.
                preferencesLink.setTextColor(Color.parseColor(linkTextColor))
            }
            com.lansano.otpublishers.headless.Internal.Helper.b.C(preferencesLink, themeOverrides)
            // The spoken label is built by i.k from the visible preferences text and
            // bannerProperties.y, so it follows any change to that text.
            preferencesLink.contentDescription =
                com.lansano.otpublishers.headless.Internal.Helper.i.k(preferencesText, bannerProperties.y)
            ViewAccessibility.setDelegate(
                preferencesLink,
                com.lansano.otpublishers.headless.cmp.ui.extensions.d(bannerProperties.w, 0)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this fragment instance, with its fields such as deferredRender and
        // the child fragments, across activity recreation.
        retainInstance = true
        // Called after super.onCreate with the fragment, its context and the "OT_BANNER" key.
        com.lansano.otpublishers.headless.Internal.Helper.i.q(this, context, "OT_BANNER")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener is attached to the dialog created by the superclass before that dialog
            // is returned.
            setOnShowListener(com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.a(this@BannerFragment, 3))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is detached; the ot_banner_content layout is
        // inflated through i.d with this context.
        val dialogContext = requireContext()
        return com.lansano.otpublishers.headless.Internal.Helper.i.d(
            dialogContext,
            inflater,
            container,
            R.layout.ot_banner_content
        )
    }

    /**
     * All parsing and publishing is gated by i.V, while the child fragments and the accessibility
     * announcement are set up on every call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bannerViewModel = viewModel
        // When i.V returns false, nothing is published or observed, but the preference center and
        // vendor list are still built below.
        if (com.lansano.otpublishers.headless.Internal.Helper.i.V(context, "OT_BANNERinitializeViewModel")) {
            com.lansano.otpublishers.headless.Internal.Helper.i.Q(FRAGMENT_TAG, context, getView())
            val themeMode = com.lansano.otpublishers.headless.Internal.Helper.i.a(requireContext(), otConfiguration)
            val legacyBannerData = bannerViewModel.c.legacyBannerData
            // dismiss only starts closing the dialog; the method carries on and still registers
            // the observer and builds the child fragments.
            if (legacyBannerData == null) {
                dismiss()
            } else {
                // getString may return null even with a default, so null is turned into an empty
                // value before the a.h test below.
                var bannerPosition = bannerViewModel.d.getString("OTT_BANNER_POSITION", "")
                if (bannerPosition == null) {
                    bannerPosition = ""
                }
                val bannerText = BannerTextData()
                // Each text field is copied only when its key is present, so a missing key keeps
                // the default from BannerTextData.
                if (legacyBannerData.has("BannerTitle")) {
                    bannerText.bannerTitle = legacyBannerData.getString("BannerTitle")
                }
                if (legacyBannerData.has("AlertNoticeText")) {
                    bannerText.alertNoticeText = legacyBannerData.getString("AlertNoticeText")
                }
                if (legacyBannerData.has("BannerAdditionalDescription")) {
                    bannerText.additionalDescription = legacyBannerData.getString("BannerAdditionalDescription")
                }
                if (legacyBannerData.has("OptanonLogo")) {
                    bannerText.logoUrl = legacyBannerData.getString("OptanonLogo")
                }
                // The position is stored only when a.h does not match it, so an empty stored value
                // leaves the default in place.
                if (!com.lansano.otpublishers.headless.Internal.a.h(bannerPosition)) {
                    bannerText.bannerPosition = bannerPosition
                }
                val application = bannerViewModel.b_3
                // Both parsers read from the view model's application; the default theme parser
                // also takes the theme mode worked out from otConfiguration.
                val uiConfigParser = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c(application, 0)
                val defaultThemeParser = com.lansano.otpublishers.headless.cmp.d(themeMode, application, 0)
                val uiConfig = uiConfigParser.b()
                // A missing UI configuration or a missing "bannerTheme" key leaves
                // bannerProperties null, which picks the defaults-only path below.
                val bannerTheme = if (uiConfig != null && uiConfig.has("bannerTheme")) {
                    uiConfig.getJSONObject("bannerTheme")
                } else {
                    null
                }

                // Banner properties from the UI configuration JSON
                var bannerProperties: com.lansano.otpublishers.headless.cmp.ui.uiproperty.i? = null
                // Only keys present in the theme are written, so any missing section keeps the
                // value from the new instance's constructor.
                if (bannerTheme != null) {
                    bannerProperties = com.lansano.otpublishers.headless.cmp.ui.uiproperty.i()
                    if (bannerTheme.has("backgroundColor")) {
                        bannerProperties.a = bannerTheme.getString("backgroundColor")
                    }
                    if (bannerTheme.has("summary")) {
                        val summary = bannerTheme.getJSONObject("summary")
                        if (summary.has("title")) {
                            val title = summary.getJSONObject("title")
                            // One title JSON fills both c and d, and one description JSON fills e,
                            // f and g, each through a separate c.h call.
                            bannerProperties.c = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(title)
                            bannerProperties.d = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(title)
                        }
                        if (summary.has("description")) {
                            val description = summary.getJSONObject("description")
                            bannerProperties.e = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(description)
                            bannerProperties.f = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(description)
                            bannerProperties.g = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.h(description)
                        }
                    }
                    if (bannerTheme.has("buttons")) {
                        val buttons = bannerTheme.getJSONObject("buttons")
                        // A color entry replaces h with a new property holding only that color; a
                        // "closeButton" entry then styles whatever h holds, the new one or the
                        // constructor's.
                        if (buttons.has("closeButtonColor")) {
                            val closeButtonColor = buttons.getString("closeButtonColor")
                            val closeButtonProperty = com.lansano.otpublishers.headless.cmp.ui.uiproperty.e()
                            closeButtonProperty.e = closeButtonColor
                            bannerProperties.h = closeButtonProperty
                        }
                        if (buttons.has("closeButton")) {
                            val closeButtonJson = buttons.getJSONObject("closeButton")
                            val closeButtonProperty = bannerProperties.h
                            val closeButtonStyle = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(closeButtonJson)
                            // The parsed style is attached only when a.h does not match its b
                            // value; in that case h is set to "true" on the style first.
                            if (!com.lansano.otpublishers.headless.Internal.a.h(closeButtonStyle.b)) {
                                closeButtonStyle.h = "true"
                                closeButtonProperty.i = closeButtonStyle
                                bannerProperties.h = closeButtonProperty
                            }
                        }
                        // Each button entry replaces the whole property parsed by c.a, so
                        // renderButtons reads the order from these objects.
                        if (buttons.has("acceptAll")) {
                            bannerProperties.i = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("acceptAll"))
                        }
                        if (buttons.has("rejectAll")) {
                            bannerProperties.j = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("rejectAll"))
                        }
                        if (buttons.has("showPreferences")) {
                            bannerProperties.k = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.a(buttons.getJSONObject("showPreferences"))
                        }
                    }
                    if (bannerTheme.has("links")) {
                        val links = bannerTheme.getJSONObject("links")
                        // Both link entries go through c.f and replace l and m completely.
                        if (links.has("policyLink")) {
                            bannerProperties.l = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.f(links.getJSONObject("policyLink"))
                        }
                        if (links.has("vendorList")) {
                            bannerProperties.m = com.lansano.otpublishers.headless.cmp.ui.uiproperty.c.f(links.getJSONObject("vendorList"))
                        }
                    }
                }

                // Defaults come from the theme parser built with the theme mode, and may be null.
                val defaultProperties = defaultThemeParser.k(true)
                val themeOverrides = uiConfigParser.c()
                // Three outcomes: no theme and no link color gives the defaults; no theme with a
                // link color gives defaults whose two links take that color; a theme with non-null
                // defaults gets each missing piece filled from the defaults.
                if (bannerProperties == null) {
                    // A link color applies only when overrides exist and a.h does not match
                    // linkColor; null defaults leave bannerProperties null here.
                    if (themeOverrides != null && !com.lansano.otpublishers.headless.Internal.a.h(themeOverrides.linkColor)) {
                        val linkColor = themeOverrides.linkColor
                        if (defaultProperties == null) {
                            bannerProperties = null
                        } else {
                            val policyLink = defaultProperties.l
                            val policyLinkText = policyLink.b as UiTextProperty
                            policyLinkText.color = linkColor
                            policyLink.b = policyLinkText
                            defaultProperties.l = policyLink
                            val vendorListLink = defaultProperties.m
                            val vendorListText = vendorListLink.b as UiTextProperty
                            vendorListText.color = linkColor
                            vendorListLink.b = vendorListText
                            defaultProperties.m = vendorListLink
                            bannerProperties = defaultProperties
                        }
                    } else {
                        bannerProperties = defaultProperties
                    }
                } else if (defaultProperties != null) {
                    // Fill the configured properties with the defaults
                    var mergedBackground = bannerProperties.a
                    val defaultBackground = defaultProperties.a
                    // The configured background wins unless a.h matches it. Example: configured ""
                    // with default "#FFFFFF" stores "#FFFFFF"; if both match a.h, a stays
                    // unchanged.
                    if (com.lansano.otpublishers.headless.Internal.a.h(mergedBackground)) {
                        mergedBackground = defaultBackground
                    }
                    if (mergedBackground != null && !com.lansano.otpublishers.headless.Internal.a.h(mergedBackground)) {
                        bannerProperties.a = mergedBackground
                    }
                    val titleProperty = bannerProperties.c
                    // f0 updates the configured property in place from the default, and the result
                    // is then stored back into the same slot.
                    com.lansano.otpublishers.headless.Internal.Helper.i.f0(titleProperty, defaultProperties.c)
                    bannerProperties.c = titleProperty
                    val descriptionProperty = bannerProperties.e
                    com.lansano.otpublishers.headless.Internal.Helper.i.f0(descriptionProperty, defaultProperties.e)
                    bannerProperties.e = descriptionProperty
                    val descriptionTertiaryProperty = bannerProperties.g
                    com.lansano.otpublishers.headless.Internal.Helper.i.f0(descriptionTertiaryProperty, defaultProperties.g)
                    bannerProperties.g = descriptionTertiaryProperty
                    val titleSecondaryProperty = bannerProperties.d
                    com.lansano.otpublishers.headless.Internal.Helper.i.f0(titleSecondaryProperty, defaultProperties.d)
                    bannerProperties.d = titleSecondaryProperty
                    val descriptionSecondaryProperty = bannerProperties.f
                    com.lansano.otpublishers.headless.Internal.Helper.i.f0(descriptionSecondaryProperty, defaultProperties.f)
                    bannerProperties.f = descriptionSecondaryProperty

                    // i.i merges the two policy links with the overrides; after that, a default
                    // text, show flag or URL that a.h does not match replaces the merged one.
                    val policyLink = com.lansano.otpublishers.headless.Internal.Helper.i.i(
                        bannerProperties.l,
                        defaultProperties.l,
                        themeOverrides
                    )
                    val defaultPolicyLink = defaultProperties.l
                    val defaultPolicyText = (defaultPolicyLink.b as UiTextProperty).text as String?
                    val defaultPolicyShow = defaultPolicyLink.d as String?
                    val defaultPolicyUrl = defaultPolicyLink.c as String?
                    if (!com.lansano.otpublishers.headless.Internal.a.h(defaultPolicyText)) {
                        (policyLink.b as UiTextProperty).text = defaultPolicyText
                    }
                    // The show value is written both to the link and to its text property, so the
                    // two stay equal.
                    if (!com.lansano.otpublishers.headless.Internal.a.h(defaultPolicyShow)) {
                        policyLink.d = defaultPolicyShow
                        (policyLink.b as UiTextProperty).show = defaultPolicyShow
                    }
                    if (!com.lansano.otpublishers.headless.Internal.a.h(defaultPolicyUrl)) {
                        policyLink.c = defaultPolicyUrl
                    }
                    // e always comes from the default link's a(), whatever was configured.
                    policyLink.e = defaultProperties.l.a()
                    bannerProperties.l = policyLink

                    val vendorListLink = com.lansano.otpublishers.headless.Internal.Helper.i.i(
                        bannerProperties.m,
                        defaultProperties.m,
                        themeOverrides
                    )
                    // For the vendor list only the default text is forced onto the merged link;
                    // its show flag and URL stay as i.i merged them.
                    if (!com.lansano.otpublishers.headless.Internal.a.h((defaultProperties.m.b as UiTextProperty).text as String?)) {
                        (vendorListLink.b as UiTextProperty).text = (defaultProperties.m.b as UiTextProperty).text as String?
                    }
                    bannerProperties.m = vendorListLink

                    val acceptProperty = bannerProperties.i
                    // d0 fills each button property in place from its default, so the order values
                    // renderButtons reads may come from the defaults.
                    com.lansano.otpublishers.headless.Internal.Helper.i.d0(acceptProperty, defaultProperties.i)
                    bannerProperties.i = acceptProperty
                    val rejectProperty = bannerProperties.j
                    com.lansano.otpublishers.headless.Internal.Helper.i.d0(rejectProperty, defaultProperties.j)
                    bannerProperties.j = rejectProperty
                    val preferencesProperty = bannerProperties.k
                    com.lansano.otpublishers.headless.Internal.Helper.i.d0(preferencesProperty, defaultProperties.k)
                    // The preferences color d uses the same rule as the background: configured
                    // unless a.h matches it, else the default, and written only if the result
                    // passes.
                    var preferencesColor = bannerProperties.k.d
                    val defaultPreferencesColor = defaultProperties.k.d
                    if (com.lansano.otpublishers.headless.Internal.a.h(preferencesColor)) {
                        preferencesColor = defaultPreferencesColor
                    }
                    if (preferencesColor != null && !com.lansano.otpublishers.headless.Internal.a.h(preferencesColor)) {
                        preferencesProperty.d = preferencesColor
                    }
                    bannerProperties.k = preferencesProperty

                    val closeButtonProperty = bannerProperties.h
                    // N and O fill the close button and logo properties in place from the
                    // defaults.
                    com.lansano.otpublishers.headless.Internal.Helper.i.N(closeButtonProperty, defaultProperties.h)
                    bannerProperties.h = closeButtonProperty
                    val logoProperty = bannerProperties.n
                    com.lansano.otpublishers.headless.Internal.Helper.i.O(logoProperty, defaultProperties.n)
                    bannerProperties.n = logoProperty

                    // Height b follows the configured-or-default rule; adjustBottomSheetHeight
                    // later reads it as t.b through the published model.
                    var bannerHeight = bannerProperties.b
                    val defaultBannerHeight = defaultProperties.b
                    if (com.lansano.otpublishers.headless.Internal.a.h(bannerHeight)) {
                        bannerHeight = defaultBannerHeight
                    }
                    if (bannerHeight != null && !com.lansano.otpublishers.headless.Internal.a.h(bannerHeight)) {
                        bannerProperties.b = bannerHeight
                    }
                    // These five fields always take the default values, even when the theme set
                    // them.
                    bannerProperties.p = defaultProperties.p
                    bannerProperties.w = defaultProperties.w
                    bannerProperties.v = defaultProperties.v
                    bannerProperties.x = defaultProperties.x
                    bannerProperties.y = defaultProperties.y
                }

                // i.s applies the banner texts to the properties in both branches; a freshly built
                // instance also gets o set to false.
                if (bannerProperties != null) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.s(bannerText, bannerProperties)
                } else {
                    bannerProperties = com.lansano.otpublishers.headless.cmp.ui.uiproperty.i()
                    com.lansano.otpublishers.headless.Internal.Helper.i.s(bannerText, bannerProperties)
                    bannerProperties.o = false
                }

                // The overrides are read again so the published model carries them, whichever
                // branch set bannerProperties.
                val dataThemeOverrides = uiConfigParser.c()
                val titleProperty = bannerProperties.c
                // The title shows only when its show value equals "true" ignoring case and its
                // text is non-empty. Example: "TRUE" with "Cookies" gives VISIBLE; "true" with ""
                // gives GONE.
                if (true.toString().equals(titleProperty.show as String?, ignoreCase = true) &&
                    !(bannerProperties.c.text as String?).isNullOrEmpty()
                ) {
                    bannerProperties.c.visibility = View.VISIBLE
                } else {
                    bannerProperties.c.visibility = View.GONE
                }
                val vendorListText = bannerProperties.m.b as UiTextProperty
                // Policy link text and URL fall back to the legacy JSON only when empty; optString
                // does not throw when the key is missing.
                val policyLinkText = (bannerProperties.l.b as UiTextProperty).text as String?
                if (policyLinkText.isNullOrEmpty()) {
                    (bannerProperties.l.b as UiTextProperty).text = legacyBannerData.optString("BannerLinkText")
                }
                val policyUrl = bannerProperties.l.c as String?
                if (policyUrl.isNullOrEmpty()) {
                    bannerProperties.l.c = legacyBannerData.optString("BannerLink")
                }
                bannerProperties.m.b = vendorListText
                // Close button text and logo label are always taken from the legacy JSON,
                // replacing any configured values.
                bannerProperties.h.b = legacyBannerData.optString("BannerCloseButtonText")
                bannerProperties.n.e = legacyBannerData.optString("BannerLogoAriaLabel")

                val bannerLiveData = bannerViewModel.e
                // JSONObject getters throw on a missing key or the wrong type, so each read is
                // wrapped and falls back to "", null or false, matching what the model field
                // expects.
                val moreInfoText = (try {
                    legacyBannerData.getString("AlertMoreInfoText")
                } catch (e: Exception) {
                    ""
                }) ?: ""
                val allowCookiesText: String? = try {
                    legacyBannerData.getString("AlertAllowCookiesText")
                } catch (e: Exception) {
                    null
                }
                val showRejectAll = try {
                    legacyBannerData.getBoolean("BannerShowRejectAllButton")
                } catch (e: Exception) {
                    false
                }
                val rejectAllText = (try {
                    legacyBannerData.getString("BannerRejectAllButtonText")
                } catch (e: Exception) {
                    ""
                }) ?: ""
                val settingsAsLink = try {
                    legacyBannerData.getBoolean("BannerSettingsButtonDisplayLink")
                } catch (e: Exception) {
                    false
                }
                val settingsButtonColor: String? = try {
                    legacyBannerData.getString("BannerMPButtonColor")
                } catch (e: Exception) {
                    null
                }
                val settingsButtonTextColor: String? = try {
                    legacyBannerData.getString("BannerMPButtonTextColor")
                } catch (e: Exception) {
                    null
                }
                val textColor: String? = try {
                    legacyBannerData.getString("TextColor")
                } catch (e: Exception) {
                    null
                }
                val buttonColor: String? = try {
                    legacyBannerData.getString("ButtonColor")
                } catch (e: Exception) {
                    null
                }
                val buttonTextColor: String? = try {
                    legacyBannerData.getString("ButtonTextColor")
                } catch (e: Exception) {
                    null
                }
                val backgroundColor: String? = try {
                    legacyBannerData.getString("BackgroundColor")
                } catch (e: Exception) {
                    null
                }
                val linksTextColor: String? = try {
                    legacyBannerData.getString("BannerLinksTextColor")
                } catch (e: Exception) {
                    null
                }
                val showAcceptButton = try {
                    legacyBannerData.getBoolean("ShowBannerAcceptButton")
                } catch (e: Exception) {
                    false
                }
                val showCookieSettings = try {
                    legacyBannerData.getBoolean("ShowBannerCookieSettings")
                } catch (e: Exception) {
                    false
                }
                val additionalDescPlacement = (try {
                    legacyBannerData.getString("BannerAdditionalDescPlacement")
                } catch (e: Exception) {
                    ""
                }) ?: ""
                val isIabEnabled = try {
                    legacyBannerData.getBoolean("IsIabEnabled")
                } catch (e: Exception) {
                    false
                }
                val iabType: String? = try {
                    legacyBannerData.getString("IabType")
                } catch (e: Exception) {
                    null
                }
                val dpdTitle = (try {
                    legacyBannerData.getString("BannerDPDTitle")
                } catch (e: Exception) {
                    ""
                }) ?: ""
                val dpdDescription = (try {
                    legacyBannerData.getString("BannerDPDDescription")
                } catch (e: Exception) {
                    ""
                }) ?: ""
                // The constructor takes its arguments by position, so adding or moving a legacy
                // field means changing this list in the same order as the model.
                bannerLiveData.publish(
                    com.lansano.otpublishers.headless.cmp.ui.datamodels.a(
                        moreInfoText,
                        allowCookiesText,
                        showRejectAll,
                        rejectAllText,
                        settingsAsLink,
                        settingsButtonColor,
                        settingsButtonTextColor,
                        textColor,
                        buttonColor,
                        buttonTextColor,
                        backgroundColor,
                        linksTextColor,
                        showAcceptButton,
                        showCookieSettings,
                        additionalDescPlacement,
                        isIabEnabled,
                        iabType,
                        dpdTitle,
                        dpdDescription,
                        bannerProperties,
                        dataThemeOverrides
                    )
                )
            }
            // The observer is registered with viewLifecycleOwner, so it stops when the view is
            // destroyed; the callback wraps this fragment with code 6.
            bannerViewModel.f.observe(
                viewLifecycleOwner,
                com.lansano.otpublishers.headless.cmp.api.m(FragmentCallback(this, 6), 1)
            )
        }

        // The same setup is repeated in a(2); both give the preference center the listener,
        // configuration, this fragment and viewModel.c.
        val preferenceCenter = w()
        val preferenceCenterArguments = Bundle()
        preferenceCenterArguments.putString("FRAGMENT_TAG", "OT_PC")
        preferenceCenter.arguments = preferenceCenterArguments
        preferenceCenter.B = eventListener
        preferenceCenter.C = otConfiguration
        preferenceCenter.A = this
        preferenceCenter.x = viewModel.c
        cmpPreferenceCenterFragment = preferenceCenter

        // i.h builds the vendor list from the listener and configuration, and it is then given
        // this fragment and viewModel.c, as in a(3).
        val vendorList = com.lansano.otpublishers.headless.Internal.Helper.i.h(eventListener, otConfiguration)
        vendorList.f_2 = this
        vendorList.g = viewModel.c
        vendorsListFragment = vendorList

        val context = context
        if (context != null) {
            // The announcement is made only when accessibility and touch exploration are both on,
            // and only if the t.x text of the model read from viewModel.f is non-empty.
            val manager = context.getSystemService("accessibility") as? AccessibilityManager
            if (manager != null && manager.isEnabled && manager.isTouchExplorationEnabled) {
                val announcement = (com.lansano.otpublishers.headless.Internal.Helper.b.c(viewModel.f)
                        as com.lansano.otpublishers.headless.cmp.ui.datamodels.a).t.x
                if (!announcement.isNullOrEmpty()) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.Z(
                        context,
                        (com.lansano.otpublishers.headless.Internal.Helper.b.c(viewModel.f)
                                as com.lansano.otpublishers.headless.cmp.ui.datamodels.a).t.x
                    )
                }
            }
        }
    }

    /**
     * Each handled case sets deferredRender to 1 and hides binding.b before acting; values that
     * map to no case leave the fragment unchanged.
     */
    override fun onResume() {
        super.onResume()
        // Process a render that was deferred until the fragment was resumed
        when (DeferredRenderState.ordinalOf(deferredRender)) {
            // Replays a preference center render through showPC, which checks isAdded before
            // showing.
            1 -> {
                OTLogger.c("OTCMP", 3, "OTBannerFragment: Processing deferred PC render")
                deferredRender = 1
                binding.b.isVisible = false
                showPC()
            }

            // Replays a vendor list render through showVendorList, whose data and isAdded checks
            // still apply.
            2 -> {
                OTLogger.c("OTCMP", 3, "OTBannerFragment: Processing deferred vendor list render")
                deferredRender = 1
                binding.b.isVisible = false
                showVendorList()
            }

            // Replays the error dialog through b.t, and only while a context is attached.
            3 -> {
                OTLogger.c("OTCMP", 3, "OTBannerFragment: Processing deferred error dialog")
                deferredRender = 1
                binding.b.isVisible = false
                val context = context
                if (context != null) {
                    com.lansano.otpublishers.headless.Internal.Helper.b.t(context, null)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener here means events sent after the view is gone reach no listener.
        eventListener = null
    }

    /**
     * Creates the dialog at most once per null state, then always resizes for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        OTLogger.c(FRAGMENT_TAG, 3, "onConfigurationChanged:")

        // Without an activity the dialog stays null and the resize below does nothing.
        if (bottomSheetDialog == null) {
            val activity = activity
            if (activity != null) {
                OTLogger.c(FRAGMENT_TAG, 3, "onConfigurationChanged: null instance found, recreating bottomSheetDialog")
                val preferences = activity.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                    0
                )
                // The theme key is read from the SDK's app-configuration preferences in private
                // mode (0), with "NO_SDK_THEME_OVERRIDE" as the default.
                val sdkThemeOverride = preferences.getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")

                val currentTheme = if (!com.lansano.otpublishers.headless.Internal.a.h(sdkThemeOverride)) {
                    sdkThemeOverride
                } else {
                    "NO_SDK_THEME_OVERRIDE"
                }

                // Only the exact value "OT_SDK_UI_THEME" selects OTSDKTheme; any other value
                // builds the dialog with its default theme.
                bottomSheetDialog = if (currentTheme == "OT_SDK_UI_THEME") {
                    OTBottomSheetDialog(activity, R.style.OTSDKTheme)
                } else {
                    OTBottomSheetDialog(activity)
                }
            }
        }
        // Runs even when no dialog exists; adjustBottomSheetHeight then finds no sheet and
        // returns.
        adjustBottomSheetHeight(newConfig.orientation)
    }

    /**
     * Action 1 dismisses, 2 and 3 rebuild the preference center or vendor list with current
     * fields, and other values are ignored.
     */
    override fun a(action: Int) {
        when (action) {
            1 -> dismiss()

            2 -> {
                val preferenceCenter = w()
                val preferenceCenterArguments = Bundle()
                preferenceCenterArguments.putString("FRAGMENT_TAG", "OT_PC")
                preferenceCenter.arguments = preferenceCenterArguments
                preferenceCenter.B = eventListener
                preferenceCenter.C = otConfiguration
                preferenceCenter.A = this
                preferenceCenter.x = viewModel.c
                cmpPreferenceCenterFragment = preferenceCenter
            }

            3 -> {
                val vendorList = com.lansano.otpublishers.headless.Internal.Helper.i.h(eventListener, otConfiguration)
                vendorList.g = viewModel.c
                vendorList.f_2 = this
                vendorsListFragment = vendorList
            }
        }
    }

    fun dismissWithResult(interactionType: String?, saveConsent: Boolean) {
        // Consent is saved through viewModel.c only when saveConsent is true; the two events and
        // the dismiss happen in every case.
        if (saveConsent) {
            viewModel.c.saveConsent(interactionType)
        }
        // Two events go out in this order, the second carrying interactionType, and both are sent
        // before the dialog is dismissed.
        val bannerClosedEvent = UiEvent(2, 1)
        com.lansano.otpublishers.headless.Internal.Helper.i.t(bannerClosedEvent, eventListener)
        val interactionEvent = UiEvent(17, 1)
        interactionEvent.interactionType = interactionType
        com.lansano.otpublishers.headless.Internal.Helper.i.t(interactionEvent, eventListener)
        this@BannerFragment.dismiss()
    }

    // Sizes the bottom sheet from the configured banner height, except in landscape
    fun adjustBottomSheetHeight(orientation: Int) {
        // Returns without change if there is no dialog or its Material bottom sheet view is
        // missing.
        val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            // fullHeight comes from i.b and is used both as the landscape height and as the value
            // passed to H.
            val fullHeight = com.lansano.otpublishers.headless.Internal.Helper.i.b(context, true)
            layoutParams.height = fullHeight
            val bannerHeight =
                (viewModel.e.peek() as com.lansano.otpublishers.headless.cmp.ui.datamodels.a?)?.t?.b
            // Any unknown or empty height value keeps the full 1.0 multiplier.
            var bannerMultiplier = 1.0
            if (!bannerHeight.isNullOrEmpty()) {
                when (bannerHeight) {
                    "one_half" -> bannerMultiplier = 0.5
                    "one_third" -> bannerMultiplier = 0.33
                    "two_third" -> bannerMultiplier = 0.66
                }
            }
            // In portrait the height is scaled and truncated. Example: fullHeight 2000 with
            // "one_third" gives 660; in landscape it stays 2000.
            if (Configuration.ORIENTATION_LANDSCAPE != orientation) {
                layoutParams.height = (fullHeight * bannerMultiplier).toInt()
            }
            bottomSheet.layoutParams = layoutParams

            // H always gets the unscaled fullHeight, not the scaled layout height.
            bottomSheetBehavior?.H(fullHeight)
        }
    }

    fun showPreferenceCenterWithData() {
        // binding.b stays visible while data loads; showPC and the onResume cases hide it again.
        binding.b.isVisible = true
        val application = viewModel.b_3
        // When b.g0 is true the data is fetched first and showPC runs through the l callback;
        // otherwise showPC runs now.
        if (com.lansano.otpublishers.headless.Internal.Helper.b.g0(application)) {
            OTLogger.c("OTCMP", 3, "renderCMPPCFragment: PC Data fetch triggered")
            val context = context
            // With no context, nothing is fetched or shown and binding.b stays visible, but the
            // display event below is still sent.
            if (context != null) {
                val pcRenderCallback = l(this, "PC render", context, 2, ::showPC)
                val dataFetcher = com.lansano.otpublishers.headless.Internal.Helper.c(context, 5)
                dataFetcher.g(
                    context,
                    viewLifecycleOwner,
                    com.lansano.otpublishers.headless.cmp.api.f(
                        dataFetcher,
                        com.lansano.otpublishers.headless.Internal.Helper.b.b,
                        viewModel.c,
                        pcRenderCallback,
                        1
                    )
                )
            }
        } else {
            showPC()
        }

        // The display event is sent right away, before any fetch started above has finished.
        val displayReason = OTUIDisplayReason(
            210,
            OTUIDisplayReason.getResponseMessage(210)
        )
        val displayEvent = UiEvent(5, 1)
        displayEvent.displayReason = displayReason
        com.lansano.otpublishers.headless.Internal.Helper.i.t(displayEvent, eventListener)
    }

    fun showVendorList() {
        // Shows when either the "iab" or "general" vendor data fails b.W and the fragment is not
        // yet added, so a second call while it is showing does nothing.
        if ((!com.lansano.otpublishers.headless.Internal.Helper.b.W(viewModel.c.getVendorListData("iab")) ||
                    !com.lansano.otpublishers.headless.Internal.Helper.b.W(viewModel.c.getVendorListData("general"))) &&
            vendorsListFragment.isAdded.not()
        ) {
            activity?.let {
                // The arguments are replaced on each show, always with IS_FILTERED_VENDOR_LIST
                // false.
                vendorsListFragment.arguments = BundleUtils.bundleOf("IS_FILTERED_VENDOR_LIST" to false)
                binding.b.isVisible = false
                // The transaction uses the activity's fragment manager, so the vendor list is
                // added there rather than as a child of this dialog.
                val transaction = androidx.fragment.app.a(requireActivity().supportFragmentManager)
                transaction.l(vendorsListFragment)
                vendorsListFragment.show(transaction, "OT_VENDOR_LIST")
                // The event is sent only when the vendor list was actually shown.
                com.lansano.otpublishers.headless.Internal.Helper.i.t(UiEvent(12, 1), eventListener)
            }
        }
    }

    fun showPC() {
        // The isAdded check stops a second show while the preference center is already added;
        // without an activity nothing happens and binding.b keeps its state.
        if (!cmpPreferenceCenterFragment.isAdded) {
            activity?.let {
                binding.b.isVisible = false
                val transaction = androidx.fragment.app.a(requireActivity().supportFragmentManager)
                transaction.l(cmpPreferenceCenterFragment)
                cmpPreferenceCenterFragment.show(
                    transaction,
                    "OT_PC"
                )
            }
        }
    }
}
