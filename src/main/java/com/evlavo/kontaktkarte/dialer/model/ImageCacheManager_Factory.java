/*
 * Builds ImageCacheManager instances for injection. get pulls a Context from the provider and
 * creates a new manager on each call; create makes a new factory each time.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

@SuppressWarnings("WeakerAccess")
public final class ImageCacheManager_Factory implements gc.a_2 {
  private final gc.a_2 contextProvider;

  public ImageCacheManager_Factory(gc.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ImageCacheManager_Factory create(gc.a_2 contextProvider) {
    return new ImageCacheManager_Factory(contextProvider);
  }

  public static ImageCacheManager newInstance(Context context) {
    return new ImageCacheManager(context);
  }

  @Override
  public ImageCacheManager get() {
    // The provider's value is untyped, so it is cast to Context.
    return newInstance((Context) contextProvider.get());
  }
}
