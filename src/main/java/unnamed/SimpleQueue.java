/*
 * Minimal queue contract on untyped values: offer, poll, isEmpty and clear.
 */
package unnamed;

public interface SimpleQueue
{
    void clear();
    
    boolean isEmpty();
    
    boolean offer(final Object value);
    
    Object poll();
}
