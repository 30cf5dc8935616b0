/*
 * Search result row that lets the user look up the typed number and then shows one of its states.
 * The constructor inflates NumberResultBinding and wires its three click targets to the
 * NumberResultListener, which is set later through setListener. The host sets numberData and calls
 * update to show a result, or calls showError for a failure. generatedComponent lazily creates the
 * Hilt component manager for this view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.NumberInfo;

import de.evlavo.cdand.model.Rating;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Number lookup row of the search: the lookup button, the progress while loading, an error with
 * retry, or the result (caller name, number, rating and spam state), which opens the detail page.
 */
public final class NumberResultView extends LinearLayout implements GeneratedComponentManager {
    public String query;
    public NumberData numberData;
    public boolean injected;
    public BlockFilterPreferences preferenceStore;
    public AnalyticsHolder analyticsHolder;
    public NumberDataProvider numberDataProvider;
    public ContactService contactRepository;
    public final NumberResultBinding binding;
    public NumberResultListener listener;
    public NavigationSource openBy;
    private ViewComponentManager componentManager;

    public NumberResultView(Context context) {
        super(context);
        // Inflated without attaching and then added, so the layout's root becomes the only child
        // of this LinearLayout.
        binding = new NumberResultBinding(LayoutInflater.from(context).inflate(R.layout.search_number_result, this, false));
        addView(binding.getRoot());
        binding.lookupButton.setOnClickListener(v -> {
            // Clicks before setListener is called are dropped; lookup and retry both start the
            // same lookup.
            if (listener != null) {
                listener.onLookup();
            }
        });
        binding.retryButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLookup();
            }
        });
        binding.resultLayout.setOnClickListener(v -> {
            // The result row does nothing until numberData has been set.
            if (listener != null && numberData != null) {
                listener.onNumberSelected(numberData);
            }
        });
    }

    public void setListener(NumberResultListener listener) {
        this.listener = listener;
    }

    public void setOpenBy(NavigationSource openBy) {
        this.openBy = openBy;
    }

    /**
     * message is a string resource id; the other three states are hidden so that only the error
     * layout with its retry button shows.
     */
    public void showError(int message) {
        binding.lookupButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.GONE);
        binding.errorText.setText(message);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the looked-up data; a number the backend does not know shows the "not found" text.
     */
    public void update() {
        // numberData must be set first, or the first call throws NullPointerException. The name
        // comes from the remote contact's display name, then the cached name, then the not-found
        // text.
        binding.resultNumber.setText(numberData.getPhoneNumber());
        if (numberData.hasRemoteContact() && numberData.getRemoteContact().getDisplayName() != null) {
            binding.resultName.setText(numberData.getRemoteContact().getDisplayName());
        } else if (numberData.getCachedName() != null) {
            binding.resultName.setText(numberData.getCachedName());
        } else {
            binding.resultName.setText(R.string.search_number_not_found);
        }
        // The rating text prefers the remote contact's average; numberInfo is read only when that
        // left the text empty and it holds at least one rating.
        Rating rating = numberData.hasRemoteContact() ? numberData.getRemoteContact().getRating() : null;
        String ratingText = rating != null && rating.getAvgValue() != null
                ? getResources().getString(R.string.search_number_rating, rating.getAvgValue(), rating.getTotalCount())
                : "";
        // Without a rated remote contact the rating comes from numberInfo, as in RatingBarView.
        NumberInfo numberInfo = numberData.getNumberInfo();
        if (ratingText.isEmpty() && numberInfo != null && numberInfo.getTotalCount() > 0) {
            ratingText = getResources().getString(R.string.search_number_rating, numberInfo.getRatingAvgVal(), numberInfo.getTotalCount());
        }
        if (numberData.isSpam()) {
            // Spam adds its label before the rating. trim removes the trailing space when there is
            // no rating text, so an unrated spam number shows the label alone.
            ratingText = getResources().getString(R.string.search_number_spam) + " " + ratingText;
        }
        binding.resultRating.setText(ratingText.trim());
    }

    @Override
    public Object generatedComponent() {
        // Created on first use and reused afterwards.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
