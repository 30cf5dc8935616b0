package unnamed;

import android.content.Context;
import android.view.View;

// Kind 15 opens the app's store page from OutOfDateActivity.
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                new ActionRunnable2((Context) this.target, 2).run();
                break;
        }
    }
}
