/*
 * Contract for a lifecycle-aware target that shows an item and tracks load requests, with
 * drawables for placeholder, empty and error display and setters for default, loading and current
 * states.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableTarget extends LifecycleAware {
  LoadRequest getState();

  void setDefaultState(LoadRequest defaultState);

  void setEmptyImage(Drawable emptyDrawable);

  void setErrorImage(Drawable errorDrawable);

  void setItem(Object item);

  void setLoadingState(LoadRequest loadingState);

  void setPlaceholder(Drawable placeholderDrawable);

  void setState(LoadRequest state);
}
