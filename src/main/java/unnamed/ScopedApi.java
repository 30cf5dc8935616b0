/*
 * Joins ApiScope and DbCallback into one type without adding members.
 */
package unnamed;

public interface ScopedApi extends ApiScope, DbCallback {
}
