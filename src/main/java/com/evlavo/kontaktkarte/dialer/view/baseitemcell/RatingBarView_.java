/*
 * Completes RatingBarView with its themeHelper and child views, and draws its stars once they
 * exist. The constructor obtains the theme helper and registers the view on a private notifier.
 * The first onFinishInflate inflates rating_bar into the view and fires the notifier, so
 * onViewChanged binds the total count text and the five star images and then calls updateStars.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import resources.ThemeHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RatingBarView_ extends RatingBarView implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public RatingBarView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  private void initInjection() {
    OnViewChangedNotifier previousinjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    themeHelper = ThemeHelper.get(getContext());
    OnViewChangedNotifier.replaceNotifier(previousinjectionHelper);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    totalCountView = (TextView) hasViews.internalFindViewById(R.id.totalCount);
    star1 = (ImageView) hasViews.internalFindViewById(R.id.star1);
    star2 = (ImageView) hasViews.internalFindViewById(R.id.star2);
    star3 = (ImageView) hasViews.internalFindViewById(R.id.star3);
    star4 = (ImageView) hasViews.internalFindViewById(R.id.star4);
    star5 = (ImageView) hasViews.internalFindViewById(R.id.star5);
    // updateStars is called only after the count view and all five stars are assigned. themeHelper
    // was already set by the constructor.
    updateStars();
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // Inflation comes first and the notification second, so the star and count ids are present
      // for the lookups. The flag keeps the rating bar from being added twice.
      View.inflate(getContext(), R.layout.rating_bar, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
