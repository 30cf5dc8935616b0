/*
 * Builds a tab strip for a ViewPager2: a row of icons, one per pager page, and an indicator bar
 * under them. inflateLayout runs from each constructor and fills binding before any other method
 * can use it. setViewPager rebuilds the icons and sets pendingIndicatorSync. The next onLayout
 * then sizes the indicator to one page's share of the width and snaps it to the current page.
 * onPageScrolled and onPageSelected take page positions and move the indicator or re-highlight
 * icons. The Hilt component manager is created lazily.
 */
package com.evlavo.kontaktkarte.dialer.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evlavo.kontaktkarte.dialer.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.LinkedList;

import unnamed.BlockSettingsScreen;
import unnamed.ClickListener;
import unnamed.PermissionChecker;
import unnamed.TabAdapter;
import unnamed.TabsBinding;
import unnamed.ViewComponentImpl;

public class TabView extends FrameLayout implements GeneratedComponentManager {

    /**
     * Ensures the singleton component is queried at most once per view.
     */
    public boolean injected;
    public ViewComponentManager componentManager;

    public ViewPager2 viewPager;
    public boolean pendingIndicatorSync;

    public TabsBinding binding;

    /**
     * The icon at index n belongs to pager page n, and onPageSelected relies on that pairing.
     */
    public final LinkedList<ImageView> tabIcons;

    public TabView(Context context) {
        super(context);
        // In a layout preview, isInEditMode is true and there is no Hilt component to query.
        if (!isInEditMode() && !injected) {
            injected = true;
            PermissionChecker permissionChecker = (PermissionChecker) ((ViewComponentImpl) generatedComponent()).singletonComponent.permissionCheckerProvider.get();
        }
        tabIcons = new LinkedList<>();
        inflateLayout(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode() && !injected) {
            injected = true;
            PermissionChecker permissionChecker = (PermissionChecker) ((ViewComponentImpl) generatedComponent()).singletonComponent.permissionCheckerProvider.get();
        }
        tabIcons = new LinkedList<>();
        inflateLayout(context);
    }

    public final void inflateLayout(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.tabs, this);
        // i always holds the id being looked up, so the exception names the view that is missing.
        int i = R.id.tab_content;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(this, R.id.tab_content);
        if (content != null) {
            i = R.id.tab_indicator;
            View indicator = ViewBindings.findChildViewById(this, R.id.tab_indicator);
            if (indicator != null) {
                // Binding is set only when both views are found; a missing one is reported by id.
                binding = new TabsBinding(content, indicator);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
        }
    }

    public final void onPageScrollStateChanged(int state) {
        //noop
    }

    public final void onPageScrolled(int position, float offset) {
        final int indicatorWidth = binding.indicator.getWidth();
        // Example: with indicator width 270, position 1 and offset 0.5, translationX = 135 + 270 =
        // 405, halfway between the second and third tabs.
        binding.indicator.setTranslationX(offset * indicatorWidth + position * indicatorWidth);
    }

    public final void onPageSelected(int position) {
        for (ImageView icon : tabIcons) {
            // All icons are dimmed to half opacity first, so only the selected one ends fully
            // opaque.
            icon.setAlpha(0.5f);
        }
        // A position past the number of built icons throws IndexOutOfBoundsException.
        tabIcons.get(position).setAlpha(1.0f);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (viewPager != null) {
            // The indicator width is the view width divided by the page count, for example 1080 /
            // 3 = 360. Its left edge stays at 0, and translation or X moves it. A pager with zero
            // items would divide by zero.
            binding.indicator.layout(0, binding.indicator.getTop(), getWidth() / viewPager.getAdapter().getItemCount(), binding.indicator.getBottom());
            // Sync indicator position
            if (pendingIndicatorSync) {
                // Moves the indicator straight to the current page, for example page 2 of width
                // 360 gives x = 720.
                binding.indicator.setX(binding.indicator.getWidth() * viewPager.getCurrentItem());
                pendingIndicatorSync = false;
            }
        }
    }

    public void setViewPager(final ViewPager2 pager) {
        this.viewPager = pager;
        // Sync indicator position next layout pass
        pendingIndicatorSync = true;

        TabAdapter adapter = (TabAdapter) pager.getAdapter();

        // Clearing both the list and the child views keeps them in step when a pager is set again.
        tabIcons.clear();
        ((LinearLayout) binding.content).removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getItemCount(); ++i) {
            // The icon comes from BlockSettingsScreen by index, so the pager must not have more
            // items than that enum has values.
            final int iconRes = BlockSettingsScreen.values()[i].iconRes;
            // Inflating without attaching gives the item its layout params from content; the next
            // line adds it.
            View tabItem = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, (LinearLayout) binding.content, false);
            ((LinearLayout) binding.content).addView(tabItem);
            ImageView tabIcon = tabItem.findViewById(android.R.id.icon);
            tabIcon.setVisibility(View.VISIBLE);
            tabIcon.setImageResource(iconRes);
            tabIcons.add(tabIcon);
            // The listener receives the tab index i.
            tabItem.setOnClickListener(new ClickListener(this, i, 1));
        }
        // Highlights the current page straight away, without waiting for a page-change callback.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
