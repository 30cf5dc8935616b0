/*
 * Abstract fragment base that decides when a contacts screen reloads. onViewCreated starts three
 * database observers and a preference listener, and onDestroyView removes them. onResume and
 * onPause register and unregister with the event bus. Bus events, resume and view creation all
 * lead to refresh, which checks permissions and pending screens, then calls loadContent or, with a
 * host listener, compares ids to choose between loadContent and onDataChanged. Preference and list
 * changes only set dataChanged for the next refresh.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseContactsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public ExplanationScreenManager dialogState;
    public BlockFilterPreferences settingsStore;
    /**
     * This class never assigns eventBus, so it has to be set before onResume calls register on it.
     */
    public EventBus eventBus;
    public ContactService contactService;
    public PermissionChecker permissionChecker;
    public boolean destroyed;
    public AnalyticsHolder dataAdapter;
    /**
     * Start id of the last full load; it begins at 0, so a host that reports 0 on the first
     * refresh does not count as new.
     */
    public long lastId;
    public long lastTimestamp;
    /**
     * Nothing in this class sets this back to false, so once true, every refresh with an unchanged
     * id calls onDataChanged.
     */
    public boolean dataChanged;
    public ActivityCallbacks listener;

    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host is optional. A context that is not an ActivityCallbacks host leaves listener
        // null, and refresh then always calls loadContent.
        if (!(context instanceof ActivityCallbacks))
            return;
        this.listener = (ActivityCallbacks) context;
    }

    @Subscribe
    public void onEvent(final DefaultDialerChangedEvent changeDefaultDialer)
    {
        this.refresh();
    }

    @Subscribe
    public void onEvent(final PermissionEvent onPermissionEvent)
    {
        this.refresh();
    }

    @Subscribe
    public void onEvent(final RefreshLogEvent eventRefreshLog)
    {
        this.refresh();
    }

    public void onDestroyView()
    {
        // Set first so that any refresh arriving during teardown returns before loading.
        this.destroyed = true;
        AppDatabase.getDatabase(this.getContext()).numberRatingDao().getNumberRatings().removeObservers(this.getViewLifecycleOwner());
        AppDatabase.getDatabase(this.getContext()).blockListDao().findAllPhoneNumbers().removeObservers(this.getViewLifecycleOwner());
        AppDatabase.getDatabase(this.getContext()).whiteListDao().getAll().removeObservers(this.getViewLifecycleOwner());
        final Context context = this.getContext();
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        this.eventBus.unregister(this);
    }

    public void onPermissionMissing()
    {
    }

    public void onResume()
    {
        super.onResume();
        this.eventBus.register(this);
        this.refresh();
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s)
    {
        this.dataChanged = true;
    }

    public abstract void onDataChanged();

    public void onListChanged(final List list)
    {
        this.dataChanged = true;
    }

    public void onViewCreated(final View view, final Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Cleared before refresh because a view recreated after onDestroyView would otherwise make
        // refresh return early.
        this.destroyed = false;
        this.refresh();
        // All three observers use FragmentDataObserver, told apart by index 0, 1 or 2, and are
        // bound to the view lifecycle.
        AppDatabase.getDatabase(this.getContext()).numberRatingDao().getNumberRatings().observe(this.getViewLifecycleOwner(), new FragmentDataObserver(this, 0));
        AppDatabase.getDatabase(this.getContext()).blockListDao().findAllPhoneNumbers().observe(this.getViewLifecycleOwner(), new FragmentDataObserver(this, 1));
        AppDatabase.getDatabase(this.getContext()).whiteListDao().getAll().observe(this.getViewLifecycleOwner(), new FragmentDataObserver(this, 2));
        final Context tag = this.getContext();
        PreferenceManager.getDefaultSharedPreferences(tag).registerOnSharedPreferenceChangeListener(this);
    }

    public abstract void loadContent();

    public boolean isNewId(final long n)
    {
        return n != this.lastId;
    }

    public void refresh()
    {
        // Content is only loaded when no mandatory permission is missing and no screen is pending
        if (!this.permissionChecker.isAnyMandatoryPermissionMissing(this.getContext()) && this.dialogState.currentScreenTag == null)
        {
            // These checks come after the permission test, so onPermissionMissing still runs for a
            // detached or destroyed fragment.
            if (this.getContext() == null || this.destroyed)
                return;
            if (this.listener != null)
            {
                this.updateFromListener();
                return;
            }
            this.loadContent();
        }
        else
        {
            this.onPermissionMissing();
        }
    }
    public void updateFromListener()
    {
        // Example: with lastId 5 and a host start id of 7, lastId becomes 7, lastTimestamp takes
        // the end id and everything reloads; a later refresh with 7 calls onDataChanged only if
        // dataChanged is set.
        final long n = this.listener.getStartId();
        if (this.isNewId(n))
        {
            this.lastId = n;
            this.lastTimestamp = this.listener.getEndId();
            this.loadContent();
            return;
        }
        if (this.dataChanged)
        {
            this.onDataChanged();
        }
    }
}
