/*
 * Converts fixed dp measurements to pixels from the display density given at construction, then
 * strokes three equal bars centred in whatever bounds it gets, so the icon stays centred but does
 * not scale with those bounds. Colour, alpha and colour filter all sit on one shared Paint, and
 * each setter redraws.
 */
package com.prirovia.slidingdrawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The toolbar's drawer icon: three horizontal bars drawn as strokes, sized like an action bar
 * icon (24dp).
 */
public class DrawerArrowDrawable extends Drawable {
    private static final float SIZE_DP = 24f;
    private static final float BAR_LENGTH_DP = 18f;
    private static final float BAR_GAP_DP = 5f;
    private static final float STROKE_WIDTH_DP = 2f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mSize;

    public DrawerArrowDrawable(Resources resources) {
        mDensity = resources.getDisplayMetrics().density;
        mSize = Math.round(SIZE_DP * mDensity);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeWidth(STROKE_WIDTH_DP * mDensity);
    }

    /**
     * Sets the colour of the bars.
     */
    public void setStrokeColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Bars are 18dp long, centred on the bounds' centre; at density 2 that is 36px, running
        // from centerX-18 to centerX+18.
        float halfBar = BAR_LENGTH_DP * mDensity / 2f;
        float gap = BAR_GAP_DP * mDensity;
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        // i takes -1, 0 and 1, placing bars one 5dp gap above, on and below the centre; at density
        // 2 the rows sit at centerY-10, centerY and centerY+10.
        for (int i = -1; i <= 1; i++) {
            float y = centerY + i * gap;
            canvas.drawLine(centerX - halfBar, y, centerX + halfBar, y, mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
