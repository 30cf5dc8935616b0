/*
 * Lists what the user has contributed for a number: showRatingInfo clears the rows, adds a rating
 * row if the number has a rating, and adds a comment row if that rating's comment is non-empty.
 * Outside edit mode, each constructor pulls the analytics holder from the view component once.
 */
package com.evlavo.kontaktkarte.dialer.view.basemetadata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import unnamed.AnalyticsHolder;
import unnamed.DirectoryAdapter;
import unnamed.StringUtil;
import unnamed.ViewComponentImpl;

public class UgcDataContainer extends DirectoryAdapter
{
	public boolean injected;

	public UgcDataContainer(Context context)
	{
		super(context);
		if (!isInEditMode()) injectDependencies();
	}

	public UgcDataContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (!isInEditMode()) injectDependencies();
	}

	public UgcDataContainer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (!isInEditMode()) injectDependencies();
	}

	@Override
	public final void injectDependencies()
	{
		// The flag turns repeated calls into no-ops, so the holder is fetched at most once per
		// view.
		if (!injected)
		{
			injected = true;
			analyticsHolder = (AnalyticsHolder) ((ViewComponentImpl) getComponent()).singletonComponent.analyticsHolderProvider.get();
		}
	}

	@Override
	public final void showRatingInfo(NumberData numberData)
	{
		removeAllViews();

		if (numberData.hasRating())
		{
			addItem(getContext().getResources().getString(R.string.ugc_screen_rating_added), R.drawable.ic_star_full, null);

			if (StringUtil.isNotEmpty(numberData.getNumberRating().getComment()))
				addItem(getContext().getResources().getString(R.string.ugc_screen_comment_added), R.drawable.ic_bubble_comment, null);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Returning true claims every touch for this container, so the item rows never receive
		// touch events.
		return true;
	}
}
