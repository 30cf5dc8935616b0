package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager over a slideshow's slides that shows only the unlocked ones: at first the first slide,
 * each unlock one more (PageLockViewPager).
 */
public final class PageLockAdapter extends PagerAdapter {
    public final SlidePageSource pageSource;
    public int visibleCount = 1;

    public PageLockAdapter(SlidePageSource pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public int getCount() {
        return Math.min(visibleCount, pageSource.slides.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View slide = (View) pageSource.slides.get(position);
        if (slide.getParent() == null) {
            container.addView(slide);
        }
        return slide;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
