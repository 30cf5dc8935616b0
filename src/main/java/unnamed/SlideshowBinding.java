/*
 * Holds the slideshow's views as final fields, which the constructor fills once; nothing is looked
 * up here.
 */
package unnamed;

import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.controller.PageLockViewPager;
import com.evlavo.kontaktkarte.dialer.view.BaseButton;
import com.evlavo.kontaktkarte.dialer.viewpagerindicator.ViewPagerIndicator;

/**
 * Views of the slideshow: button, header title, pager, toolbar and page indicator.
 */
public final class SlideshowBinding {
    public final BaseButton button;
    public final TextView headerTitle;
    public final PageLockViewPager viewPager;
    /**
     * A nested binding, not a single view: the toolbar's own views are reached through it.
     */
    public final ToolbarBinding toolbar;
    public final ViewPagerIndicator indicator;

    public SlideshowBinding(BaseButton button, TextView headerTitle, PageLockViewPager viewPager, ToolbarBinding toolbar, ViewPagerIndicator indicator) {
        this.button = button;
        this.headerTitle = headerTitle;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.indicator = indicator;
    }
}
