/*
 * Provides a draggable handle with a label bubble for jumping through a RecyclerView.
 * onSizeChanged records the scroller height and the natural heights of the bubble and handle,
 * which setViewPositions uses to clamp both views. A touch down or move positions them, maps the
 * finger to an adapter position, scrolls the layout manager there and refreshes the bubble text
 * from the section indexer. Touch down and touch up or cancel also fade the bubble in or out and
 * notify every registered ScrollStateListener that a drag has started or ended.
 */
package com.evlavo.kontaktkarte.dialer.view.fastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.ArrayList;

import unnamed.DispatchRunnable5;
import unnamed.FastScrollSectionIndexer;
import unnamed.ScrollStateListener;
import unnamed.ViewPositionListener;

public class FastScroller extends LinearLayout {

    public final ArrayList<ScrollStateListener> stateListeners = new ArrayList<>();

    public final ViewPositionListener positionListener = new ViewPositionListener(this);
    public FastScrollSectionIndexer sectionIndexer;
    public TextView bubble;
    public ImageView handle;
    /**
     * Scroller height in pixels; it and the measured bubble and handle heights below stay 0 until
     * the first onSizeChanged.
     */
    public int height;
    public int bubbleHeight;
    public int handleHeight;
    public RecyclerView recyclerView;


    public FastScroller(Context context) {
        super(context);
        initView();
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // Lets other classes move the bubble and handle to a vertical position.
    public static void applyViewPositions(FastScroller scroller, float y) {
        scroller.setViewPositions(y);
    }

    private void setViewPositions(float y) {
        // The bubble sits above the finger and the handle is centred on it, each clamped inside
        // the track; with height 1000, bubbleHeight 80 and handleHeight 40, y 1000 gives bubble
        // 900 (1000-80-20) and handle 960, while y 50 gives bubble 0 and handle 30.
        bubble.setY(Math.max(0, Math.min((int) (y - bubbleHeight), height - bubbleHeight - handleHeight / 2)));
        handle.setY(Math.max(0, Math.min((int) (y - handleHeight / 2F), height - handleHeight)));
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
        setClipChildren(false);

        // Inflates with this view as parent so the layout's children attach here, then looks up
        // the bubble and handle used for positioning and touch handling.
        inflate(getContext(), R.layout.fast_scroller, this);
        bubble = findViewById(R.id.fastscroll_bubble);
        handle = findViewById(R.id.fastscroll_handle);
    }

    public final void notifyStateChanged(boolean dragging) {
        for (ScrollStateListener listener : stateListeners) {
            if (dragging) {
                listener.onDragStart();
            } else {
                listener.onDragEnd();
            }
        }
    }

    /**
     * Does nothing without an indexer, without a LinearLayoutManager or without a valid position.
     */
    public final void updateBubble() {
        if (sectionIndexer != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            // The bubble shows the section text of the first visible item, so it follows the
            // list's actual scroll position rather than the finger.
            int firstVisibleItemPosition = layoutManager instanceof LinearLayoutManager ?
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;

            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                bubble.setText(String.valueOf(sectionIndexer.getSectionText(firstVisibleItemPosition)));
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        // UNSPECIFIED lets the bubble and handle report their natural heights whatever the
        // scroller's own size is.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bubble.measure(spec, spec);
        bubbleHeight = bubble.getMeasuredHeight();
        handle.measure(spec, spec);
        handleHeight = handle.getMeasuredHeight();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent views from intercepting the gesture, so the drag stays with the
                // scroller until up or cancel.
                requestDisallowInterceptTouchEvent(true);
                handle.setSelected(true);
                if (bubble.getVisibility() != VISIBLE) {
                    bubble.setAlpha(0F);
                    bubble.setVisibility(VISIBLE);
                    bubble.animate()
                            .alpha(1F)
                            .setDuration(100L);
                }
                notifyStateChanged(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Down and move both break out of the switch to the shared positioning code below;
                // up and cancel return early without moving anything.
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                handle.setSelected(false);
                bubble.animate()
                        .alpha(0F)
                        .setDuration(100L)
                        .withEndAction(new DispatchRunnable5(this, 23));
                notifyStateChanged(false);
                return true;

            default:
                return super.onTouchEvent(event);
        }


        float y = event.getY();
        setViewPositions(y);
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            int position;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                int itemCount = recyclerView.getAdapter().getItemCount();
                float proportion;
                if (handle.getY() == 0) {
                    proportion = 0F;
                } else if (handle.getY() + handleHeight >= height - 5) {
                    proportion = 1F;
                } else {
                    proportion = y / (float) height;
                }
                // Example: 200 items, height 1000 and y 500 give round(0.5 * 200) = 100; with 0
                // items the clamp gives min(0, -1) = -1 and then max(0, -1) = 0.
                position = Math.max(0, Math.min(Math.round(proportion * itemCount), itemCount - 1));
            } else {
                position = 0;
            }
            layoutManager.scrollToPosition(position);
            updateBubble();
        }
        return true;
    }

    /**
     * The scroller is shown only while the list is longer than the screen.
     */
    public void setScrollingEnabled(boolean enabled) {
        setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setSectionIndexer(FastScrollSectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }
}
