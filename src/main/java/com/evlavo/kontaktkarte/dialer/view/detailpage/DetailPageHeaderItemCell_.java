/*
 * Builds the detail page header cell from the base_item_cell layout and hooks it up to the
 * behaviour in DetailPageHeaderItemCell. The constructor gives the cell its helpers and registers
 * it with its own OnViewChangedNotifier. Later, the framework calls onFinishInflate, which
 * inflates the layout into the cell and fires that notifier. The notifier then calls
 * onViewChanged, which binds the child views, wires the phone button and runs initViews. So the
 * helpers exist once the constructor returns, but the view fields stay null until the first
 * onFinishInflate.
 */
package com.evlavo.kontaktkarte.dialer.view.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.legalnote.LegalNoteHelper;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.ContactIconBase;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.NameLayout;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.RatingBarView;

import common.ContextHelper;
import common.ContextProvider;

import settings.SettingsHelper;

import theme.ResourceHelper;
import theme.ThemeHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import preferences.PreferenceHelper;

public final class DetailPageHeaderItemCell_
        extends DetailPageHeaderItemCell
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and bound only once per instance, even if
     * the callback runs again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public DetailPageHeaderItemCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * Makes this cell's notifier the library's current one, so that registerOnViewChangedListener
     * attaches the cell to it. Afterwards the previous notifier is restored, so views built around
     * this one keep their own. Because this runs after super(...), none of these fields is set
     * while the superclass constructor executes.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        // Unlike the other helpers, which come from getInstance or getInstance_, a new
        // ContextProvider is made for each cell.
        this.contextProvider = new ContextProvider(getContext());

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.preferenceHelper = PreferenceHelper.getInstance(getContext());
        this.numberDataProvider = NumberDataProvider_.getInstance_(getContext());
        this.contextHelper = ContextHelper.getInstance(getContext());
        this.resourceHelper = ResourceHelper.getInstance(getContext());
        this.settingsHelper = SettingsHelper.getInstance(getContext());
        this.legalNoteHelper = LegalNoteHelper.getInstance(getContext());
        this.themeHelper = ThemeHelper.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.fadeLayout = (FadeLayout) hasViews.internalFindViewById(R.id.fade_view);
        this.nameLayout = (NameLayout) hasViews.internalFindViewById(R.id.name_layout);
        this.numberView = (TextView) hasViews.internalFindViewById(R.id.number);
        this.phoneNumberContainer = (LinearLayout) hasViews.internalFindViewById(R.id.phone_number_container);
        this.contactIcon = (ContactIconBase) hasViews.internalFindViewById(R.id.icon_contact);
        this.directoryView = (ImageView) hasViews.internalFindViewById(R.id.directory);
        this.phoneButton = (ImageView) hasViews.internalFindViewById(R.id.btn_phone);
        this.progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.icon_progress_bar);
        this.addressView = (TextView) hasViews.internalFindViewById(R.id.address);
        this.ratingBarView = (RatingBarView) hasViews.internalFindViewById(R.id.rating_bar_view);
        this.categoryView = (TextView) hasViews.internalFindViewById(R.id.category_view);

        // The lookup gives null when the inflated layout has no btn_phone view, so the listener is
        // attached only when the button exists.
        View b_btn_phone = this.phoneButton;
        if (b_btn_phone != null) {
            b_btn_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailPageHeaderItemCell_.this.onPhoneButtonClicked();
                }
            });
        }
        // Runs after every lookup and the listener setup, so initViews sees all the bound fields.
        initViews();
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Passing this as the root attaches the layout's views as children of the cell, which
            // the findViewById lookups in onViewChanged rely on.
            inflate(getContext(), R.layout.base_item_cell, this);
            this.injector.notifyViewChanged(this);
        }
        // The superclass callback runs on every call, after the one-time inflate and binding.
        super.onFinishInflate();
    }

}
