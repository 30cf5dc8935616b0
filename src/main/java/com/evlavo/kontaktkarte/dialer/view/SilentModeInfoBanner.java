/*
 * Banner that shows a silent mode notice with a filter label taken from preferences, and hides
 * itself when the controller reports silent mode as not allowed. Each constructor injects
 * preferences, an analytics holder and the silent mode controller from the singleton component,
 * then inflates the banner layout, checks that its action and icon views exist and calls
 * updateBanner. updateBanner is public and can be called again to refresh text, visibility and
 * click listener.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.AnalyticsHolder;
import unnamed.BannerViewHolder;
import unnamed.BlockFilterPreferences;
import unnamed.SilentModeController;
import unnamed.SingletonComponentImpl;
import unnamed.StringUtils3;
import unnamed.ViewClickListener;
import unnamed.ViewComponentImpl;

public class SilentModeInfoBanner extends LinearLayout implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean injected;

    public BlockFilterPreferences settingsRepository;
    public AnalyticsHolder infoHelper;
    public SilentModeController silentModeChecker;

    public BannerViewHolder bannerViewHolder;

    public SilentModeInfoBanner(final Context context) {
        super(context);
        // Must run before initViews, whose call to updateBanner reads the controller and
        // preferences set by inject.
        if (!this.isInEditMode()) {
            this.inject();
        }
        this.initViews();
    }

    public SilentModeInfoBanner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.inject();
        }
        this.initViews();
    }

    public SilentModeInfoBanner(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.inject();
        }
        this.initViews();
    }

    public final void initViews() {
        // inflate and add view
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Inflated without attaching, so the view is added explicitly on the next line.
        View view = inflater.inflate(R.layout.silent_mode_info_banner, this, false);
        this.addView(view);

        //setup viewholder
        int missingId = R.id.info_banner_action;
        // missingId tracks the view checked last: the action id first, then the icon id once the
        // action is found. For example, an action view with no icon view reports info_banner_icon
        // in the message.
        TextView actionView = (TextView) ViewBindings.findChildViewById(view, R.id.info_banner_action);
        if (actionView != null) {
            missingId = R.id.info_banner_icon;
            if (ViewBindings.findChildViewById(view, R.id.info_banner_icon) != null) {
                // The icon is only checked for presence; only the action view is kept in the
                // holder.
                this.bannerViewHolder = new BannerViewHolder(actionView);
                this.updateBanner();
                return;
            }
        }
        // A missing view is an error.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            SingletonComponentImpl singletonComponent =
                    ((ViewComponentImpl) this.generatedComponent()).singletonComponent;
            this.settingsRepository = (BlockFilterPreferences) singletonComponent.blockFilterPreferencesProvider.get();
            this.infoHelper = (AnalyticsHolder) singletonComponent.analyticsHolderProvider.get();
            this.silentModeChecker = singletonComponent.silentModeChecker();
        }
    }

    public final void updateBanner() {
        boolean isEnabled = this.silentModeChecker.isSilentModeAllowed();
        if (isEnabled) {
            int text = R.string.silent_mode_info_banner_filter_contacts;
            // A filter selection of 1 picks the favourites label; any other value keeps the
            // contacts label.
            int filterSelection = this.settingsRepository.getSilentModeFilterSelection();
            if (StringUtils3.areEqual(1, filterSelection)) {
                text = R.string.silent_mode_info_banner_filter_favourites;
            }
            String localized = this.getContext().getString(text);
            // The label is substituted into the action string, which is then parsed as HTML, so
            // markup in the resource becomes styling.
            String action = this.getContext().getString(R.string.silent_mode_info_banner_action, localized);
            Spanned formatted = Html.fromHtml(action, Html.FROM_HTML_MODE_LEGACY);
            this.bannerViewHolder.actionView.setText(formatted);
            this.setVisibility(VISIBLE);
            this.bannerViewHolder.actionView.setOnClickListener(new ViewClickListener(this, 27));
        } else {
            this.setVisibility(GONE);
            // The listener is removed while hidden, so a gone banner keeps no click handler.
            this.bannerViewHolder.actionView.setOnClickListener(null);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use; inject reaches the component through this method.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
