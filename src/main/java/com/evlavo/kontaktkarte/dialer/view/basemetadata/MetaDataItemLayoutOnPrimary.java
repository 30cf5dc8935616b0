/*
 * A metadata item layout that injects itself when constructed. After the base styling, it sets its
 * background to the primary color and passes the on-primary color resource to setColor.
 */
package com.evlavo.kontaktkarte.dialer.view.basemetadata;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.MetaDataItemLayout;

public class MetaDataItemLayoutOnPrimary extends MetaDataItemLayout {

    public MetaDataItemLayoutOnPrimary(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    @Override
    public final void applyStyle(int maxLines, String language) {
        // The base styling runs first, so the background and color set below take its place.
        super.applyStyle(maxLines, language);
        setBackgroundColor(getContext().getColor(R.color.colorPrimary));
        setColor(R.color.colorOnPrimary);
    }

}
