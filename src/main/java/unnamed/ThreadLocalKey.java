/*
 * Wraps a ThreadLocal so it can serve as a ContextKey. Equality compares the wrapped ThreadLocals
 * through CommonUtils.areEqual, and the hash code and text come from the wrapped ThreadLocal.
 * hashCode throws NullPointerException if the wrapped value is null.
 */
package unnamed;

public final class ThreadLocalKey
    implements ContextKey
{

    public final boolean equals(Object obj)
    {
        if(this != obj)
        {
            if(!(obj instanceof ThreadLocalKey))
                return false;
            ThreadLocalKey other = (ThreadLocalKey)obj;
            if(!CommonUtils.areEqual(threadLocal, ((Object) (other.threadLocal))))
                return false;
        }
        return true;
    }

    public final int hashCode()
    {
        return threadLocal.hashCode();
    }

    public final String toString()
    {
        return (new StringBuilder("ThreadLocalKey(threadLocal=")).append(threadLocal).append(')').toString();
    }

    public final ThreadLocal threadLocal;
    public ThreadLocalKey(ThreadLocal threadLocal)
    {
        this.threadLocal = threadLocal;
    }
}
