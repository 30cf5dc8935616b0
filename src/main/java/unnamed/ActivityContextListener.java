/*
 * Dispatches a context-available callback by kind. Kind 0 passes the stored activity and the
 * supplied one to a static helper on ComponentActivity. Every other kind attaches the stored
 * activity's fragment host to its fragment manager.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityContextListener implements ContextAvailableListener {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityContextListener(ComponentActivity componentActivity, int kind) {
        this.kind = kind;
        this.activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(ComponentActivity componentActivity) {
        switch (this.kind) {
            case 0:
                ComponentActivity.k(this.activity, componentActivity);
                return;
            default: {
                // any other kind passes the activity's fragment host to its fragment manager
                FragmentHost host = (ActivityFragmentHost) ((AppCompatActivity) this.activity).b.b;
                host.fragmentManager.attach(host, host, null);
                return;
            }
        }
    }
}
