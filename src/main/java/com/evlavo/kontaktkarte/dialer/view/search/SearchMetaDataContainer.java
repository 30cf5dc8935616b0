/*
 * Shows a number's details on the search screen, rebuilding its content from scratch for each
 * NumberData by clearing all child views before the base class's populate runs on the new data.
 */
package com.evlavo.kontaktkarte.dialer.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.model.NumberData;

import screens.Screens;

public class SearchMetaDataContainer extends SearchContainerBase {
    public SearchMetaDataContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Screens.ScreenName getScreenName() {
        return Screens.ScreenName.SEARCH;
    }

    @Override
    public void setNumberData(NumberData data) {
        // Clearing first means views added for an earlier number do not remain beside whatever
        // populate adds now.
        removeAllViews();
        populate(data);
    }
}
