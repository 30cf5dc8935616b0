package unnamed;

public final class ThreadPriorityPolicy implements ThreadPriorityMapper {
    @Override
    public final int makeAndroidThreadPriority(PrioritizedThread thread) {
        thread.getClass();
        // Example: priority 0 gives 10 + 2 = 12, priority 1 gives 11, and priority 2 or more gives
        // 10. The result never exceeds 19.
        int MaxAndroidThreadPriority = 19;
        int BaseAndroidThreadPriority = 10;

        // Priorities below 2 raise the value above the base, capped at the lowest Android priority.
        return Math.min(
                MaxAndroidThreadPriority,
                Math.abs(Math.min(0, thread.getPriority() - 2)) + BaseAndroidThreadPriority
        );
    }
}
