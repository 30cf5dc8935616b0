/*
 * Fills the nameView and nameIconView fields of NameLayout after the view has loaded its own
 * content. The constructor registers the view on a private notifier. The first onFinishInflate
 * inflates base_item_cell_name_view into this view and fires the notifier, and onViewChanged then
 * looks up the name text and its icon.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseItemCellNameView_ extends NameLayout implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public BaseItemCellNameView_(Context context, AttributeSet attrs) {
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
    // These fields are null until the first onFinishInflate has run, so code reading them from the
    // constructor would see null.
    nameView = (TextView) hasViews.internalFindViewById(R.id.name);
    nameIconView = (ImageView) hasViews.internalFindViewById(R.id.nameIcon);
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps the layout from being inflated into this view twice, which would duplicate
    // the name and icon children.
    if (!inflated) {
      inflated = true;
      View.inflate(getContext(), R.layout.base_item_cell_name_view, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
