/*
 * Draws a line chart of histogram counts with a translucent filled area beneath the line and a dot
 * on each point. setHistogram sorts a copy of the entries by key, stores their counts and the
 * largest count, and asks for a redraw. onDraw then scales the points to the view size minus
 * padding, the largest count at the top edge and zero at the bottom.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.KeyCountAO;

import java.util.Arrays;
import java.util.Comparator;


/** Chart of spam activity counts. */
public class SpamActivityChart extends View {

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final float dotRadius;
    /**
     * Dot radius plus 1dp, kept on every side so dots at the chart edges are not cut off by the
     * view bounds.
     */
    public final float padding;

    public final Path linePath = new Path();
    public final Path areaPath = new Path();

    public long[] counts = new long[0];
    /**
     * Starts at 0, so if every count is zero or negative it stays 0 and onDraw draws nothing.
     */
    public long maxCount = 0;

    public SpamActivityChart(Context context) {
        this(context, null);
    }

    public SpamActivityChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpamActivityChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());
        padding = dotRadius + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());

        final int lineColor = context.getColor(R.color.colorPrimaryTopLevel);

        linePaint.setColor(lineColor);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
        linePaint.setStrokeCap(Cap.ROUND);
        linePaint.setStrokeJoin(Join.ROUND);

        areaPaint.setColor(lineColor);
        areaPaint.setStyle(Style.FILL);
        areaPaint.setAlpha(40);

        dotPaint.setColor(lineColor);
        dotPaint.setStyle(Style.FILL);
    }

    public void setHistogram(KeyCountAO[] histogram) {

        // A null or empty histogram clears the data, so the next draw shows an empty view.
        if (histogram == null || histogram.length == 0) {
            counts = new long[0];
            maxCount = 0;
        } else {
            // Sorting a copy leaves the caller's array order unchanged. The copy is sorted
            // ascending by key (the day), so the chart runs along the timeline.
            histogram = histogram.clone();
            Arrays.sort(histogram, Comparator.comparingLong(KeyCountAO::getKey));

            counts = new long[histogram.length];
            maxCount = 0;

            for (int i = 0; i < histogram.length; i++) {
                counts[i] = histogram[i].getCount();
                maxCount = Math.max(maxCount, counts[i]);
            }
        }

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int count = counts.length;

        // A maxCount of 0 also guards the division by maxCount in the Y formula below.
        if (count == 0 || maxCount == 0) {
            return;
        }

        final float right = getWidth() - padding;
        final float bottom = getHeight() - padding;

        final float chartWidth = right - padding;
        final float chartHeight = bottom - padding;

        // Reset so segments from the previous draw are dropped before the new points are added.
        linePath.reset();
        areaPath.reset();

        float startX = padding;
        float calculatedX = startX;

        for (int i = 0; i < count; i++) {
            // Points spread evenly from padding to right: with width 100 px and padding 10, right
            // is 90 and five points land at 10, 30, 50, 70 and 90; a single point is centered at
            // (10 + 90) / 2 = 50.
            calculatedX = ((count == 1)
                ? (padding + right) / 2f
                : padding + chartWidth * i / (count - 1));
            // With height 60 px and padding 10, bottom is 50 and chartHeight 40, so the largest
            // count sits at y 10 and a count of 0 at y 50.
            final float calculatedY = bottom - (float) counts[i] / maxCount * chartHeight;

            if (i == 0) {
                linePath.moveTo(calculatedX, calculatedY);
                // The area starts on the baseline under the first point and climbs to it; after
                // the loop it drops under the last point and returns to startX to close the shape.
                areaPath.moveTo(calculatedX, bottom);
                areaPath.lineTo(calculatedX, calculatedY);
                startX = calculatedX;
            } else {
                linePath.lineTo(calculatedX, calculatedY);
                areaPath.lineTo(calculatedX, calculatedY);
            }
        }

        areaPath.lineTo(calculatedX, bottom);
        areaPath.lineTo(startX, bottom);
        areaPath.close();

        canvas.drawPath(areaPath, areaPaint);

        canvas.drawPath(linePath, linePaint);

        // Draw data point dots
        for (int i = 0; i < count; i++) {
            // Same positions as the paths, recomputed so the dots are drawn after, and on top of,
            // the area and line.
            final float pointX = ((count == 1)
                ? (padding + right) / 2f
                : (padding + chartWidth * i / (count - 1)));
            final float pointY = bottom - (float) counts[i] / maxCount * chartHeight;

            canvas.drawCircle(pointX, pointY, dotRadius, dotPaint);
        }
    }

    public static final int DEFAULT_RADIUS_UNUSED = 0;

}
