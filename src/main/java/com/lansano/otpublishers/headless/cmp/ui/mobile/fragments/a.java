/*
 * Runs one of several callbacks for the fragment held in f, chosen by the case index fixed at
 * construction. Cases 0 and 1 and the default branch pass a string to j0.p with the tag "google",
 * "general" or "iab". Cases 3, 4 and 5 push a list into the k, l or m adapter, and case 6 sets the
 * all-consent toggle. Case 2 takes an m data model and builds the whole screen: footer, search
 * bar, toggle, buttons, title, info text, tabs with their adapters, and tab backgrounds. Case 2
 * also creates new instances of this class with indexes 7, 0 and 1 as adapter callbacks, and cases
 * 3 to 5 need the adapter that case 2 assigns.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.evlavo.kontaktkarte.dialer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActionClickListener;
import unnamed.CommonUtils;
import unnamed.DbCallback;
import unnamed.DebugLog;
import unnamed.ItemListAdapter;
import unnamed.LambdaFunction;
import unnamed.LazyValue;
import unnamed.MutableValue;
import unnamed.Schedulers;
import unnamed.TabEntry;
import unnamed.UiTextProperty;
import unnamed.VendorsListLayoutBinding;
import unnamed.ViewStyleUtils;

/**
 * Each instance is a function object whose invoke casts its argument to the type its case expects,
 * so an argument of the wrong type fails with ClassCastException.
 */
public final class a extends LambdaFunction implements DbCallback {
    // Selects which of the fragment callbacks this instance runs.
    public final int e;
    /**
     * Fragment that every case reads its binding, view model, configuration and adapters from, and
     * writes adapters and tab state back into.
     */
    public final j0 f;

    /**
     * Index 7, and any index outside 0 to 6, reaches the default branch of invoke.
     */
    public a(j0 vendorListFragment, int caseIndex) {
        super(1);
        this.e = caseIndex;
        this.f = vendorListFragment;
    }

