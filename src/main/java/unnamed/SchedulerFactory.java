/*
 * Supplies one of two objects depending on kind. Kind 0 gives a TaskExecutor over a single-thread
 * executor, and any other value gives a SchedulerConfig. That config pairs a Mapper with a table
 * of PriorityConfig entries for DEFAULT, HIGHEST and VERY_LOW, each built from two long values and
 * a flag set. Before returning, get checks that every Priority constant has an entry; if not, it
 * reports a state error and returns null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class SchedulerFactory implements ValueProvider {
    public final int kind;

    public SchedulerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // A new executor is created on each get, so no two calls share a thread.
                return new TaskExecutor(Executors.newSingleThreadExecutor(), 0);

            default:
                {
                    Mapper mapper = new Mapper(29);
                    Map<Priority, PriorityConfig> configs = new HashMap<>();
                    Set<SchedulerFlag> flags = Collections.EMPTY_SET;
                    if (flags != null) {
                        PriorityConfig defaultConfig = new PriorityConfig(30000L, 86400000L, flags);
                        configs.put(Priority.DEFAULT, defaultConfig);
                        if (flags != null) {
                            PriorityConfig highestConfig = new PriorityConfig(1000L, 86400000L, flags);
                            configs.put(Priority.HIGHEST, highestConfig);
                            // Only VERY_LOW carries the DEVICE_IDLE flag, in an unmodifiable set;
                            // the other two priorities use the empty set.
                            SchedulerFlag[] idleFlagArray = {SchedulerFlag.DEVICE_IDLE};
                            if (flags != null) {
                                Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlagArray)));
                                if (idleFlags != null) {
                                    PriorityConfig veryLowConfig = new PriorityConfig(86400000L, 86400000L, idleFlags);
                                    configs.put(Priority.VERY_LOW, veryLowConfig);
                                    // Three entries are put above, so an enum of more than three
                                    // Priority constants leads to the error and a null result.
                                    if (configs.keySet().size() < Priority.values().length) {
                                        DebugLog.stateError("Not all priorities have been configured");
                                        return null;
                                    }
                                    new HashMap<>();
                                    return new SchedulerConfig(mapper, configs);
                                }
                                ErrorReporter.report("Null flags");
                                return null;
                            }
                            ErrorReporter.report("Null flags");
                            return null;
                        }
                        ErrorReporter.report("Null flags");
                        return null;
                    }
                    ErrorReporter.report("Null flags");
                    return null;
                }
        }
    }
}
