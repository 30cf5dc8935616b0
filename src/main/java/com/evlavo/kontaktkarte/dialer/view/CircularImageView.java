/*
 * A QuickContactBadge that paints its drawable as a filled circle and, when a RemoteContact is
 * attached, opens a detail screen on click. The constructor reads border and shadow settings from
 * styled attributes. onDraw converts the current drawable to a bitmap, scales it to 40dp square
 * and fills a circle with it through a BitmapShader. imageSize is set in onDraw and is also the
 * size measurement uses when the parent sets no limit, so it is 0 until the first draw.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.QuickContactBadge;

import com.evlavo.kontaktkarte.dialer.DialerStyleables;
import com.evlavo.kontaktkarte.dialer.controller.DetailIntentFactory;
import com.evlavo.kontaktkarte.dialer.model.RemoteContact;

public class CircularImageView extends QuickContactBadge {

    /**
     * Anti-aliased in the constructor. Its shader is replaced on every draw.
     */
    private Paint fillPaint = new Paint();
    /**
     * Created in the constructor before the attributes are read, so setBorderColor and
     * enableShadow can use it there.
     */
    private Paint borderPaint;

    private int borderWidth;
    /**
     * Rebuilt from the drawable on every onDraw, so it only holds the last drawn image.
     */
    private Bitmap cachedBitmap;
    private int imageSize;
    private RemoteContact contact;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        fillPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs,
                DialerStyleables.CircularImageView, defStyle, 0);

        // Attribute indices: 0 = border enabled, 1 = border width, 2 = border color, 3 = shadow
        if (a.getBoolean(0, true)) {
            // 4dp rounded to whole pixels. For example, density 2.625 gives (int)(10.5 + 0.5) =
            // 11.
            final int defaultBorderSize = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            setBorderWidth(a.getDimensionPixelOffset(
                    1, defaultBorderSize));
            setBorderColor(a.getColor(
                    2, Color.WHITE));
        }

        // Shadow stays off unless the attribute is set. enableShadow also switches the whole view
        // to a software layer.
        if (a.getBoolean(3, false))
            enableShadow();
        // The TypedArray must be recycled after its last read.
        a.recycle();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.requestLayout();
        this.invalidate();
    }

    public void setContact(RemoteContact contact) {
        this.contact = contact;
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null)
            borderPaint.setColor(borderColor);
        this.invalidate();
    }

    public void enableShadow() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
        borderPaint.setShadowLayer(4, 0, 2,
                Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        // With a contact set, a click opens its detail screen only if it has a first number, and
        // otherwise does nothing. The badge's own click handling runs only when no contact is set.
        if (contact != null) {
            if (contact.getFirstNumber() != null) {
                getContext().startActivity(DetailIntentFactory.createIntent(contact, -1, -1, -1L, "openTypeDetailView"));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        cachedBitmap = toBitmap(getDrawable());
        // A null drawable, or one that yields no bitmap, draws nothing.
        if (cachedBitmap != null) {
            // For example, at density 2.0 imageSize is 80 px. With borderWidth 8 the circle centre
            // is at 8 + (80 - 16) / 2 = 40 and the radius is 32, all in integer division.
            imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            // The bitmap is scaled to exactly imageSize square without filtering, whatever the
            // measured size. CLAMP repeats edge pixels beyond that square.
            Shader shader = new BitmapShader(Bitmap.createScaledBitmap(
                    cachedBitmap, imageSize, imageSize, false),
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);
            canvas.drawCircle(
                    borderWidth + (imageSize - borderWidth * 2) / 2,
                    borderWidth + (imageSize - borderWidth * 2) / 2,
                    (imageSize - borderWidth * 2) / 2, fillPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Both EXACTLY and AT_MOST take the parent's size as is, so AT_MOST never shrinks the view
        // to the image.
        if (specMode == MeasureSpec.EXACTLY
                || specMode == MeasureSpec.AT_MOST) {
            // The parent has given us a size, so we'll use that.
            result = specSize;
        } else {
            // The size of this view is determined by the width
            // of the bitmap we display.
            result = imageSize;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY
                || specMode == MeasureSpec.AT_MOST) {
            // The parent has given us a size, so we'll use that.
            result = specSize;
        } else {
            // The size of this view is determined by the height
            // of the bitmap we display.
            result = imageSize;
        }
        // Height is always 2 px more than the chosen size. For example, an exact 100 px spec
        // measures 100 wide by 102 high.
        return result + 2;
    }


    public Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        // A BitmapDrawable returns its own bitmap, not a copy. Any other drawable is rendered into
        // a new ARGB_8888 bitmap at its intrinsic size.
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole bitmap, so drawing fills it entirely.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
