/*
 * Listens to a ViewPager and, on each page selection, slides the indicator's single page image
 * over the dot for that page. Only selection matters; scroll progress and state changes are
 * ignored.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evlavo.kontaktkarte.dialer.viewpagerindicator.ViewPagerIndicator;

/**
 * Moves the indicator's page image over the dot of the page being shown.
 */
public final class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewPagerIndicator indicator;

    public DotPageChangeListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions beyond the number of dots leave the image where it was instead of failing on a
        // missing child.
        if (position < indicator.container.getChildCount()) {
            View dot = indicator.container.getChildAt(position);
            // Centres the image on the dot. For a dot at x=100 with width 20 and an image of width
            // 10, the image goes to 100 + (20 - 10) / 2 = 105.
            indicator.pageImage.setX(dot.getX() + (dot.getWidth() - indicator.pageImage.getWidth()) / 2f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
