/*
 * Reuses the post-call overlay item cell as the detail page header, reports the detail page as its
 * analytics screen and switches its own visibility.
 */
package com.evlavo.kontaktkarte.dialer.view.detailpage;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.PostCallOverlayItemCell;

import unnamed.DetailPageRequest;
import unnamed.AnalyticsScreen;

public class DetailPageHeaderItemCell extends PostCallOverlayItemCell {

    public DetailPageHeaderItemCell(Context context) {
        super(context);
    }

    public DetailPageHeaderItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailPageHeaderItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AnalyticsScreen getScreenName() {
        return AnalyticsScreen.DETAIL_PAGE;
    }

    @Override
    public final void openDetailPage() {
        // Posts a request carrying the inherited phone number and provider on the event bus
        // instead of opening the page itself.
        eventBus.post(new DetailPageRequest(
                numberData.getPhoneNumber(),
                numberData.getProvider()
        ));
    }

    /**
     * Shown once the data is loaded or failed; hidden while loading.
     */
    public final void showHeader() {
        setVisibility(VISIBLE);
    }

    public final void hideHeader() {
        // INVISIBLE keeps the header's space in the layout, so the page does not shift when the
        // header is shown again.
        setVisibility(INVISIBLE);
    }
}
