/*
 * Combines Comparable and Runnable so that one object can be both ordered and run; it adds no
 * members of its own.
 */
package unnamed;

public interface RunnableComparable extends Comparable, Runnable {
}
