/*
 * Prepares SimpleContactIconBase with resource and theme helpers and a ContactService_ instance at
 * construction, then binds its three child views after inflation. The view registers on a private
 * notifier in the constructor. Its first onFinishInflate inflates simple_contact_icon into itself
 * and fires that notifier, and onViewChanged looks up the text icon, font icon and image.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;

import resources.ResourceHelper;
import resources.ThemeHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SimpleContactIcon_ extends SimpleContactIconBase implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public SimpleContactIcon_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  private void initInjection() {
    OnViewChangedNotifier previousinjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    resourceHelper = ResourceHelper.get(getContext());
    themeHelper = ThemeHelper.get(getContext());
    // Services are assigned before inflation, so they are usable as soon as the constructor
    // returns, while the child view fields stay null until onFinishInflate.
    contactService = ContactService_.getInstance_(getContext());
    OnViewChangedNotifier.replaceNotifier(previousinjectionHelper);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    fontIconText = (TextView) hasViews.internalFindViewById(R.id.font_icon_text);
    fontIcon = (ImageView) hasViews.internalFindViewById(R.id.font_icon);
    image = (ImageView) hasViews.internalFindViewById(R.id.image);
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    // Guarded by inflated so the layout is added and the fields bound at most once.
    if (!inflated) {
      inflated = true;
      View.inflate(getContext(), R.layout.simple_contact_icon, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
