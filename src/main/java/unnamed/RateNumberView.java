/*
 * A slide view that inflates the rate-number layout into itself and binds its rating bar and
 * title. The constructor looks up each required child in turn and throws NullPointerException
 * naming the first one absent, so binding is set whenever construction succeeds. bindNumber
 * formats the given number into the title string, and the rating listener is forwarded to the
 * rating bar.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.ratingbar.RatingBarWithInfoText;

public final class RateNumberView extends LinearLayout implements SlideContent, NumberTitled {
	public final RateNumberBinding binding;

	public RateNumberView(Context context) {
		super(context);
		// attachToRoot is false, so the root gets layout params from this view but is only added
		// by the explicit addView that follows.
		View inflate = LayoutInflater.from(context).inflate(R.layout.slide_content_rate_number, this, false);
		addView(inflate);
		// missingId holds the ID being looked up at each step, so the exception names the first
		// child not found.
		int missingId = R.id.rating_bar;
		RatingBarWithInfoText ratingBarWithInfoText = (RatingBarWithInfoText) ViewBindings.findChildViewById(inflate, R.id.rating_bar);
		if (ratingBarWithInfoText != null) {
			missingId = R.id.title;
			TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
			if (textView != null) {
				LinearLayout layout = (LinearLayout) inflate;
				this.binding = new RateNumberBinding(ratingBarWithInfoText, textView);
				return;
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
	}

	@Override
	public final void bindNumber(String str) {
		((TextView) binding.title).setText(getResources().getString(R.string.slide_content_title_rate_number, str));
	}

	/**
	 * The listener is held by the rating bar, not by this view.
	 */
	public void setOnRatingChangeListener(RatingChangeCallback listener) {
		((RatingBarWithInfoText) binding.ratingBar).setOnRatingChangeListener(listener);
	}
}
