/*
 * Caches up to 25 compiled SQL statements keyed by their SQL text. A miss compiles the statement
 * through the loader's database, and a statement leaving the cache is closed before the superclass
 * is told.
 */
package unnamed;

public final class ResourceLruCache extends BoundedCache {
  public final CachedConnection loader;

  public ResourceLruCache(CachedConnection connection) {
    super(25);
    this.loader = connection;
  }

  @Override
  public final Object create(Object o) {
    String key = (String) o;
    // Called on a miss; the key is the SQL text that gets compiled.
    return this.loader.database.compileStatement(key);
  }

  @Override
  public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
    try {
      String str = (String) key;
      AutoCloseable oldStatement = (SqlStatement) oldValue;
      SqlStatement newStatement = (SqlStatement) newValue;

      // The outgoing statement is closed whatever the reason for its removal, so callers must not
      // keep using a statement after it leaves the cache.
      oldStatement.close();

      super.entryRemoved(evicted, str, oldStatement, newStatement);
    } catch (Throwable thrown) {
      // Any failure from close or the superclass is rethrown unchanged, even a checked exception.
      throw sneakyThrow(thrown);
    }
  }

  // rethrows checked exceptions from close() without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
