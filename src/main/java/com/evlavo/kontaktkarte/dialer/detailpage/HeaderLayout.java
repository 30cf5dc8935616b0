/*
 * Inflates the detail page header, binds its three required child views into a
 * DetailPageHeaderBinding and reacts to load state: onLoading hides the header cell, onComplete
 * shows it and onError logs an analytics event before showing it. All three constructors inject
 * the event bus and analytics holder from the Hilt singleton component, except in the layout
 * editor, and then call setupViews, so itemBinding is set before any load callback can use it.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.PreloaderItemLayout;
import com.evlavo.kontaktkarte.dialer.view.detailpage.DetailPageHeaderItemCell;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsHolder;
import unnamed.CallResultType;
import unnamed.DetailPageHeaderBinding;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventName;
import unnamed.EventParam;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HeaderClickListener;
import unnamed.LoadStateListener;
import unnamed.SingletonComponentImpl;
import unnamed.ViewComponentImpl;

/** Header layout of the detail page. */
public class HeaderLayout extends RelativeLayout
        implements LoadStateListener, GeneratedComponentManager {

    public ViewComponentManager componentManager;

    public boolean injected;

    /**
     * Assigned only once all three views are found; otherwise setupViews throws, so a constructed
     * HeaderLayout has a binding.
     */
    public DetailPageHeaderBinding itemBinding;

    public EventBus settingsStore;
    public AnalyticsHolder activityTracker;

    public HeaderLayout(Context context) {
        super(context);
        if (!isInEditMode()) {
            inject();
        }
        setupViews();
    }

    public HeaderLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
        setupViews();
    }

    public HeaderLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode()) {
            inject();
        }
        setupViews();
    }

    @Override
    public final void onComplete() {
        ((DetailPageHeaderItemCell) itemBinding.baseItem).showHeader();
    }

    /**
     * Logs DETAIL_PAGE with the SHOWN and NO_CONNECTION_HINT parameters and then shows the header
     * as onComplete does; activityTracker comes from inject, so this relies on the view having
     * been built outside edit mode.
     */
    @Override
    public final void onError() {
        activityTracker.tracker.logEvent(EventName.DETAIL_PAGE,
                new EventParam[] {AnalyticsEvent.SHOWN, CallResultType.NO_CONNECTION_HINT});
        ((DetailPageHeaderItemCell) itemBinding.baseItem).showHeader();
    }

    @Override
    public final void onLoading() {
        ((DetailPageHeaderItemCell) itemBinding.baseItem).hideHeader();
    }

    public final void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching and then added by hand, so the inflated LinearLayout sits as
        // a child inside this RelativeLayout.
        View root = inflater.inflate(R.layout.header_layout, this, false);
        addView(root);
        // id of the first view that could not be found
        int missingId = R.id.base_item;
        DetailPageHeaderItemCell baseItem =
                ViewBindings.findChildViewById(root, R.id.base_item);
        if (baseItem != null) {
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = R.id.meta_info;
            DetailPageMetaDataContainer metaInfo =
                    ViewBindings.findChildViewById(root, R.id.meta_info);
            if (metaInfo != null) {
                missingId = R.id.reload_element;
                PreloaderItemLayout reloadElement =
                        ViewBindings.findChildViewById(root, R.id.reload_element);
                if (reloadElement != null) {
                    itemBinding = new DetailPageHeaderBinding(baseItem, metaInfo, reloadElement);
                    // The reload element is the only view given a click listener here; the integer
                    // 7 is passed to HeaderClickListener together with this layout.
                    reloadElement.setOnClickListener(new HeaderClickListener(this, 7));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * The injected flag makes repeated calls do nothing, so the fields are fetched from the
     * singleton component once.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            SingletonComponentImpl singletonComponent = ((ViewComponentImpl) generatedComponent()).singletonComponent;
            settingsStore = (EventBus) singletonComponent.eventBusProvider.get();
            activityTracker = (AnalyticsHolder) singletonComponent.analyticsHolderProvider.get();
        }
    }

    /**
     * @return The component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

}
