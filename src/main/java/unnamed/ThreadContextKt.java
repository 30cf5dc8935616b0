/*
 * Swaps thread-local values for a context's elements: updateThreadContext installs them and
 * returns a token, and restoreThreadContext takes that token back. The token is
 * NO_THREAD_ELEMENTS_MARKER when a fold over the context counts zero, or the result of folding a
 * ThreadStateSnapshot sized by a larger count. When the caller passes a single element, the token
 * is that element's previous thread-local value. restoreThreadContext does nothing for the marker,
 * writes a snapshot's stored values back, or hands a plain value to the one element its fold
 * returns.
 */
package unnamed;

public abstract class ThreadContextKt {
    public static final NamedSymbol NO_THREAD_ELEMENTS_MARKER = new NamedSymbol("NO_THREAD_ELEMENTS", 2);
    public static final FoldOperation THREAD_STATE_FOLD = new FoldOperation(9);
    public static final FoldOperation UPDATE_THREAD_CONTEXT = new FoldOperation(10);
    public static final FoldOperation FIND_ONE_THREAD_CONTEXT = new FoldOperation(11);

    public static final void restoreThreadContext(Clock2 context, Object obj) {
        // The marker means nothing was installed, so there is nothing to restore.
        if (obj != NO_THREAD_ELEMENTS_MARKER) {
            if (!(obj instanceof ThreadStateSnapshot)) {
                // A plain value goes back into the thread local of the element that this fold
                // returns.
                Object fold = context.fold((Object) null, UPDATE_THREAD_CONTEXT);
                fold.getClass();
                ((LocalContextElement) fold).threadLocal.set(obj);
                return;
            }
            ThreadStateSnapshot state = (ThreadStateSnapshot) obj;
            LocalContextElement[] elements = state.elements;
            // Values are written back from the last snapshot entry to the first.
            for (int length = elements.length - 1; length >= 0; length--) {
                LocalContextElement element = elements[length];
                element.getClass();
                Object value = state.values[length];
                element.threadLocal.set(value);
            }
        }
    }

    public static final Object countThreadElements(Clock2 context) {
        // Folds from 0 with THREAD_STATE_FOLD; updateThreadContext uses this count when it is
        // given no count.
        Object fold = context.fold(0, THREAD_STATE_FOLD);
        fold.getClass();
        return fold;
    }

    public static final Object updateThreadContext(Clock2 context, Object obj) {
        // null means the caller has no precomputed count, so one is folded now.
        if (obj == null) {
            obj = countThreadElements(context);
        }
        // The identity test works because autoboxing and Integer.valueOf return the same cached
        // instance for 0.
        if (obj == Integer.valueOf(0)) {
            return NO_THREAD_ELEMENTS_MARKER;
        }
        if (obj instanceof Integer) {
            return context.fold(new ThreadStateSnapshot(((Number) obj).intValue(), context), FIND_ONE_THREAD_CONTEXT);
        }
        // Any other obj is a single element: its value replaces the thread local's value, and the
        // replaced value is returned for restoring.
        LocalContextElement element = (LocalContextElement) obj;
        ThreadLocal threadLocal = element.threadLocal;
        Object oldValue = threadLocal.get();
        Object newValue = element.value;
        threadLocal.set(newValue);
        return oldValue;
    }
}
