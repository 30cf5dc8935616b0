package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import unnamed.PageLockAdapter;

/**
 * ViewPager whose PageLockAdapter exposes only visibleCount pages. The unlock methods raise that
 * count and notify the pager.
 */
public class PageLockViewPager extends ViewPager {
    public PageLockViewPager(Context context) {
        super(context);
    }

    public PageLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter must be a PageLockAdapter and must be set before these methods are called.
     */
    private PageLockAdapter getPageLockAdapter() {
        return (PageLockAdapter) this.getAdapter();
    }

    public int getItemCount() {
        PageLockAdapter adapter = this.getPageLockAdapter();
        return adapter.pageSource.pages.size();
    }

    public final void unlockAllPages() {
        PageLockAdapter adapter = this.getPageLockAdapter();
        adapter.visibleCount = adapter.pageSource.pages.size();
        // Mirrors PagerAdapter.notifyDataSetChanged by reading the pager observer under the
        // adapter lock.
        synchronized (adapter) {
            DataSetObserver obs = adapter.mViewPagerObserver;
            if (obs != null) {
                obs.onChanged();
            }
        }
        adapter.mObservable.notifyChanged();
    }

    public final void unlockNextPage() {
        PageLockAdapter adapter = this.getPageLockAdapter();
        // Capped at the page count. Observers are notified even when nothing changed.
        if (adapter.visibleCount < adapter.pageSource.pages.size()) {
            adapter.visibleCount++;
        }
        synchronized (adapter) {
            DataSetObserver obs = adapter.mViewPagerObserver;
            if (obs != null) {
                obs.onChanged();
            }
        }
        adapter.mObservable.notifyChanged();
    }
}
