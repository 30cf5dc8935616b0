/*
 * Inflates the meta-data layout into itself and fills the location, rating and tag views from a
 * NumberData in bindNumberData. Both constructors run setupViews, so the view fields are set
 * before any bind. The disclaimer flag is only read during a bind, so
 * setAiDisclaimerShownBelowTags must come before bindNumberData to take effect.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberInfo;
import com.evlavo.kontaktkarte.dialer.view.tags.TagsView;

import unnamed.NumberDataBoundView;

/**
 * Meta data below the detail page header: location, community rating and the number's tags, with
 * the AI disclaimer row below the tags when asked for.
 */
public class DetailPageMetaDataContainer extends LinearLayout implements NumberDataBoundView {
    public TextView locationView;
    public TextView ratingView;
    public TagsView tagsView;
    /**
     * Read only in bindNumberData; changing it has no effect until the next bind.
     */
    public boolean aiDisclaimerShownBelowTags;

    public DetailPageMetaDataContainer(Context context) {
        super(context);
        setupViews();
    }

    public DetailPageMetaDataContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        setOrientation(VERTICAL);
        // With attachToRoot true, the inflated children are added to this vertical LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.detail_page_meta_data, this, true);
        locationView = findViewById(R.id.meta_location);
        ratingView = findViewById(R.id.meta_rating);
        tagsView = findViewById(R.id.meta_tags);
    }

    public void setAiDisclaimerShownBelowTags(boolean shown) {
        aiDisclaimerShownBelowTags = shown;
    }

    @Override
    public void bindNumberData(NumberData numberData) {
        NumberInfo numberInfo = numberData.getNumberInfo();
        // The community location wins; for example, null NumberInfo or a null location falls back
        // to getNumberLocation.
        String location = numberInfo != null && numberInfo.getLocation() != null ? numberInfo.getLocation() : numberData.getNumberLocation();
        locationView.setText(location);
        // The row is hidden when the location is null or empty.
        locationView.setVisibility(location == null || location.isEmpty() ? GONE : VISIBLE);
        // The rating row is shown only when at least one rating was counted, formatted with the
        // average and the count.
        if (numberInfo != null && numberInfo.getTotalCount() > 0) {
            ratingView.setText(getResources().getString(R.string.search_number_rating, numberInfo.getRatingAvgVal(), numberInfo.getTotalCount()));
            ratingView.setVisibility(VISIBLE);
        } else {
            ratingView.setVisibility(GONE);
        }
        // Clears earlier chips first, so binding again does not duplicate them.
        tagsView.tagGroup.removeAllViews();
        String[] tags = numberData.getTags();
        if (tags != null) {
            for (String tag : tags) {
                Chip chip = new Chip(getContext());
                chip.setText(tag);
                tagsView.tagGroup.addView(chip);
            }
        }
        boolean hasTags = tags != null && tags.length > 0;
        tagsView.setVisibility(hasTags ? VISIBLE : GONE);
        // The disclaimer needs both at least one tag and the flag; null or empty tags hide the
        // whole tags view.
        tagsView.setAiDisclaimerShown(hasTags && aiDisclaimerShownBelowTags);
    }
}
