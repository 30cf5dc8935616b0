/*
 * Frame layout whose children slide left by an amount set through setDiffX. Each child's
 * ParallaxLayoutParams carries a factor read from XML. The checkLayoutParams and
 * generateLayoutParams overrides make sure every child holds such params before translateChildren
 * casts them.
 */
package com.evlavo.kontaktkarte.dialer.view.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlavo.kontaktkarte.dialer.R;

public class ParallaxLayout extends FrameLayout {

	private float offset;
	private float referenceHeight;

	public ParallaxLayout(Context context) {
		super(context);
	}

	public ParallaxLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxLayout);
		// Index 1 of the ParallaxLayout styleable, defaulting to 470 pixels. The one-argument
		// constructor leaves it at 0, so the shift then scales with the full measured width.
		referenceHeight = a.getDimension(1, 470f);
		a.recycle();
	}

	public void setDiffX(float offset) {
		// Clamps to 0..1, so -0.2 becomes 0 and 1.5 becomes 1.
		this.offset = Math.max(0,Math.min(1, offset));
		translateChildren();
	}

	// Shifts each child to the left in proportion to the offset and its parallax factor.
	protected void translateChildren() {
		final int numChildren = getChildCount();
		for (int i = 0; i < numChildren; ++i) {
			View child = getChildAt(i);
			ParallaxLayoutParams lp = (ParallaxLayoutParams) child.getLayoutParams();
			// Example: width 1080, reference 470, offset 0.5 and factor 1 give a shift of -305. A
			// factor of 0.5 halves it to -152.5.
			child.setTranslationX(-Math.abs(getMeasuredWidth()-referenceHeight)*offset *lp.parallaxFactor);
		}
	}

	@Override
	public ParallaxLayoutParams generateLayoutParams(AttributeSet attrs) {
		return new ParallaxLayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof ParallaxLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Params converted this way keep parallaxFactor at 1.
		return new ParallaxLayoutParams(p);
	}

	public static class ParallaxLayoutParams extends FrameLayout.LayoutParams {

		public float parallaxFactor = 1.0f;

		public ParallaxLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);

			final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ParallaxLayout_Layout);
			parallaxFactor = a.getFloat(0, 1f);
			a.recycle();
		}

		public ParallaxLayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}
	}
}
