/*
 * Extends SlideshowBaseActivity so that its onViewsReady hook runs whenever a content view is set.
 * onCreate registers the activity as a listener on its own notifier and then sets an empty frame
 * layout. Each setContentView overload passes the call to the platform and then fires the
 * notifier, which calls back onViewChanged and so onViewsReady. intentBuilder gives callers an
 * Intent builder aimed at this class.
 */
package com.evlavo.kontaktkarte.dialer.slideshow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class SlideshowActivity_ extends SlideshowBaseActivity implements HasViews, OnViewChangedListener {
  private final Map values = new HashMap<>();

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView ensures the views exist when onViewsReady looks them
    // up.
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectionHelper.notifyViewChanged(this);
  }

  private void registerInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static IntentBuilder intentBuilder(Context context) {
    return new IntentBuilder(context);
  }

  public static class IntentBuilder extends ActivityIntentBuilder {
    public IntentBuilder(Context context) {
      super(context, SlideshowActivity_.class);
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    onViewsReady();
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Listener registration during creation goes to this activity's notifier.
    OnViewChangedNotifier previousinjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    // Registration must happen while injectionHelper is the current notifier, between the two
    // replaceNotifier calls. Otherwise the listener would land on whichever notifier was current
    // before.
    registerInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is restored before any layout is set, so only this activity's own
    // injectionHelper delivers the callback.
    OnViewChangedNotifier.replaceNotifier(previousinjectionHelper);
    // Goes through the overridden setContentView, so onViewsReady runs after super.onCreate has
    // finished. Any later setContentView call fires it again.
    setContentView(R.layout.empty_frame_layout);
  }

}
