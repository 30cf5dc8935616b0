/*
 * Runnable that passes an Ik owner and a map to the static method a of Ik when mode is 0, and to b
 * for any other mode.
 */
package unnamed;

import com.inmobi.media.Ik;

import java.util.HashMap;
import java.util.Map;

public final class MapActionRunnable implements Runnable {

    public final int mode;
    public final Ik owner;
    public final Map payload;

    /**
     * The map is stored as given, so changes made to it before run executes are seen by the call.
     */
    public MapActionRunnable(Ik ik, HashMap hashMap, int i) {
        this.mode = i;
        this.owner = ik;
        this.payload = hashMap;
    }

    public final void run() {
        int i = this.mode;
        Map map = this.payload;
        Ik ik = this.owner;
        switch (i) {
            case 0:
                Ik.a(ik, map);
                return;
            default:
                Ik.b(ik, map);
                return;
        }
    }
}
