/*
 * Draws the view's drawable as an antialiased disc. The drawable is turned into a bitmap, scaled
 * to the icon_size dimension and painted through a clamped shader as a circle inset by the border
 * width. The constructor reads border and shadow options from CircleStyleable attributes and
 * passes them to setBorderWidth and setBorderColor, which store them and trigger relayout or
 * redraw. onMeasure takes its size from the measure spec, uses iconSize when the spec is
 * unconstrained, and adds two pixels of height.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.CircleStyleable;

public class BaseCircularImageView
extends AppCompatImageView {
    /**
     * Shared across draws; onDraw replaces its shader on each pass instead of allocating a new
     * paint.
     */
    public final Paint imagePaint;
    public final Paint borderPaint;
    /**
     * In pixels; onDraw insets the circle by this amount on every side, so the disc radius shrinks
     * as the value grows.
     */
    public int borderWidth;
    public int iconSize;

    public BaseCircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.imagePaint = new Paint();
        this.imagePaint.setAntiAlias(true);
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.iconSize = this.getResources().getDimensionPixelSize(R.dimen.icon_size);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, CircleStyleable.ATTRS, defStyle, 0);
        boolean hasBorder = attributeArray.getBoolean(0, true);
        if (hasBorder) {
            // The default width is 4 dp rounded to the nearest pixel: at density 2.0 this gives
            // 4*2+0.5 = 8.5, truncated to 8.
            int border_width = attributeArray.getDimensionPixelOffset(2, (int)(4.0f * this.getContext().getResources().getDisplayMetrics().density + 0.5f));
            int border_color = attributeArray.getColor(1, -1);
            this.setBorderWidth(border_width);
            this.setBorderColor(border_color);
        }
        boolean hasShadow = attributeArray.getBoolean(3, false);
        if (hasShadow) {
            // The shadow goes on the border paint, with blur radius 4 and a 2-pixel downward
            // offset; the layer type is set on the view before the shadow layer is added.
            this.setLayerType(1, this.borderPaint);
            this.borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, -16777216);
        }
        attributeArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap;
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            bitmap = null;
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        } else {
            // A drawable that is not a bitmap is rasterized at its intrinsic size, or at
            // iconSize (read in the constructor) when it has none, then scaled like any bitmap.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : this.iconSize, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : this.iconSize, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, tempCanvas.getWidth(), tempCanvas.getHeight());
            drawable.draw(tempCanvas);
        }
        if (bitmap != null) {
            // iconSize is re-read on each draw, so the bitmap is scaled to the current icon_size
            // dimension whatever size the view was measured at.
            this.iconSize = this.getResources().getDimensionPixelSize(R.dimen.icon_size);
            BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, this.iconSize, this.iconSize, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint paint = this.imagePaint;
            paint.setShader((Shader)shader);
            // Example: with iconSize 48 and borderWidth 8, the radius is (48-16)/2 = 16 and the
            // centre is 8+16 = 24, so the disc is centred in the iconSize square at the view's
            // top-left.
            float size = (float)(this.iconSize - this.borderWidth * 2) / 2.0f;
            canvas.drawCircle((float)this.borderWidth + size, (float)this.borderWidth + size, size, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY and AT_MOST take the spec size; UNSPECIFIED falls back to iconSize.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = this.iconSize;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Both branches add two pixels of height: an AT_MOST spec of 100 yields 102, and an
        // UNSPECIFIED spec yields iconSize+2.
        int height = heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST ? heightSize + 2 : this.iconSize + 2;
        this.setMeasuredDimension(width, height);
    }

    public void setBorderColor(int borderColor) {
        Paint paint = this.borderPaint;
        if (paint != null) {
            paint.setColor(borderColor);
        }
        this.invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // Both requestLayout and invalidate are called, because the border width changes the
        // circle that onDraw paints.
        this.requestLayout();
        this.invalidate();
    }

    public BaseCircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCircularImageView(Context context) {
        // Passes null attrs and defStyle 0, so only theme values and the defaults written into the
        // three-argument constructor apply.
        this(context, null);
    }
}
