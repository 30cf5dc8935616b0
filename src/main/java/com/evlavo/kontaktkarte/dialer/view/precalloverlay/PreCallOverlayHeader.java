/*
 * Header for the pre-call overlay that inflates its layout and plays a swipe-left hint animation
 * on the finger icon. Every constructor runs the same setup, so the hint starts as soon as the
 * view is created, whichever constructor builds it.
 */
package com.evlavo.kontaktkarte.dialer.view.precalloverlay;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.SwipeHintListener;

public class PreCallOverlayHeader extends RelativeLayout {

    public PreCallOverlayHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        startSwipeHint();
    }

    public PreCallOverlayHeader(Context context) {
        super(context);

        startSwipeHint();
    }

    public PreCallOverlayHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        startSwipeHint();
    }

    /**
     * Inflates and adds the header layout each time it runs; each constructor calls it once.
     */
    public final void startSwipeHint() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.precall_overlay_header, this, false);
        addView(view);
        ImageView swipeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.swipe_icon);
        if (swipeIcon != null) {
            swipeIcon.setImageResource(R.drawable.ic_finger_swipe_left);
            // The animator set is loaded from resources and aimed at the icon. Its 500 ms start
            // delay holds the hint back briefly after the view appears, and the listener is given
            // the set itself.
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(), R.animator.swipe_left_metadata_hint);
            set.setTarget(swipeIcon);
            set.setStartDelay(500);
            set.addListener(new SwipeHintListener(set, 0));
            set.start();
            return;
        }
        // Without the swipe icon nothing is animated; the missing view is an error.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.swipe_icon)));
    }

}
