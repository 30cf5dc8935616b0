/*
 * Displays a list of tag strings as buttons that wrap left to right into rows, and at most one tag
 * is shown as selected at a time. setTags replaces the buttons. Measuring and layout both use the
 * same row-wrapping pass, so the measured height matches what layout places. A touch on a button
 * toggles it and clears the others. The registered listener is then told whether the tag was
 * selected or deselected. Colours and backgrounds for both states come from styled attributes,
 * with theme fallbacks.
 */
package com.evlavo.kontaktkarte.dialer.view.numberratingslide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.List;


/**
 * Every child is assumed to be a Button, since the state and selection methods cast each one.
 * Views added in any other way would cause a ClassCastException.
 */
public class TagCloudView extends RelativeLayout {

    private final int textColor;
    private final int backgroundRes;
    private final int selectedTextColor;
    private final int selectedBackgroundRes;

    /**
     * Called on every tap without a null check, so it must be set before the user can touch a tag.
     */
    private TagCloudListener listener;

    /**
     * Holds the width spec from the last onMeasure. onLayout measures children against this stored
     * value, so layout depends on a measure pass having already run.
     */
    private int widthMeasureSpec;

    public interface TagCloudListener {
        void onTagSelected(String selectedTag);

        void onTagDeselected(String selectedTag);
    }

    // -------------------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------------------

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the TagCloudView styleable by index. Each value falls back to a theme colour or
        // default drawable when the attribute is absent, and recycle then releases the TypedArray.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagCloudView);

        textColor = a.getColor(2, ContextCompat.getColor(context, R.color.colorOnBackground));
        backgroundRes = a.getResourceId(0, R.drawable.bg_tag_cloud_btn_default);
        selectedTextColor = a.getColor(3, ContextCompat.getColor(context, R.color.colorOnAccent));
        selectedBackgroundRes = a.getResourceId(1, R.drawable.bg_tag_cloud_btn_selected);
        a.recycle();
    }

    // -------------------------------------------------------------------------------------
    // Others
    // -------------------------------------------------------------------------------------

    public void clearSelection() {
        // Resets every button to the unselected style and pressed state without notifying the
        // listener.
        for (int i = 0; i < getChildCount(); i++) {
            Button button = (Button) getChildAt(i);
            applyState(button, false);
        }
    }

    public void selectTag(String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            Button button = (Button) getChildAt(i);
            // Only a button whose text equals tag ends up selected, and every other button is
            // reset. With no match, all buttons are cleared, and the listener is not called.
            applyState(button, button.getText().equals(tag));
        }
    }

    /**
     * Set tags to be displayed on this TagCloudView
     *
     * @param tags List<String>
     */

    public void setTags(List<String> tags) {

        final TagCloudView tagCloudView = this;

        // Dropping the old buttons also drops their selection. Every new button starts in the
        // unselected style.
        removeAllViews();

        for (String tag : tags) {

            Button b = new Button(getContext());

            // Clicks are not used; selection is driven entirely by the touch handler.
            b.setOnTouchListener((v, event) -> tagCloudView.handleTouch(v, event));

            b.setText(tag);
            b.setTextColor(textColor);
            b.setBackgroundResource(backgroundRes);

            addView(b);
        }
    }

    // -------------------------------------------------------------------------------------
    // Overrides
    // -------------------------------------------------------------------------------------

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Positions children with the same wrapping used in onMeasure, so each child lands inside
        // the measured height.
        layoutChildren(true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Saved before layoutChildren, which measures each child against it.
        this.widthMeasureSpec = widthMeasureSpec;

        // This is a measuring pass only: children are measured and rows counted, but nothing is
        // placed.
        int height = layoutChildren(false);

        //is this how you should set the dimension?
        setMeasuredDimension(widthMeasureSpec, height);
    }

    // -------------------------------------------------------------------------------------
    // Setter
    // -------------------------------------------------------------------------------------

    public void setITagCloudListener(TagCloudListener listener) {
        this.listener = listener;
    }

    // -------------------------------------------------------------------------------------
    // Helper
    // -------------------------------------------------------------------------------------

    private boolean handleTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        // Consuming the down event is needed so that the matching up event is delivered to this
        // handler.
        if (action == MotionEvent.ACTION_DOWN) {
            return true;
        }

        if (action == MotionEvent.ACTION_UP) {
            // This toggles the touched button and clears all others. Its pressed state afterwards
            // decides which callback fires: a tap on an already selected tag unpresses it and
            // reports deselection.
            updatePressedState(v);

            if (v.isPressed()) {
                listener.onTagSelected(((Button) v).getText().toString());
            } else {
                listener.onTagDeselected(((Button) v).getText().toString());
            }
            return true;
        }

        // Move and cancel events are not consumed, so a cancelled gesture changes no state.
        return false;
    }

    /**
     * Determine the size needed for each child view and allocate their space accordingly.
     *
     * @param doLayout true if the layout pass should resize each child view.
     * @return the y-coordinate of the bottom of the last child view.
     */
    private int layoutChildren(boolean doLayout) {
        // Example with a view width of 300 and children 100, 150 and 120 wide, each 40 high. The
        // first child starts a row at (0,0,100,40). The second fits because 250 < 300, so it goes
        // at (100,0,250,40). The third would reach 370, so it wraps to (0,40,120,80), and the
        // method returns 80.
        int currentWidth = 0;
        int rowTop = 0;
        int apparentHeight = 0;


        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Each child gets a wrap-content width limited by the stored parent spec, and an
            // unspecified height, so it takes its natural size.
            child.measure(
                    // width:
                    ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0,
                            LayoutParams.WRAP_CONTENT),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int right;
            // The first child always starts a row. The comparison uses this view's own measured
            // width, set by super.onMeasure, and a child that would exactly reach it also wraps.
            if (i > 0 && (child.getMeasuredWidth() + currentWidth < getMeasuredWidth())) {
                right = child.getMeasuredWidth() + currentWidth;
            } else {
                // start a new row below the previous one
                right = child.getMeasuredWidth();

                currentWidth = 0;
                rowTop = apparentHeight;
                // Row height comes from the first child of the row only. Later children in the
                // same row are laid out to that bottom edge, whatever their own height.
                apparentHeight += child.getMeasuredHeight();
            }

            if (doLayout) {
                child.layout(currentWidth, rowTop, right, apparentHeight);
            }
            currentWidth = right;
        }
        return apparentHeight;
    }

    private void updatePressedState(View v) {
        for (int i = 0; i < getChildCount(); i++) {
            Button button = (Button) getChildAt(i);
            // Only the touched button can end up pressed, and only if it was not pressed before.
            // Every other button is cleared, which keeps the selection to a single tag.
            boolean makePressed = v == button && !v.isPressed();

            applyState(button, makePressed);
        }
    }

    private void applyState(Button button, boolean makePressed) {
        // The pressed flag doubles as the selection record, which handleTouch reads back to choose
        // the callback.
        button.setPressed(makePressed);

        if (makePressed) {
            button.setTextColor(selectedTextColor);
            button.setBackgroundResource(selectedBackgroundRes);
        } else {
            button.setTextColor(textColor);
            button.setBackgroundResource(backgroundRes);
        }
    }

}
