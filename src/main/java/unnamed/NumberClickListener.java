package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.slideshow.SlideshowActivity;

/**
 * Clicks on a number row (NumberDetailView): kind 0 rates the number, 1 calls it, 2 opens the
 * detail page from the invalid-number warning, 4 opens the detail page from the row.
 */
public final class NumberClickListener implements View.OnClickListener {
    public final NumberDetailView view;
    public final int kind;

    public NumberClickListener(NumberDetailView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                SlideshowActivity.start(view.getContext(), view.numberData.getPhoneNumber());
                return;
            case 1:
                view.trackCallClick();
                return;
            default:
                view.openDetailPage();
        }
    }
}
