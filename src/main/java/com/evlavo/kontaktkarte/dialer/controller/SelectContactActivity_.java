/*
 * Adds view-lifecycle wiring on top of SelectContactActivity. During creation it registers itself
 * as a listener on its own notifier. Every later setContentView call fires that notifier, which
 * calls afterViews. The static intent method builds launch intents aimed at this subclass.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectContactActivity_
  extends SelectContactActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Registration in injectDependencies goes to whichever notifier is current, so this swap binds
    // the activity to its own notifier, and the restore leaves the outer notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
    injectDependencies(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate, so afterViews runs once the layout's views
    // exist.
    setContentView(R.layout.select_contact_activity);
  }

  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    return findViewById(paramInt);
  }

  private void injectDependencies(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // This runs afterViews on every content change, not only the first one.
    this.viewChangeNotifier.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangeNotifier.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangeNotifier.notifyViewChanged((HasViews)this);
  }

  public static IntentBuilder intent(Context paramContext)
  {
    return new IntentBuilder(paramContext);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    afterViews();
  }

  public static class IntentBuilder extends ActivityIntentBuilder<SelectContactActivity_.IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      // The intent targets this subclass rather than its parent, so a launched activity gets the
      // view wiring.
      super(paramContext, SelectContactActivity_.class);
    }
  }
}
