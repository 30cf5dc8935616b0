/*
 * Holds the main layout's views so the activity can reach them by field. Apart from root, each
 * field is typed View, so callers cast to the widget type they need.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout main; the root is the DrawerLayout, which also fills drawerLayout.
 */
public final class MainBinding implements ViewBinding {
    public final DrawerLayout root;
    public final View fabLayout;
    public final View navigationMenu;
    public final View tabView;
    public final View viewPager;
    public final View navButton;
    public final View searchButton;
    /**
     * Typed View and set apart from root by the constructor, which does not check that the two
     * match.
     */
    public final View drawerLayout;
    public final View silentModeBanner;

    public MainBinding(DrawerLayout root, View fabLayout, View navigationMenu, View tabView, View viewPager, View navButton,
            View searchButton, View drawerLayout, View silentModeBanner) {
        this.root = root;
        this.fabLayout = fabLayout;
        this.navigationMenu = navigationMenu;
        this.tabView = tabView;
        this.viewPager = viewPager;
        this.navButton = navButton;
        this.searchButton = searchButton;
        this.drawerLayout = drawerLayout;
        this.silentModeBanner = silentModeBanner;
    }

    /**
     * Narrows ViewBinding's return type to DrawerLayout, which spares callers a cast.
     */
    @Override
    public DrawerLayout getRoot() {
        return root;
    }
}
