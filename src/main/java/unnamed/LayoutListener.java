package unnamed;

import android.view.ViewTreeObserver;

import com.evlavo.kontaktkarte.dialer.viewpagerindicator.ViewPagerIndicator;

/**
 * Once the indicator's dots are laid out (kind 5), the page image is put over the first dot.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewPagerIndicator indicator;
    public final int kind;

    public LayoutListener(ViewPagerIndicator indicator, int kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        indicator.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (indicator.container.getChildCount() > 0) {
            new DotPageChangeListener(indicator).onPageSelected(0);
        }
    }
}
