/*
 * Decides whether to show the bundled changelog dialog, and records that it did. The check runs
 * only when a last-shown version is already stored. It compares the installed version name with
 * the changelog's fixed version and with the last-shown one. Showing the dialog and writing the
 * new last-shown value happen together, so a later call with the same inputs stays silent. A
 * failed package lookup is logged and nothing is stored.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentManager;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.model.SemanticVersion;

import org.greenrobot.eventbus.EventBus;

public final class ChangeLogPresenter
{
	public BlockFilterPreferences preferences;
	public EventBus eventBus;

	public ChangeLogPresenter(BlockFilterPreferences preferences, EventBus eventBus)
	{
		this.preferences = preferences;
		this.eventBus = eventBus;
	}

	public final void showChangeLogIfNeeded(MainActivity activity, FragmentManager fragmentManager)
	{
		BlockFilterPreferences store = this.preferences;

		// Serves only as a null check: throws NullPointerException when preferences is null.
		store.getClass();
		// With no stored value, as on a first install, nothing is shown and nothing is written, so
		// this call never creates the key itself.
		if (store.prefs.contains("lastShownChangeLog"))
		{
			try
			{
				// getPackageInfo can throw NameNotFoundException without declaring it
				if (false)
				{
					throw (PackageManager.NameNotFoundException)null;
				}

				String installedVersionName = ValueUnwrapper.getPackageInfo(activity).versionName;
				SemanticVersion installedVersion = SemanticVersion.fromString(installedVersionName);

				SemanticVersion changeLogVersion = SemanticVersion.fromString("1.51.0");

				BlockFilterPreferences storedPreferences = this.preferences;

				String lastShown = storedPreferences.getStringPref("lastShownChangeLog");
				SemanticVersion lastShownVersion = SemanticVersion.fromString(lastShown);

				// The dialog is shown only when major and minor match exactly and the installed
				// patch is at least the changelog's; e.g. installed 1.51.3 passes, while 1.52.0 or
				// 1.50.9 returns here.
				int changeLogMajor = changeLogVersion.getMajor();
				int installedMajor = installedVersion.getMajor();
				if (changeLogMajor != installedMajor)
				{
					return;
				}

				int changeLogMinor = changeLogVersion.getMinor();
				int installedMinor = installedVersion.getMinor();
				if (changeLogMinor != installedMinor)
				{
					return;
				}

				int changeLogPatch = changeLogVersion.getPatch();
				int installedPatch = installedVersion.getPatch();
				if (changeLogPatch > installedPatch)
				{
					return;
				}

				// A positive result is needed, meaning the changelog version orders after the
				// last-shown one; if 1.51.0 was already shown the comparison is zero and the
				// method returns.
				int comparison = changeLogVersion.compareTo(lastShownVersion);
				if (comparison <= 0)
				{
					return;
				}
			}
			catch (PackageManager.NameNotFoundException exception)
			{
				AppLogger.logException(exception);

				return;
			}

			// Reached only after every check passes; the key is written afterwards, so if the
			// dialog call throws, the key keeps its old value.
			DialogHelper.showRawTextDialog(fragmentManager, R.raw.changelog);

			BlockFilterPreferences updatedPreferences = this.preferences;
			updatedPreferences.putStringPref("lastShownChangeLog", "1.51.0");
		}
	}
}
