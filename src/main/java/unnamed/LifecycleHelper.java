/*
 * Static helpers that hook an activity into lifecycle reporting and forward lifecycle events to
 * the activity's registry.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

public abstract class LifecycleHelper
{
public static 
void attachReportFragment(
Activity activity)
{
LifecycleReportFragment.LifecycleCallbacks.Companion.getClass();
activity.registerActivityLifecycleCallbacks(new LifecycleReportFragment.LifecycleCallbacks());
FragmentManager fm = activity.getFragmentManager();
// The tag lookup keeps a single report fragment per activity, and executePendingTransactions makes
// the add take effect at once.
if (fm.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) 
{
fm.beginTransaction().add(new LifecycleReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
fm.executePendingTransactions();
}
}

// Forwards the event to the activity's lifecycle registry, if it has one.
public static 
void dispatch(
Activity activity, 
LifecycleEvent lifecycle)
{
// A null event fails here, before any owner check.
lifecycle.getClass();
if (activity instanceof LifecycleOwner) 
{
LifecycleBase ownerLifecycle = ((LifecycleOwner) activity).getLifecycle();
// Owners whose lifecycle is another implementation are ignored.
if (ownerLifecycle instanceof LifecycleRegistryImpl) 
{
((LifecycleRegistryImpl) ownerLifecycle).handleEvent(lifecycle);
}
}
}
}
