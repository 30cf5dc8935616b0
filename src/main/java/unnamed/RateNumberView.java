package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.ratingbar.RatingBarWithInfoText;

/**
 * Slide content showing a rating bar and a title naming the rated number.
 */
public final class RateNumberView extends LinearLayout implements SlideContent, NumberTitled {
	public final TermsPageBinding binding;

	public RateNumberView(Context context) {
		super(context);
		// Inflated with attachToRoot false and then added, so the inflated root becomes a child of
		// this view.
		View inflate = LayoutInflater.from(context).inflate(R.layout.slide_content_rate_number, this, false);
		addView(inflate);
		// missingId tracks the current lookup, so the report names the first absent view.
		int missingId = R.id.rating_bar;
		RatingBarWithInfoText ratingBarWithInfoText = (RatingBarWithInfoText) ViewFinder.findChildViewById(inflate, R.id.rating_bar);
		if (ratingBarWithInfoText != null) {
			missingId = R.id.title;
			TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
			if (textView != null) {
				LinearLayout layout = (LinearLayout) inflate;
				this.binding = new TermsPageBinding(ratingBarWithInfoText, textView);
				return;
			}
		}
		ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
		// After reporting, construction always fails with NullPointerException.
		throw null;
	}

	/**
	 * Puts the given number into the title text.
	 */
	@Override
	public final void bindNumber(String str) {
		((TextView) binding.second).setText(getResources().getString(R.string.slide_content_title_rate_number, str));
	}

	public void setOnRatingChangeListener(RatingChangeListener listener) {
		((RatingBarWithInfoText) binding.first).setOnRatingChangeListener(listener);
	}
}
