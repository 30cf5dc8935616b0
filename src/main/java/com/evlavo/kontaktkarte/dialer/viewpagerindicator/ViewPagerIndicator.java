/*
 * A frame layout showing one dot per ViewPager page in a centred horizontal row, with a separate
 * page image layered over the row. init builds both child views from the styled attributes.
 * setViewPager then creates the dots, attaches a layout listener and registers a page change
 * listener so later page changes reach this view.
 */
package com.evlavo.kontaktkarte.dialer.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.DotPageChangeListener;
import unnamed.LayoutListener;

public class ViewPagerIndicator extends FrameLayout {

    public int dotMargin;
    public Drawable dotDrawable;
    public ImageView pageImage;
    public LinearLayout container;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        container = new LinearLayout(context, attrs);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.HORIZONTAL);

        pageImage = new ImageView(context, attrs);
        pageImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The attributes are read from the same AttributeSet the two child views were built with.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);

        // The integer is applied as pixels on both the left and right of each dot, so adjacent
        // dots are twice that far apart; a value of 4 gives an 8 px gap.
        dotMargin = typedArray.getInteger(R.styleable.ViewPagerIndicator_dotMargin, 0);
        pageImage.setImageDrawable(typedArray.getDrawable(R.styleable.ViewPagerIndicator_pageImage));
        dotDrawable = typedArray.getDrawable(R.styleable.ViewPagerIndicator_dotDrawable);

        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle();

        // The container is added first, so in this FrameLayout the page image is drawn above the
        // dot row.
        addView(container);
        addView(pageImage);
    }

    public final void populateDots(ViewPager pager, int dots) {
        ImageView[] dot = new ImageView[dots];
        for (int i = 0; i < dots; i++) {
            dot[i] = new ImageView(getContext());
            // Every dot gets the same Drawable instance.
            dot[i].setImageDrawable(dotDrawable);
            ViewGroup.MarginLayoutParams mParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mParams.setMargins(dotMargin, 0, dotMargin, 0);
            container.addView(dot[i], mParams);
        }
        // The listener gets this view and the value 5.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 5));

        // After this, dotDrawable is null, so dots created by any later populateDots call have no
        // image.
        dotDrawable = null;
        pager.addOnPageChangeListener(new DotPageChangeListener(this));
    }

    public void setViewPager(ViewPager pager) {
        // The pager must already have an adapter, since its page count sets the number of dots.
        populateDots(pager, pager.getAdapter().getCount());
    }

}
