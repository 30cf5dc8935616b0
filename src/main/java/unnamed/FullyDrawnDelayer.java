/*
 * Delays an action until the activity's next draw pass, using a draw listener on the decor view's
 * tree observer. execute stores the action and forces a redraw when the listener is already
 * attached; otherwise it posts a callback for the next animation frame. onDraw runs the pending
 * action once. run removes the listener, and it is posted after the fully drawn reporter has
 * reported, or when a draw with nothing pending comes after the ten-second deadline.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;

public final class FullyDrawnDelayer implements DrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity activity;
    public final long deadlineMillis;
    /**
     * Set by execute and cleared by onDraw right after it runs, so each action runs at most once.
     */
    public Runnable pendingAction;
    /**
     * Prevents registering the draw listener twice; reset to false when removal is posted.
     */
    public boolean listenerAdded;

    public FullyDrawnDelayer(ComponentActivity activity) {
        this.activity = activity;
        // stop listening after 10 seconds even when no action is pending
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000L;
    }

    public final void addDrawListener(View view) {
        if (!this.listenerAdded) {
            this.listenerAdded = true;
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnDrawListener(this);
        }
    }

    @Override
    public void execute(Runnable action) {
        this.pendingAction = action;

        View decor = activity.getWindow().getDecorView();
        if (this.listenerAdded) {
            // invalidate may only be called on the main thread; other threads must use
            // postInvalidate.
            if (ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decor.invalidate();
            } else {
                decor.postInvalidate();
            }
        } else {
            decor.postOnAnimation(new h(this, 10));
        }
    }

    @Override
    public void onDraw() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
            DrawnReporter reporter = this.activity.getFullyDrawnReporter();
            boolean fullyDrawn;
            // The reported flag is read under the reporter's own lock.
            synchronized (reporter.lock) {
                fullyDrawn = reporter.reported;
            }
            if (fullyDrawn) {
                this.listenerAdded = false;
                // Removal is posted instead of done here, because a listener may not be removed
                // from inside onDraw.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }

        long now = SystemClock.uptimeMillis();
        // E.g. created at uptime 5000 ms, the deadline is 15000; a draw at 15001 with no pending
        // action detaches the listener.
        if (now > this.deadlineMillis) {
            this.listenerAdded = false;
            this.activity.getWindow().getDecorView().post(this);
        }

    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
