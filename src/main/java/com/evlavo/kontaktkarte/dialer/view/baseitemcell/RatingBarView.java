/*
 * Shows a five-star rating, with an optional review count, for a number entry, and hides itself
 * when there is nothing to show. The constructor gets the color resources through the component
 * that generatedComponent builds lazily. It then inflates the star layout and collects its five
 * star images and count text into a binding and an array. showRating picks the rating source and
 * decides visibility. It then fills the stars from the first onward with full, half and empty
 * icons, tinted from the color table, and reloads the icon drawables into their fields on each
 * call.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberInfo;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.Rating;
import de.evlavo.cdand.model.RemoteContact;

import unnamed.ColorResources;
import unnamed.GeneratedComponentManager;
import unnamed.RatingBarBinding;
import unnamed.RatingBarViewInjector;
import unnamed.ThrowHelper;
import unnamed.ViewBindings;
import unnamed.ViewComponentImpl;
import unnamed.ViewComponentManager;

public class RatingBarView extends LinearLayout implements GeneratedComponentManager {

    public ViewComponentManager componentManager;

    public boolean injected;

    public final RatingBarBinding binding;

    /**
     * Index 0 holds star1 and index 4 holds star5; showRating fills the stars in index order.
     */
    public final ImageView[] stars;

    public ColorResources colors;

    public Drawable starIconFull;
    public Drawable starIconHalf;
    public Drawable starIconEmpty;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // colors is only set outside edit mode and only once per instance.
        if (!isInEditMode() && !injected) {
            injected = true;
            colors = (ColorResources) ((ViewComponentImpl) (RatingBarViewInjector) generatedComponent())
                    .singletonComponent.colorResourcesProvider.get();
        }
        // Inflated without attaching, then added as this view's child.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.rating_bar, this, false);
        addView(root);
        // Remembers which child is looked up, so a missing one can be reported by its resource name
        int missingId = R.id.star1;
        ImageView star1 = (ImageView) ViewBindings.findChildViewById(root, R.id.star1);
        if (star1 != null) {
            missingId = R.id.star2;
            ImageView star2 = (ImageView) ViewBindings.findChildViewById(root, R.id.star2);
            if (star2 != null) {
                missingId = R.id.star3;
                ImageView star3 = (ImageView) ViewBindings.findChildViewById(root, R.id.star3);
                if (star3 != null) {
                    missingId = R.id.star4;
                    ImageView star4 = (ImageView) ViewBindings.findChildViewById(root, R.id.star4);
                    if (star4 != null) {
                        missingId = R.id.star5;
                        ImageView star5 = (ImageView) ViewBindings.findChildViewById(root, R.id.star5);
                        if (star5 != null) {
                            missingId = R.id.totalCount;
                            TextView totalCount = (TextView) ViewBindings.findChildViewById(root, R.id.totalCount);
                            if (totalCount != null) {
                                LinearLayout layout = (LinearLayout) root;
                                binding = new RatingBarBinding(star1, star2, star3, star4, star5, totalCount);
                                stars = new ImageView[]{star1, star2, star3, star4, star5};
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names the first absent child.
        ThrowHelper.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        throw null;
    }

    public final void showRating(NumberData item, NumberInfo numberInfo) {
        RemoteContact remoteContact = item.getRemoteContact();
        double avgValue = 0;
        long totalRatingCount = 0;
        // A number with a local contact never shows a rating, whatever the other sources hold.
        if (item.hasLocalContact()) {
            setVisibility(GONE);
            return;
        }
        // With no remote contact, or a spam contact from EVLAVO_SPAM, the rating comes from
        // numberInfo, and only if it counts at least one rating.
        if (remoteContact == null || (remoteContact.isSpam() && Directory.EVLAVO_SPAM.equals(remoteContact.getDirectory()))) {
            if (numberInfo != null && numberInfo.getTotalCount() > 0) {
                avgValue = numberInfo.getRatingAvgVal();
                totalRatingCount = numberInfo.getTotalCount();
            }
        } else if (remoteContact.hasRating()) {
            Rating rating = remoteContact.getRating();
            avgValue = rating.getAvgValue();
            totalRatingCount = rating.getTotalCount();
        }


        // A zero average hides the bar, and that includes the case where no source supplied a
        // rating.
        if (avgValue > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }

        int fullStars = (int) avgValue;

        starIconFull = getContext().getDrawable(R.drawable.star_white);
        // The half slot gets the half icon only when the fraction is under about one half: 3.4
        // gives round(3.39)=3 < 3.4, so half; 3.6 gives round(3.59)=4, so the full icon.
        starIconHalf = Math.round(avgValue - 0.01) < avgValue ? getContext().getDrawable(R.drawable.star_half_white) : starIconFull;
        starIconEmpty = getContext().getDrawable(R.drawable.star_empty_white);

        TypedArray starColors = colors.stars;
        // Filled stars use the color at index ceil(avg), so 3.4 uses entry 4; empty stars use
        // entry 0. Without a color table both tints are -1.
        int tintToBeNonEmpty = starColors == null ? -1 : starColors.getColor((int) Math.ceil(avgValue), Color.TRANSPARENT);
        int tintToBeEmpty = colors.stars == null ? -1 : colors.stars.getColor((int) Math.ceil(0), Color.TRANSPARENT);

        int i;
        // Fills every index below avgValue with a full star, so 3.4 fills indexes 0 to 3; the next
        // step turns index 3 into the half-slot icon.
        for (i = 0; i < avgValue; i++) {
            stars[i].setImageDrawable(starIconFull);
            stars[i].setColorFilter(tintToBeNonEmpty);
        }

        // With a fraction, stars[fullStars] is the last star the loop filled and is replaced here;
        // fullStars then points at the first empty star.
        if ((avgValue - fullStars) > 0) {
            stars[fullStars].setImageDrawable(starIconHalf);
            stars[fullStars].setColorFilter(tintToBeNonEmpty);
            fullStars++;
        }

        // The remaining stars are set to empty, which also replaces icons left by an earlier call.
        for (; fullStars < stars.length; fullStars++) {
            stars[fullStars].setImageDrawable(starIconEmpty);
            stars[fullStars].setColorFilter(tintToBeEmpty);
        }

        if (totalRatingCount > 0) {
            binding.totalCount.setVisibility(VISIBLE);
            // The count is cast to int to choose the plural form, while the full long fills the
            // format argument.
            binding.totalCount.setText(getResources().getQuantityString(R.plurals.rating_bar_review_count, (int) totalRatingCount, totalRatingCount));
        } else {
            binding.totalCount.setVisibility(GONE);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created on the first call, which comes from the constructor when not in edit mode, and
        // reused after that.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
