package com.evlavo.kontaktkarte.dialer.controller.search;

import android.os.Bundle;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;

import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.RoleChecker;
import unnamed.ViewModelFactory;

/**
 * Base of SearchActivity. The component manager is created lazily, once, under componentLock, and
 * it receives the create and destroy callbacks after the superclass has handled them.
 */
abstract class Hilt_SearchActivity extends InAppBillingActivity implements GeneratedComponentManager { public volatile ActivityComponentManager componentManager; public final Object componentLock; public boolean injected; public Hilt_SearchActivity() { componentLock = new Object(); injected = false; addOnContextAvailableListener(new ContextAvailableListener((SearchActivity) this)); } @Override public final Object generatedComponent() { return getComponentManager().generatedComponent(); } public final ActivityComponentManager getComponentManager() { if (componentManager == null) { Object object = componentLock; synchronized (object) { if (componentManager == null) { componentManager = new ActivityComponentManager(this); } } } return componentManager; } @Override public final ViewModelFactory getDefaultViewModelProviderFactory() { return RoleChecker.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); } @Override public void onCreate(Bundle bundle) { super.onCreate(bundle); getComponentManager().onActivityCreated(); } @Override public final void onDestroy() { super.onDestroy(); getComponentManager().onActivityDestroyed(); } }
