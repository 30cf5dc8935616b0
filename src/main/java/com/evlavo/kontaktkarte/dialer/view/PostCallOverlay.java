package com.evlavo.kontaktkarte.dialer.view;

import unnamed.OverlayViewListener;

/**
 * A view the post-call overlay activity shows; it tells its listener when it has closed.
 */
public interface PostCallOverlay {

    void setOverlayViewListener(OverlayViewListener listener);

    interface Listener extends OverlayViewListener {
    }
}
