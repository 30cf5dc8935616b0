/*
 * Lazy initializer whose invoke calls one of two static gi methods with the stored source: c for
 * mode 0 and b for any other mode.
 */
package unnamed;

public final class GiDispatchAction implements LazyInitializer {
    public final int mode;
    public final com.inmobi.media.gi source;

    public GiDispatchAction(int mode, com.inmobi.media.gi source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0 :
                return com.inmobi.media.gi.c(source);
            default:
                return com.inmobi.media.gi.b(source);
        }
    }
}
