/*
 * Callback whose invoke ignores its argument and always returns null, through one shared instance.
 */
package unnamed;

/** Does nothing. */
public final class NoOpCallback implements DbCallback{
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object seekMap){
        return null;
    }
}
