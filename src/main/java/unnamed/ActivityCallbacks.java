package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * What the tab pages ask of their activity: the permission launcher and the ids of the content
 * observers' range.
 */
public interface ActivityCallbacks {
    ActivityResultLauncher getResultLauncher();

    long getStartId();

    long getEndId();
}
