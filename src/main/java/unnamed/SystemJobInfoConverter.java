/*
 * Keeps a Mapper, a boolean flag and a ComponentName for WorkManager's SystemJobService, all fixed
 * at construction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final String LOG_TAG = LogTagFactory.createTag("SystemJobInfoConverter");
    public final Mapper configuration;
    public final boolean forceJobService;
    public final ComponentName serviceName;

    public SystemJobInfoConverter(Context context, Mapper mapper, boolean z) {
        this.configuration = mapper;
        // Only the package and class names are taken from the application context.
        this.serviceName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.forceJobService = z;
    }
}
