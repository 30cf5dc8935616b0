/*
 * A six-argument function reference to createSchedulers that builds the WorkManager scheduler
 * list. It enables SystemJobService, then returns a job-service scheduler followed by a greedy
 * scheduler.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SchedulersFactory extends FunctionReferenceBase implements SixArgFunction {
    /**
     * Passes arity 6, owner CategoryFormatter, the name and the JVM signature to
     * FunctionReferenceBase; INSTANCE is the shared instance.
     */
    public static final SchedulersFactory INSTANCE = new SchedulersFactory(6, CategoryFormatter.class, "createSchedulers", "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;", 1);

    public SchedulersFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // Arguments arrive untyped in signature order (context, configuration, task executor,
        // database, trackers, processor), so a different order fails with ClassCastException.
        Context context = (Context) obj;
        WorkConfiguration configuration = (WorkConfiguration) obj2;
        WorkTaskExecutor taskExecutor = (WorkTaskExecutor) obj3;
        WorkDatabase workDatabase = (WorkDatabase) obj4;
        ConstraintTrackers trackers = (ConstraintTrackers) obj5;
        WorkProcessor processor = (WorkProcessor) obj6;
        String str = Schedulers.TAG;
        JobServiceScheduler jobScheduler = new JobServiceScheduler(context, workDatabase, configuration);
        // The component is enabled and logged before the list is built.
        PackageManagerHelper.setComponentEnabled(context, SystemJobService.class, true);
        LogTagFactory.get().debug(Schedulers.TAG, "Created SystemJobScheduler and enabled SystemJobService");
        // The greedy scheduler shares the processor and task executor with the WorkLauncherHelper
        // it receives.
        return CollectionsHelper.listOf(new WorkScheduler[]{jobScheduler, new GreedyWorkScheduler(context, configuration, trackers, processor, new WorkLauncherHelper(processor, taskExecutor), taskExecutor)});
    }
}
