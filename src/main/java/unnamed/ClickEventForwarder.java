/*
 * One object serves two callback interfaces. For invoke, type chooses which player listener method
 * receives payload and index. For perform, payload is a SideSheetBehavior and index is the state
 * to set.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ClickEventForwarder implements ViewCallback, ClickListener2 {
    public final int index;
    public final Object payload;
    public final int type;

    @Override
    public void invoke(Object listener) {
        int type = this.type;
        int index = this.index;
        Object payload = this.payload;
        // Type 0 passes the payload's timeline. Every other type treats payload as TrackInfo and
        // reports a media item transition.
        switch (type) {
            case 0:
                ((PlayerListener) listener).onTimelineChanged(((TimelineEvent) payload).timeline, index);
                return;
            default:
                ((PlayerListener) listener).onMediaItemTransition((TrackInfo) payload, index);
                return;
        }
    }

    @Override
    public boolean perform(View view) {
        ((SideSheetBehavior) this.payload).setState(this.index);
        // perform always reports the click as handled.
        return true;
    }

    public ClickEventForwarder(int index, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.index = index;
    }
}
