package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;
import com.google.android.material.navigation.NavigationView;

/**
 * The main screen's drawer: a NavigationView with the menu main_drawer. refresh() updates the
 * items after permissions or entitlements changed.
 */
public class DrawerNavigationMenu extends NavigationView {

    public DrawerNavigationMenu(Context context) {
        super(context);
        refresh();
    }

    public DrawerNavigationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    /**
     * Rebuilds the menu from its resource, keeping the developer-options group's visibility.
     */
    public void refresh() {
        boolean devOptions = getMenu().findItem(R.id.menu_developer_options) != null && getMenu().findItem(R.id.menu_developer_options).isVisible();
        getMenu().clear();
        inflateMenu(R.menu.main_drawer);
        getMenu().setGroupVisible(R.id.dev_options, devOptions);
    }
}