    /**
     * Each branch that finishes returns Schedulers.INSTANCE. Case 2 instead returns null when the
     * last tab has no parent TabLayout.
     */
    @Override
    public final Object invoke(Object invoke) {
        int caseIndex = this.e;
        Schedulers schedulers = Schedulers.INSTANCE;
        j0 fragment = this.f;
        switch(caseIndex){
            case 0:
                String str = (String) invoke;
                // Calling getClass on the cast string throws NullPointerException for null input,
                // so j0.p never receives null.
                str.getClass();
                j0.p(fragment, str, "google");
                return schedulers;
            case 1:
                String str2 = (String) invoke;
                str2.getClass();
                j0.p(fragment, str2, "general");
                return schedulers;
            case 2:
                com.lansano.otpublishers.headless.cmp.ui.datamodels.m mVar = (com.lansano.otpublishers.headless.cmp.ui.datamodels.m) invoke;
                com.lansano.otpublishers.headless.Internal.Helper.i viewHelper = fragment.e;
                mVar.getClass();
                // z is mVar.y. It decides whether the tab row visibility is set below and whether
                // the selected type is left alone or forced to "general".
                boolean z = mVar.y;
                com.lansano.otpublishers.headless.Internal.Helper.i viewHelper2 = j0.n;
                ImageView imageView = (ImageView) fragment.o().a.filterIcon;
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.a vendorsListUi = mVar.b;
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.k preferenceCenterUi = mVar.w;
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.f uiFontProperty = vendorsListUi.B;
                uiFontProperty.getClass();
                LazyValue viewModel = fragment.b_3;
                // The icon is tinted and s gets true in two cases: the view model's m map is
                // non-empty and e() holds, or its n map is non-empty while k equals "general"
                // ignoring case. For example, an empty m with a non-empty n and k set to "iab"
                // takes the else branch.
                if ((!((Map) com.lansano.otpublishers.headless.Internal.Helper.b.c(((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).m)).isEmpty() && ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).e()) || (!((Map) com.lansano.otpublishers.headless.Internal.Helper.b.c(((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).n)).isEmpty() && "general".equalsIgnoreCase((String) com.lansano.otpublishers.headless.Internal.Helper.b.c(((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).k)))) {
                    Drawable drawable = imageView.getDrawable();
                    drawable.getClass();
                    // Color.parseColor throws IllegalArgumentException if mVar.c is not a
                    // parseable colour string.
                    drawable.setTint(Color.parseColor(mVar.c));
                    fragment.s(true, mVar);
                    String str3 = uiFontProperty.c;
                    if (str3 == null) {
                        str3 = "";
                    }
                    OTLogger.c("VendorsList", 3, "selectedFilterMap = " + ((Map) com.lansano.otpublishers.headless.Internal.Helper.b.c(((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).m)).size());
                    // str is reused as the first half of the icon's content description: the font
                    // property's c in the active case and e otherwise, with null turned into "".
                    str = str3;
                } else {
                    fragment.s(false, mVar);
                    str = uiFontProperty.e;
                    if (str == null) {
                        str = "";
                    }
                }
                String str4 = uiFontProperty.b;
                if (str4 == null) {
                    str4 = "";
                }
                // The two parts are joined by two spaces, so str "A" and str4 "B" give "A  B".
                imageView.setContentDescription(str + "  " + str4);
                String str5 = preferenceCenterUi.w;
                // A null or empty w leaves the icon untouched.
                if (str5 != null && str5.length() != 0) {
                    com.lansano.otpublishers.headless.Internal.Helper.i.C(imageView, preferenceCenterUi.w);
                }
                VendorsListLayoutBinding binding = fragment.o().a;
                RelativeLayout relativeLayout = (RelativeLayout) binding.footerLayout;
                Button button = (Button) binding.confirmButton;
                Context footerContext = fragment.requireContext();
                viewHelper.getClass();
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this styling needs an attached fragment.
                com.lansano.otpublishers.headless.Internal.Helper.i.w(footerContext, relativeLayout);
                OTConfiguration oTConfiguration = fragment.d_3;
                Schedulers configured;
                // With a configuration, isShowConfirmMyChoice shows both the button and the footer
                // (VISIBLE, 0), or hides them. The button then becomes GONE (8), while the footer
                // becomes INVISIBLE (4) and keeps its layout space.
                if (oTConfiguration != null) {
                    boolean isShowConfirmMyChoice = oTConfiguration.isShowConfirmMyChoice();
                    button.setVisibility(isShowConfirmMyChoice ? 0 : 8);
                    relativeLayout.setVisibility(isShowConfirmMyChoice ? 0 : 4);
                    configured = schedulers;
                } else {
                    configured = null;
                }
                // configured stays null only when d_3 is null, so a missing configuration hides
                // the button and footer the same way a false flag does.
                if (configured == null) {
                    button.setVisibility(8);
                    relativeLayout.setVisibility(4);
                }
                // The root, footer, title and info backgrounds all pass this same c() value to b.a
                // with the same first argument, so they share one colour.
                String strC = ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).c();
                ((RelativeLayout) binding.rootLayout).setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-1, strC));
                relativeLayout.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-1, strC));
                binding.divider.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-7829368, mVar.e));
                RecyclerView recyclerView = (RecyclerView) binding.vendorsList;
                fragment.requireContext();
                // Vendor rows are laid out as a vertical, non-reversed list.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                VendorsListLayoutBinding binding2 = fragment.o().a;
                // The tab row visibility is set here only when z is true. It becomes GONE when
                // consentHelper.d is false and the OT_GENERAL_VENDORS_CONFIGURED preference is
                // false or absent (read as false), and VISIBLE otherwise.
                if (z) {
                    com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f viewModelValue = (com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue();
                    com.lansano.otpublishers.headless.Internal.Helper.a consentHelper = viewModelValue.d;
                    Application application = viewModelValue.b_3;
                    application.getClass();
                    boolean googleVendorsEnabled = consentHelper.d(application);
                    boolean generalVendorsConfigured = ((com.lansano.otpublishers.headless.Internal.Helper.a) ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).c.c).a.f().getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false);
                    ((TabLayout) binding2.tabLayout).setVisibility(!googleVendorsEnabled && !generalVendorsConfigured ? 8 : 0);
                }
                VendorsListLayoutBinding binding3 = fragment.o().a;
                SwitchCompat switchCompat = (SwitchCompat) binding3.allConsentToggle;
                // This listener is attached before the toggle is set checked further down, so that
                // setChecked call reaches it whenever it changes the state.
                switchCompat.setOnCheckedChangeListener(new com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.r(5, fragment, mVar));
                // Back, confirm and filter clicks go to g0 with indexes 0, 1 and 2 respectively.
                binding3.backButton.setOnClickListener(new g0(fragment, 0));
                ((Button) binding3.confirmButton).setOnClickListener(new g0(fragment, 1));
                switchCompat.setOnClickListener(new ActionClickListener(24, fragment, binding3));
                ((ImageView) binding3.filterIcon).setOnClickListener(new g0(fragment, 2));
                SearchView searchView = (SearchView) fragment.o().a.searchView;
                // The SearchView is made non-iconified, then expanded, then cleared of focus, so
                // the field shows open without holding input focus.
                searchView.setIconifiedByDefault(false);
                searchView.onActionViewExpanded();
                searchView.clearFocus();
                searchView.setOnQueryTextListener(new d(fragment));
                searchView.setOnCloseListener(new f0(fragment));
                SearchView searchView2 = (SearchView) fragment.o().a.searchView;
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.b searchBarProperty = mVar.n;
                String str6 = searchBarProperty.i;
                // Each search-bar property below is applied only when its string is non-null and
                // non-empty. Otherwise the SearchView keeps its own hint, colours and icons.
                if (str6 != null && str6.length() != 0) {
                    searchView2.setQueryHint(searchBarProperty.i);
                }
                String str7 = searchBarProperty.b;
                if (str7 != null && str7.length() != 0) {
                    ((EditText) searchView2.findViewById(R.id.search_src_text)).setTextColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-7829368, searchBarProperty.b));
                }
                String str8 = searchBarProperty.c;
                if (str8 != null && str8.length() != 0) {
                    ((EditText) searchView2.findViewById(R.id.search_src_text)).setHintTextColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-7829368, searchBarProperty.c));
                }
                View viewFindViewById = searchView2.findViewById(R.id.search_src_text);
                viewFindViewById.getClass();
                View view = (TextView) viewFindViewById;
                // When b.U returns true for this context, text alignment 5
                // (View.TEXT_ALIGNMENT_VIEW_START) is applied.
                if (com.lansano.otpublishers.headless.Internal.Helper.b.U(view.getContext())) {
                    view.setTextAlignment(5);
                }
                View viewFindViewById2 = searchView2.findViewById(R.id.search_src_text);
                viewFindViewById2.getClass();
                com.lansano.otpublishers.headless.Internal.Helper.b.E((TextView) viewFindViewById2, (com.lansano.otpublishers.headless.cmp.ui.uiproperty.f) searchBarProperty.j.c, fragment.d_3);
                String str9 = searchBarProperty.d;
                if (str9 != null && str9.length() != 0) {
                    ((ImageView) searchView2.findViewById(R.id.search_mag_icon)).setColorFilter(com.lansano.otpublishers.headless.Internal.Helper.b.a(-7829368, searchBarProperty.d), PorterDuff.Mode.SRC_IN);
                }
                String str10 = searchBarProperty.f;
                if (str10 != null && str10.length() != 0) {
                    ((ImageView) searchView2.findViewById(R.id.search_close_btn)).setColorFilter(com.lansano.otpublishers.headless.Internal.Helper.b.a(-7829368, searchBarProperty.f), PorterDuff.Mode.SRC_IN);
                }
                View viewFindViewById3 = searchView2.findViewById(R.id.search_edit_frame);
                // The resource background set here is later replaced by the GradientDrawable built
                // below.
                viewFindViewById3.setBackgroundResource(R.drawable.ot_search_border);
                String str11 = searchBarProperty.g;
                String str12 = searchBarProperty.e;
                String str13 = searchBarProperty.a;
                String str14 = searchBarProperty.h;
                GradientDrawable gradientDrawable = new GradientDrawable();
                com.lansano.otpublishers.headless.Internal.Helper.b.M(str11, "borderWidth");
                if (str11 != null) {
                    // borderWidth must parse as an int, or Integer.parseInt throws
                    // NumberFormatException. For example, "2" gives a 2-pixel stroke coloured from
                    // e.
                    gradientDrawable.setStroke(Integer.parseInt(str11), com.lansano.otpublishers.headless.Internal.Helper.b.a(-7829368, str12));
                }
                // Shape 0 is GradientDrawable.RECTANGLE.
                gradientDrawable.setShape(0);
                com.lansano.otpublishers.headless.Internal.Helper.b.M(str13, "bgColor");
                if (str13 != null) {
                    gradientDrawable.setColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-7829368, str13));
                }
                com.lansano.otpublishers.headless.Internal.Helper.b.M(str14, "radius");
                if (str14 != null) {
                    // An empty radius is dropped: "" leaves square corners, while "8" gives an
                    // 8-pixel radius through Float.parseFloat, which throws on non-numeric text.
                    String str15 = str14.length() > 0 ? str14 : null;
                    if (str15 != null) {
                        gradientDrawable.setCornerRadius(Float.parseFloat(str15));
                    }
                }
                viewFindViewById3.setBackground(gradientDrawable);
                if (com.lansano.otpublishers.headless.Internal.Helper.b.U(viewFindViewById3.getContext())) {
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL, applied under the same b.U
                    // check as the text alignment.
                    viewFindViewById3.setLayoutDirection(1);
                }
                VendorsListLayoutBinding binding4 = fragment.o().a;
                SwitchCompat switchCompat2 = (SwitchCompat) binding4.allConsentToggle;
                ImageView imageView2 = binding4.backButton;
                switchCompat2.setContentDescription(mVar.r);
                // The toggle starts checked. A later case 6 call overwrites this with the Boolean
                // it receives.
                switchCompat2.setChecked(true);
                VendorsListLayoutBinding binding5 = fragment.o().a;
                Context contextRequireContext = fragment.requireContext();
                SwitchCompat switchCompat3 = (SwitchCompat) binding5.allConsentToggle;
                String str16 = mVar.f;
                String str17 = mVar.g;
                viewHelper.getClass();
                com.lansano.otpublishers.headless.Internal.Helper.i.y(contextRequireContext, switchCompat3, str16, str17);
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.d dVar = mVar.i;
                Button button2 = (Button) binding4.confirmButton;
                MutableValue vendorListData = ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).j;
                // str18 comes from the view model's j value rather than mVar: its i.b when
                // non-empty, otherwise its t.
                String str18 = ((com.lansano.otpublishers.headless.cmp.ui.datamodels.m) com.lansano.otpublishers.headless.Internal.Helper.b.c(vendorListData)).i.b;
                if (str18 == null || str18.length() == 0) {
                    str18 = null;
                }
                if (str18 == null) {
                    str18 = ((com.lansano.otpublishers.headless.cmp.ui.datamodels.m) com.lansano.otpublishers.headless.Internal.Helper.b.c(vendorListData)).t;
                }
                String str19 = mVar.j;
                OTConfiguration oTConfiguration2 = fragment.d_3;
                dVar.getClass();
                com.lansano.otpublishers.headless.cmp.ui.uiproperty.f uiFontProperty2 = dVar.a;
                com.lansano.otpublishers.headless.Internal.Helper.b.y(button2, uiFontProperty2, oTConfiguration2);
                button2.setText(dVar.g);
                com.lansano.otpublishers.headless.Internal.Helper.b.d0(button2, uiFontProperty2.c);
                String str20 = dVar.c;
                // The text colour is dVar.c when non-empty, otherwise mVar.j. If both are null or
                // empty, no colour is set.
                String str21 = !(str20 == null || str20.length() == 0) ? str20 : null;
                if (str21 != null) {
                    str19 = str21;
                }
                if (str19 != null && str19.length() != 0) {
                    button2.setTextColor(Color.parseColor(str19));
                }
                com.lansano.otpublishers.headless.Internal.Helper.i.x(button2.getContext(), button2, dVar, str18, dVar.d);
                imageView2.setColorFilter(com.lansano.otpublishers.headless.Internal.Helper.b.a(-12303292, mVar.s), PorterDuff.Mode.SRC_IN);
                imageView2.setContentDescription(vendorsListUi.A.e());
                TextView textView = fragment.o().a.titleText;
                com.facebook.ads.a aVar = mVar.u;
                // The title's colour, font and text all come from the UiTextProperty held in
                // mVar.u.a, and it is then marked as a heading.
                textView.setTextColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-7829368, (String) ((UiTextProperty) aVar.a).textColor));
                com.lansano.otpublishers.headless.Internal.Helper.b.d0(textView, ((com.lansano.otpublishers.headless.cmp.ui.uiproperty.f) ((UiTextProperty) aVar.a).fontProperty).c);
                com.lansano.otpublishers.headless.Internal.Helper.b.E(textView, (com.lansano.otpublishers.headless.cmp.ui.uiproperty.f) ((UiTextProperty) aVar.a).fontProperty, fragment.d_3);
                textView.setText((String) ((UiTextProperty) aVar.a).text);
                textView.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-1, ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).c()));
                ViewStyleUtils.setHeading(textView, true);
                TextView textView2 = fragment.o().a.infoText;
                textView2.setBackgroundColor(com.lansano.otpublishers.headless.Internal.Helper.b.a(-1, ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).c()));
                com.lansano.otpublishers.headless.Internal.Helper.b.A(textView2, mVar.v, mVar.l, fragment.d_3, false, 8);
                OTConfiguration oTConfiguration3 = fragment.d_3;
                // k, the adapter named iabVendorAdapter, is always created. Its callbacks are b
                // index 1 and a new instance of this class with index 7, which sends strings to
                // j0.p tagged "iab".
                b callbackFunction = new b(fragment, 1);
                a vendorListBinder = new a(fragment, 7);
                fragment.k = new com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.x(mVar, oTConfiguration3, callbackFunction, vendorListBinder);
                TabLayout tabLayout = (TabLayout) fragment.o().a.tabLayout;
                TabEntry tab = ((TabLayout) fragment.o().a.tabLayout).h();
                tab.setText(mVar.o);
                // Tags 0, 1 and 2 mark the tabs built alongside the k, l and m adapters.
                tab.tag = 0;
                // The second argument is true only when tabLayout.b is empty at this point.
                tabLayout.a(tab, tabLayout.b.isEmpty());
                com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f viewModelValue2 = (com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue();
                com.lansano.otpublishers.headless.Internal.Helper.a consentHelper2 = viewModelValue2.d;
                Application application2 = viewModelValue2.b_3;
                application2.getClass();
                // The google tab and adapter l are created only when consentHelper.d is true for
                // the application. Otherwise l stays null and a case 4 call throws.
                if (consentHelper2.d(application2)) {
                    OTConfiguration oTConfiguration4 = fragment.d_3;
                    b callbackFunction2 = new b(fragment, 2);
                    a vendorListBinder2 = new a(fragment, 0);
                    fragment.l = new com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.x(mVar, oTConfiguration4, callbackFunction2, vendorListBinder2, (byte) 0);
                    TabLayout tabLayout2 = (TabLayout) fragment.o().a.tabLayout;
                    TabEntry tab2 = ((TabLayout) fragment.o().a.tabLayout).h();
                    tab2.setText(mVar.p);
                    tab2.tag = 1;
                    tabLayout2.a(tab2, tabLayout2.b.isEmpty());
                }
                // The general tab and adapter m are created only when the
                // OT_GENERAL_VENDORS_CONFIGURED preference is true. Otherwise m stays null and a
                // case 5 call throws.
                if (((com.lansano.otpublishers.headless.Internal.Helper.a) ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).c.c).a.f().getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false)) {
                    TabLayout tabLayout3 = (TabLayout) fragment.o().a.tabLayout;
                    TabEntry tab3 = ((TabLayout) fragment.o().a.tabLayout).h();
                    tab3.setText(mVar.q);
                    tab3.tag = 2;
                    tabLayout3.a(tab3, tabLayout3.b.isEmpty());
                    // When z is false, the selected type is forced to "general", so the check
                    // below selects the general tab.
                    if (!z) {
                        ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).k.setValue("general");
                    }
                    OTConfiguration oTConfiguration5 = fragment.d_3;
                    boolean z2 = ((com.lansano.otpublishers.headless.Internal.Helper.a) ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).c.c).a.f().getBoolean("OT_GENERAL_VENDORS_TOGGLE_CONFIGURED", false);
                    b callbackFunction3 = new b(fragment, 0);
                    a vendorListBinder3 = new a(fragment, 1);
                    fragment.m = new com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.a0(mVar, oTConfiguration5, z2, callbackFunction3, vendorListBinder3);
                }
                MutableValue selectedVendorType = ((com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.f) viewModel.getValue()).k;
                if ("general".equalsIgnoreCase((String) com.lansano.otpublishers.headless.Internal.Helper.b.c(selectedVendorType))) {
                    // The general tab, when present, is the last one added. With tabs o, p and q
                    // the count is 3 and index 2 is selected; with only o and q, index 1 is
                    // selected.
                    int tabCount = ((TabLayout) fragment.o().a.tabLayout).getTabCount() - 1;
                    TabEntry lastTab = ((TabLayout) fragment.o().a.tabLayout).g(tabCount);
                    if (lastTab != null) {
                        TabLayout tabLayout4 = lastTab.parent;
                        // A tab with no parent logs an error and returns null, which skips u, the
                        // tab styling and the selection listener.
                        if (tabLayout4 == null) {
                            DebugLog.error("Tab not attached to a TabLayout");
                            return null;
                        }
                        tabLayout4.j(lastTab, true);
                    }
                    fragment.u(mVar);
                } else if ("google".equalsIgnoreCase((String) com.lansano.otpublishers.headless.Internal.Helper.b.c(selectedVendorType))) {
                    fragment.t();
                } else {
                    fragment.v(mVar);
                }
                // iA is the selected tab's background colour, used both here and by the k0
                // listener that receives it.
                int iA = com.lansano.otpublishers.headless.Internal.Helper.b.a(0, vendorsListUi.w.b);
                // The tab layout's first child is cast to a ViewGroup whose children are indexed
                // by tab position. A child that is not a ViewGroup would throw ClassCastException.
                View childAt = ((TabLayout) fragment.o().a.tabLayout).getChildAt(0);
                childAt.getClass();
                ViewGroup viewGroup = (ViewGroup) childAt;
                ((TabLayout) fragment.o().a.tabLayout).setTabTextColors(TabLayout.e(com.lansano.otpublishers.headless.Internal.Helper.b.a(0, (String) vendorsListUi.s_2.e), com.lansano.otpublishers.headless.Internal.Helper.b.a(0, vendorsListUi.w.c)));
                int selectedTabPosition = ((TabLayout) fragment.o().a.tabLayout).getSelectedTabPosition();
                int tabCount2 = ((TabLayout) fragment.o().a.tabLayout).getTabCount();
                // Each tab gets its own mutated drawable tinted with colour 0 (fully transparent
                // ARGB), so tinting one tab leaves the others unchanged. Tabs are skipped when
                // getContext returns null, as it does for a detached fragment.
                for (int i = 0; i < tabCount2; i++) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        Drawable drawable2 = context.getDrawable(R.drawable.ot_tab_button_bg);
                        if (drawable2 != null) {
                            drawable2 = drawable2.mutate();
                        }
                        if (drawable2 != null) {
                            drawable2.setColorFilter(0, PorterDuff.Mode.SRC_IN);
                        }
                        viewGroup.getChildAt(i).setBackground(drawable2);
                    }
                }
                // -1 means no tab is selected, in which case no tab gets the iA background.
                if (selectedTabPosition != -1) {
                    Context context2 = fragment.getContext();
                    if (context2 != null) {
                        Drawable drawable3 = context2.getDrawable(R.drawable.ot_tab_button_bg);
                        if (drawable3 != null) {
                            drawable3 = drawable3.mutate();
                        }
                        if (drawable3 != null) {
                            drawable3.setColorFilter(iA, PorterDuff.Mode.SRC_IN);
                        }
                        viewGroup.getChildAt(selectedTabPosition).setBackground(drawable3);
                    }
                }
                TabLayout tabLayout5 = (TabLayout) fragment.o().a.tabLayout;
                k0 tabSelectionListener = new k0(fragment, mVar, iA, viewGroup);
                ArrayList arrayList = tabLayout5.L;
                // contains compares with equals, so the listener is added unless L already holds
                // an equal one.
                if (!arrayList.contains(tabSelectionListener)) {
                    arrayList.add(tabSelectionListener);
                }
                return schedulers;
            case 3:
                List list = (List) invoke;
                ItemListAdapter adapter = fragment.k;
                // k is assigned only in case 2. Reaching this point first makes CommonUtils raise
                // the uninitialized-property error, and throw null ends the method if that call
                // returns.
                if (adapter == null) {
                    CommonUtils.throwUninitializedProperty("iabVendorAdapter");
                    throw null;
                }
                adapter.submitList(list);
                return schedulers;
            case 4:
                List list2 = (List) invoke;
                ItemListAdapter adapter2 = fragment.l;
                if (adapter2 == null) {
                    CommonUtils.throwUninitializedProperty("googleVendorAdapter");
                    throw null;
                }
                adapter2.submitList(list2);
                return schedulers;
            case 5:
                List list3 = (List) invoke;
                ItemListAdapter adapter3 = fragment.m;
                if (adapter3 == null) {
                    CommonUtils.throwUninitializedProperty("generalVendorAdapter");
                    throw null;
                }
                adapter3.submitList(list3);
                return schedulers;
            case 6:
                Boolean bool = (Boolean) invoke;
                com.lansano.otpublishers.headless.Internal.Helper.i viewHelper3 = j0.n;
                SwitchCompat switchCompat4 = (SwitchCompat) fragment.o().a.allConsentToggle;
                bool.getClass();
                // setChecked fires the checked-change listener attached in case 2 when the value
                // differs from the current state. A null Boolean throws at getClass before that.
                switchCompat4.setChecked(bool.booleanValue());
                return schedulers;
            default:
                String str22 = (String) invoke;
                str22.getClass();
                // Index 7, used as the k adapter's callback, lands here and tags the string "iab".
                j0.p(fragment, str22, "iab");
                return schedulers;
        }
    }
}
