/*
 * Horizontal strip of contact action buttons on a RecyclerView whose adapter must be a
 * ControlButtonAdapter, set from outside before setEnabled or updateControls run. Each constructor
 * injects settings and a data helper through a lazily created component manager, then sets
 * padding, background, divider and a horizontal layout manager. updateControls rebuilds the
 * adapter's action set from a NumberData, choosing actions by what is known about the number and
 * adding more when pro features are on or the launch source is the detail page or a deep link.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import java.util.Set;

import unnamed.BundleUtils;
import unnamed.ComponentHolder;
import unnamed.ComponentImpl;
import unnamed.ComponentModule;
import unnamed.ConsentConfig;
import unnamed.ContactAction;
import unnamed.ControlButtonAdapter;
import unnamed.ControlButtonEntryPoint;
import unnamed.DividerDecoration;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.LaunchSource;
import unnamed.NumberDataHelper;

public class ControlButtonLayout extends RecyclerView implements GeneratedComponentManager {

    public final static int UNSET_VALUE = 0;

    public FragmentComponentManager componentManager;
    public boolean injected;
    public ConsentConfig settingsRepository;
    public ComponentHolder dataHelper;
    public boolean layoutReady = false;

    public ControlButtonLayout(final Context c) {
        super(c);

        // isInEditMode is true in the layout editor preview, where injection is skipped;
        // settingsRepository then stays null, so updateControls only works on an injected
        // instance.
        if (!this.isInEditMode()) {
            this.inject();
        }
        layoutReady = true;
        this.configureLayout();
    }

    public ControlButtonLayout(final Context c, final AttributeSet attrs) {
        super(c, attrs);

        if (!this.isInEditMode()) {
            this.inject();
        }
        layoutReady = true;
        this.configureLayout();
    }

    public ControlButtonLayout(final Context c, final AttributeSet attrs, final int defStyle) {
        super(c, attrs, defStyle);

        if (!this.isInEditMode()) {
            this.inject();
        }
        layoutReady = true;
        this.configureLayout();
    }

    public final void inject() {
        // The flag limits injection to one run even if inject is called again.
        if (!injected) {
            injected = true;
            ComponentImpl singletonComponent =
                    ((ComponentModule) (ControlButtonEntryPoint) this.generatedComponent()).singletonComponent;
            this.settingsRepository = (ConsentConfig) singletonComponent.settingsRepositoryProvider.get();
            this.dataHelper = singletonComponent.dataHelper();
        }
    }

    public final void configureLayout() {
        //create padding on top
        Resources r = this.getResources();
        // Top padding only; the other sides stay zero.
        int pad = r.getDimensionPixelOffset(R.dimen.control_inset_horizontal_material);
        this.setPadding(0, pad, 0, 0);
        Drawable background = BundleUtils.getDrawable(R.color.colorBackground, this.getContext());
        this.setBackground(background);

        //add a divider
        DividerDecoration dividerItemDecoration = new DividerDecoration(
                this.getContext(),
                0
        );
        Drawable shape = BundleUtils.getDrawable(R.drawable.divider_item_decoration, this.getContext());
        dividerItemDecoration.setDrawable(shape);
        this.addItemDecoration(dividerItemDecoration);

        // Horizontal and not reversed, so actions follow adapter order from the start edge.
        this.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use and kept for the view's lifetime.
        if (this.componentManager == null) {
            this.componentManager = new FragmentComponentManager(this);
        }
        return this.componentManager.generatedComponent();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ControlButtonAdapter adapter = (ControlButtonAdapter) this.getAdapter();
        // The adapter is refreshed only when the state actually changes.
        if (adapter.enabled != enabled) {
            adapter.enabled = enabled;
            adapter.refreshItems();
        }
    }

    /**
     * Clears and refills the adapter's own item set and refreshes the adapter once at the end.
     */
    public final void updateControls(NumberData data) {
        final ControlButtonAdapter adapter = (ControlButtonAdapter) this.getAdapter();
        final Context context = this.getContext();
        final boolean premium = this.settingsRepository.hasProFeatures();
        final LaunchSource source = adapter.launchSource;
        adapter.numberData = data;
        final Set<ContactAction> items = adapter.items;
        // items is a Set, so adding an action already present has no effect. The branches below
        // are tried in order: a local contact wins over spam, spam over a known number, and a
        // known number over a remote contact.
        items.clear();

        // True when pro features are on or the layout was launched from the detail page or a deep
        // link; it unlocks the extra actions in each branch, and when false MORE is added at the
        // end.
        boolean trigger = premium
                || LaunchSource.DETAIL_PAGE.equals(source)
                || LaunchSource.DEEP_LINKING.equals(source);

        //Decide what to show for each use case
        if (adapter.numberData.hasLocalContact()) {
            items.add(adapter.getPrimaryAction());
            items.add(
                    adapter.numberData.getLocalContact().isFavorite()
                            ? ContactAction.DELETE_FAVORITE
                            : ContactAction.ADD_FAVORITE
            );
            items.add(ContactAction.SHARE);
            if (trigger) {
                items.add(ContactAction.EDIT);
                items.add(adapter.getSecondaryAction());
                // Trimming follows the extra actions in the local contact, remote contact and
                // fallback branches; the spam and known-number branches never trim.
                adapter.trimItems();
            }
        } else if (adapter.numberData.isSpam()) {
            items.add(adapter.getPrimaryAction());
            items.add(adapter.getSecondaryAction());
            items.add(ContactAction.SHARE);
            if (trigger) {
                items.add(ContactAction.SAVE);
            }
        } else if (NumberDataHelper.isKnownNumber(adapter.numberData, context)) {
            items.add(ContactAction.SAVE);
            items.add(adapter.getSecondaryAction());
            items.add(adapter.getPrimaryAction());
            if (trigger) {
                items.add(ContactAction.SHARE);
            }
        } else if (adapter.numberData.hasRemoteContact()) {
            items.add(adapter.getPrimaryAction());
            items.add(ContactAction.SAVE);
            items.add(ContactAction.SHARE);
            if (trigger) {
                items.add(adapter.getSecondaryAction());
                adapter.trimItems();
            }
        } else {
            items.add(adapter.getPrimaryAction());
            items.add(adapter.getSecondaryAction());
            items.add(ContactAction.SHARE);
            if (trigger) {
                items.add(ContactAction.SAVE);
                adapter.trimItems();
            }
        }

        // no premium and not opened from the detail page or a deep link
        if (!trigger) {
            // Example: no pro features, opened from another source, a local favourite contact
            // gives the primary action, DELETE_FAVORITE, SHARE, then MORE.
            items.add(ContactAction.MORE);
        }
        adapter.refreshItems();
    }
}
