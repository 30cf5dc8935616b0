/*
 * Adds its own child layout to PreloaderItemLayoutBase when inflation finishes, then fills the
 * rootLayout, actionIcon and actionView fields from it. The constructor registers the view on a
 * private notifier. The first onFinishInflate inflates base_meta_data_item_layout into this view
 * and fires the notifier, whose onViewChanged looks up the children.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreloaderItemLayout_ extends PreloaderItemLayoutBase implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public PreloaderItemLayout_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  private void initInjection() {
    OnViewChangedNotifier previousinjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousinjectionHelper);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Lookups search this view's hierarchy through internalFindViewById. An id missing from the
    // layout leaves the field null, and a view of another type fails the cast.
    rootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.root_layout);
    actionIcon = (ImageView) hasViews.internalFindViewById(R.id.action_icon);
    actionView = (TextView) hasViews.internalFindViewById(R.id.action_view);
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // Inflating before notifying is required because the lookups in onViewChanged need the
      // children to exist. The flag keeps them from being added twice.
      View.inflate(getContext(), R.layout.base_meta_data_item_layout, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
