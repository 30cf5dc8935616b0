/*
 * Runnable that keeps a context, a listener and a config, and on run passes all three to a static
 * pe method chosen by mode: e for mode 0, j for any other mode.
 */
package unnamed;

import android.content.Context;

public final class SdkTask implements Runnable {
    public final android.content.Context context;
    public final com.ironsource.ie listener;
    public final com.ironsource.ge config;
    public final int mode;

    public SdkTask(android.content.Context context, com.ironsource.ie listener, com.ironsource.ge config, int mode) {
        this.mode = mode;
        this.context = context;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 :
                com.ironsource.pe.e(context, listener, config);
                break;
            default :
                com.ironsource.pe.j(context, listener, config);
                break;
        }
    }
}
