/*
 * Runs a deferred action on an EditText or a SwitchCompat that it holds only by weak reference, so
 * a pending action does not keep the view alive. Each constructor fixes kind: 0 for an EditText, 1
 * for a SwitchCompat. runAction handles both kinds, and runSwitchAction handles only the switch.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakActionRunnable extends RunnableAction {
    public final int kind;
    public final WeakReference viewRef;

    @Override
    public final void runAction() {
        int i = this.kind;
        WeakReference weakReference = this.viewRef;
        switch (i) {
            case 0:
                TextProcessor.process((EditText) weakReference.get(), 1);
                return;
            default:
                SwitchCompat switchCompat = (SwitchCompat) weakReference.get();
                // Once the switch has been collected, get returns null and the action is skipped.
                if (switchCompat != null) {
                    switchCompat.c();
                    return;
                }
                return;
        }
    }

    @Override
    public void runSwitchAction() {
        switch (this.kind) {
            case 1:
                SwitchCompat switchCompat = (SwitchCompat) this.viewRef.get();
                if (switchCompat != null) {
                    switchCompat.c();
                    return;
                }
                return;
            default:
                // Does nothing for the EditText kind.
                return;
        }
    }

    public WeakActionRunnable(EditText editText) {
        super();
        this.kind = 0;
        this.viewRef = new WeakReference(editText);
    }

    public WeakActionRunnable(SwitchCompat switchCompat) {
        super();
        this.kind = 1;
        this.viewRef = new WeakReference(switchCompat);
    }
}
