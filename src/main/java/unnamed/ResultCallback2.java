/*
 * Callback receiving result objects through onResult and a completion signal through onComplete.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(Object result);
    void onComplete();
}
