/*
 * ViewPager that reveals its adapter's slides step by step. The adapter's visibleCount caps how
 * many are shown: unlockNextPage raises it by one up to the slide total, unlockAllPages sets it to
 * the total, and each call then notifies the adapter. The adapter must be a PageLockAdapter, or
 * the cast throws ClassCastException.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import unnamed.PageLockAdapter;

public class PageLockViewPager extends ViewPager {
    public PageLockViewPager(Context context) {
        super(context);
    }

    public PageLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PageLockAdapter getPageLockAdapter() {
        return (PageLockAdapter) this.getAdapter();
    }

    /**
     * Returns the total number of slides, not the number currently unlocked.
     */
    public int getItemCount() {
        PageLockAdapter adapter = this.getPageLockAdapter();
        return adapter.pageSource.slides.size();
    }

    public final void unlockAllPages() {
        PageLockAdapter adapter = this.getPageLockAdapter();
        adapter.visibleCount = adapter.pageSource.slides.size();
        adapter.notifyDataSetChanged();
    }

    public final void unlockNextPage() {
        PageLockAdapter adapter = this.getPageLockAdapter();
        if (adapter.visibleCount < adapter.pageSource.slides.size()) {
            adapter.visibleCount++;
        }
        adapter.notifyDataSetChanged();
    }
}
