package unnamed;

import android.content.Intent;

/**
 * Opens an inline install from an intent and returns the resulting InstallTask.
 */
public interface InlineInstallOpener {
    InstallTask openInlineInstall(Intent intent);
}
