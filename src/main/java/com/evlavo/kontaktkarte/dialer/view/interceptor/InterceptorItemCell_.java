/*
 * Item cell for the interceptor view, built from the same base_item_cell layout as the detail page
 * header but on top of BaseInterceptorItemCell. The constructor creates the cell's
 * OnViewChangedNotifier and injects the helpers, including a LayoutHelper in place of the header's
 * theme, legal-note and context-provider helpers. The first onFinishInflate inflates the layout
 * and fires the notifier. onViewChanged then binds the eleven child views, routes phone button
 * taps to onPhoneButtonClicked and calls initViews. View fields are null until that point, while
 * the helpers are set once the constructor returns.
 */
package com.evlavo.kontaktkarte.dialer.view.interceptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.ContactIconBase;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.NameLayout;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.RatingBarView;

import common.ContextHelper;

import settings.SettingsHelper;

import theme.ResourceHelper;

import layout.LayoutHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import interceptorview.BaseInterceptorItemCell;

import preferences.PreferenceHelper;

public final class InterceptorItemCell_
        extends BaseInterceptorItemCell
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    /**
     * Assigned in the constructor instead of at declaration. It has to be set before
     * injectDependencies runs, since that method passes it to replaceNotifier.
     */
    private final OnViewChangedNotifier injector;

    public InterceptorItemCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injector = new OnViewChangedNotifier();
        injectDependencies();
    }

    /**
     * Temporarily makes this cell's notifier current so the registration lands on it, then
     * restores the previous notifier. The helper fields are only assigned after super(...)
     * returns, so the superclass constructor cannot use them.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.preferenceHelper = PreferenceHelper.getInstance(getContext());
        this.numberDataProvider = NumberDataProvider_.getInstance_(getContext());
        this.contextHelper = ContextHelper.getInstance(getContext());
        this.resourceHelper = ResourceHelper.getInstance(getContext());
        this.settingsHelper = SettingsHelper.getInstance(getContext());
        // Unlike the other helpers, which take only the context, LayoutHelper is fetched with a
        // second argument passed as null.
        this.layoutHelper = LayoutHelper.getInstance(getContext(), null);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fadeLayout = (FadeLayout) hasViews.internalFindViewById(R.id.fade_view);
        nameLayout = (NameLayout) hasViews.internalFindViewById(R.id.name_layout);
        numberView = (TextView) hasViews.internalFindViewById(R.id.number);
        phoneNumberContainer = (LinearLayout) hasViews.internalFindViewById(R.id.phone_number_container);
        contactIcon = (ContactIconBase) hasViews.internalFindViewById(R.id.icon_contact);
        directoryView = (ImageView) hasViews.internalFindViewById(R.id.directory);
        phoneButton = (ImageView) hasViews.internalFindViewById(R.id.btn_phone);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.icon_progress_bar);
        addressView = (TextView) hasViews.internalFindViewById(R.id.address);
        ratingBarView = (RatingBarView) hasViews.internalFindViewById(R.id.rating_bar_view);
        categoryView = (TextView) hasViews.internalFindViewById(R.id.category_view);

        // Attaches the click listener only if the layout actually has a btn_phone view.
        View b_btn_phone = phoneButton;
        if (b_btn_phone != null) {
            b_btn_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterceptorItemCell_.this.onPhoneButtonClicked();
                }
            });
        }

        // Called after all fields and the listener are set, so initViews works on a fully bound
        // cell.
        initViews();
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating with the cell as root puts the views inside it, which the lookups done
            // during the notify depend on.
            inflate(getContext(), R.layout.base_item_cell, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
