/*
 * Stand-in for com.github.mikephil.charting.charts.CombinedChart of the chart library: a plain view
 * that keeps the data, axes and legend it is given and draws them simply: the y grid and labels,
 * the x labels from the axis' formatter, each line set as a line with circles (filled below when
 * asked) and each scatter set as its shapes, all in the sets' colours and scaled to the axes'
 * ranges, the highlighted entry's indicator line, and the legend. A tap highlights the nearest
 * entry and tells the listener; a horizontal drag pans a zoomed chart. Animations are not played:
 * animateX and centerViewToAnimated take effect at once.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CombinedChart extends View {

    private CombinedData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlighted;

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mHighlightPerDragEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;

    /* offsets of the plot from the view's edges, in pixels, when set by setViewPortOffsets */
    private boolean mCustomViewPort;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;

    /* zoom factors (1 shows the whole range) and the part of each range left out below the
       visible window, as a fraction of the whole range */
    private float mScaleX = 1f, mScaleY = 1f;
    private float mWindowX, mWindowY;

    /* the plot area and the visible ranges, as calculated by prepare() */
    private final RectF mContent = new RectF();
    private float mVisXMin, mVisXMax;
    private final float[] mVisYMin = new float[2], mVisYMax = new float[2];

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mTouchSlop;
    private float mTouchDownX, mTouchDownY, mLastTouchX;
    private boolean mDragging;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sets the data to draw and redraws. A highlight stays, and is drawn while its entry is found.
     */
    public void setData(CombinedData data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * @return the data last set, or null
     */
    public CombinedData getData() {
        return mData;
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public ScatterData getScatterData() {
        return mData == null ? null : mData.getScatterData();
    }

    /**
     * Redraws with the data as it is now; the ranges are taken from it on every draw.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    private YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * When disabled, the chart takes no touches: no tap highlights and no panning.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * When disabled, a drag does not pan the zoomed chart.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    /**
     * Kept only; this stand-in pans along x alone.
     */
    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    /**
     * Kept only; this stand-in zooms only through zoom().
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Kept only; this stand-in zooms only through zoom().
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Kept only; this stand-in draws no grid background.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Kept only; in this stand-in a drag pans and only a tap highlights.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /**
     * Kept only; this stand-in pans without deceleration.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /**
     * Sets fixed offsets in pixels of the plot from the view's edges; the labels and legend are
     * drawn inside them.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPort = true;
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    /**
     * Draws the data at once; the animation is not played.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * Zooms in by the factors (multiplying the current zoom; a whole range is never zoomed out
     * past), keeping the values at the pixel point x, y in place.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float fx = fractionOf(x - mContent.left, mContent.width());
        float fy = mAxisLeft.isInverted() ? fractionOf(y - mContent.top, mContent.height())
                : fractionOf(mContent.bottom - y, mContent.height());
        float pivotX = mWindowX + fx / mScaleX;
        float pivotY = mWindowY + fy / mScaleY;
        mScaleX = Math.max(1f, mScaleX * scaleX);
        mScaleY = Math.max(1f, mScaleY * scaleY);
        mWindowX = clampWindow(pivotX - fx / mScaleX, mScaleX);
        mWindowY = clampWindow(pivotY - fy / mScaleY, mScaleY);
        invalidate();
    }

    /**
     * Moves the visible window of a zoomed chart so that it is centred on the values, as far as
     * the ranges allow. The move is not animated.
     */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis,
                                     long duration) {
        calculateAxes();
        YAxis yAxis = getAxis(axis);
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float yRange = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        mWindowX = clampWindow((xValue - mXAxis.getAxisMinimum()) / xRange - 0.5f / mScaleX, mScaleX);
        mWindowY = clampWindow((yValue - yAxis.getAxisMinimum()) / yRange - 0.5f / mScaleY, mScaleY);
        invalidate();
    }

    /**
     * Highlights the entry at x in the data set with this index of the combined data sets, or
     * clears the highlight when the index is outside them.
     */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, callListener);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex), callListener);
        }
    }

    /**
     * Highlights the entry the highlight points to, or clears the highlight for null or when there
     * is no such entry; then, if asked, tells the listener which.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null && mData != null) {
            e = mData.getEntryForHighlight(high);
        }
        if (e == null) {
            high = null;
        }
        mHighlighted = high;
        if (callListener && mSelectionListener != null) {
            if (high == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /**
     * @return the highlight of the entry nearest to the pixel point: the entries with the x
     * nearest to it, of these the one drawn nearest in y; only sets with highlighting enabled
     * count. Null without data or such entries.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        prepare();
        float xValue = pixelToX(x);
        Highlight nearest = null;
        float nearestDx = Float.MAX_VALUE;
        float nearestDy = Float.MAX_VALUE;
        List<ChartData<?>> allData = mData.getAllData();
        for (int d = 0; d < allData.size(); d++) {
            ChartData<?> data = allData.get(d);
            for (int s = 0; s < data.getDataSetCount(); s++) {
                IDataSet<? extends Entry> set = data.getDataSetByIndex(s);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float dx = Math.abs(e.getX() - xValue);
                    float dy = Math.abs(yToPixel(set.getAxisDependency(), e.getY()) - y);
                    if (dx < nearestDx || (dx == nearestDx && dy < nearestDy)) {
                        nearestDx = dx;
                        nearestDy = dy;
                        nearest = new Highlight(e.getX(), e.getY(), s);
                        nearest.setDataIndex(d);
                    }
                }
            }
        }
        return nearest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();
                mTouchDownY = event.getY();
                mLastTouchX = event.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mTouchDownX,
                        event.getY() - mTouchDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && mDragEnabled && mDragXEnabled && mScaleX > 1f
                        && mContent.width() > 0) {
                    // dragging right shows lower x values
                    mWindowX = clampWindow(mWindowX - (event.getX() - mLastTouchX)
                            / mContent.width() / mScaleX, mScaleX);
                    invalidate();
                }
                mLastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // a tap on the highlighted entry clears the highlight
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    highlightValue(h == null || h.equalTo(mHighlighted) ? null : h, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        prepare();
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawXAxis(canvas);
        if (mData != null) {
            int save = canvas.save();
            canvas.clipRect(mContent);
            if (mData.getLineData() != null) {
                for (ILineDataSet set : mData.getLineData().getDataSets()) {
                    drawLineSet(canvas, set);
                }
            }
            if (mData.getScatterData() != null) {
                for (IScatterDataSet set : mData.getScatterData().getDataSets()) {
                    drawScatterSet(canvas, set);
                }
            }
            drawHighlight(canvas);
            canvas.restoreToCount(save);
        }
        drawLegend(canvas);
    }

    /**
     * Calculates the axes' ranges from the data, the visible window of each and the plot area.
     */
    private void prepare() {
        calculateAxes();
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mVisXMin = mXAxis.getAxisMinimum() + xRange * mWindowX;
        mVisXMax = mVisXMin + xRange / mScaleX;
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            int i = axis.getAxisDependency().ordinal();
            float yRange = axis.getAxisMaximum() - axis.getAxisMinimum();
            mVisYMin[i] = axis.getAxisMinimum() + yRange * mWindowY;
            mVisYMax[i] = mVisYMin[i] + yRange / mScaleY;
        }

        if (mCustomViewPort) {
            mContent.set(mOffsetLeft, mOffsetTop, getWidth() - mOffsetRight,
                    getHeight() - mOffsetBottom);
            return;
        }
        float space = Utils.convertDpToPixel(10f);
        float left = space, top = space, right = space, bottom = space;
        left += yLabelsWidth(mAxisLeft);
        right += yLabelsWidth(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = textHeight(mXAxis.getTextSize()) + space / 2;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += height;
            } else {
                bottom += height;
            }
        }
        if (mLegend.isEnabled() && !legendEntries().isEmpty()) {
            bottom += textHeight(mLegend.getTextSize()) + space / 2;
        }
        mContent.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private void calculateAxes() {
        boolean hasData = mData != null && !mData.isEmpty();
        mXAxis.calculate(hasData ? mData.getXMin() : 0f, hasData ? mData.getXMax() : 0f);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            YAxis.AxisDependency d = axis.getAxisDependency();
            axis.calculate(hasData ? mData.getYMin(d) : 0f, hasData ? mData.getYMax(d) : 0f);
        }
    }

    private float xToPixel(float x) {
        return mContent.left + (x - mVisXMin) / (mVisXMax - mVisXMin) * mContent.width();
    }

    private float pixelToX(float px) {
        return mVisXMin + (px - mContent.left) / mContent.width() * (mVisXMax - mVisXMin);
    }

    private float yToPixel(YAxis.AxisDependency dependency, float y) {
        int i = dependency.ordinal();
        float fraction = (y - mVisYMin[i]) / (mVisYMax[i] - mVisYMin[i]);
        return getAxis(dependency).isInverted() ? mContent.top + fraction * mContent.height()
                : mContent.bottom - fraction * mContent.height();
    }

    /**
     * @return the values the axis draws labels (and grid lines) at within min..max
     */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        float range = max - min;
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + range / (count - 1) * i;
            }
            return values;
        }
        double interval = roundToNextSignificant(range / count);
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        if (interval <= 0) {
            return new float[]{min};
        }
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-4;
             v += interval) {
            values.add((float) v);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /**
     * Rounds to one significant digit, as the label intervals are.
     */
    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0) {
            return 0;
        }
        int power = 1 - (int) Math.ceil(Math.log10(Math.abs(number)));
        double magnitude = Math.pow(10, power);
        return Math.round(number * magnitude) / magnitude;
    }

    private static String label(AxisBase axis, float value) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, axis);
        }
        return value == Math.round(value) ? Integer.toString(Math.round(value))
                : String.format(Locale.US, "%.1f", value);
    }

    private float textHeight(float textSize) {
        mPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    private float yLabelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        int i = axis.getAxisDependency().ordinal();
        mPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float value : labelValues(axis, mVisYMin[i], mVisYMax[i])) {
            width = Math.max(width, mPaint.measureText(label(axis, value)));
        }
        return width + Utils.convertDpToPixel(5f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        YAxis.AxisDependency dependency = axis.getAxisDependency();
        int i = dependency.ordinal();
        boolean left = dependency == YAxis.AxisDependency.LEFT;
        float space = Utils.convertDpToPixel(5f);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (float value : labelValues(axis, mVisYMin[i], mVisYMax[i])) {
            float y = yToPixel(dependency, value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextSize(axis.getTextSize());
                mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? mContent.left - space : mContent.right + space;
                canvas.drawText(label(axis, value), x, y + textHeight(axis.getTextSize()) / 3, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float space = Utils.convertDpToPixel(4f);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (float value : labelValues(mXAxis, mVisXMin, mVisXMax)) {
            float x = xToPixel(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextSize(mXAxis.getTextSize());
                mPaint.setTextAlign(Paint.Align.CENTER);
                float y = top ? mContent.top - space - mPaint.getFontMetrics().descent
                        : mContent.bottom + space - mPaint.getFontMetrics().ascent;
                canvas.drawText(label(mXAxis, value), x, y, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            float y = top ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawLineSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        YAxis.AxisDependency dependency = set.getAxisDependency();
        mPath.reset();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            float y = yToPixel(dependency, e.getY());
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            // filled down (or up, on an inverted axis) to the axis minimum
            float base = yToPixel(dependency, getAxis(dependency).getAxisMinimum());
            Path fill = new Path(mPath);
            fill.lineTo(xToPixel(set.getEntryForIndex(set.getEntryCount() - 1).getX()), base);
            fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), base);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top,
                        (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(mPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        float radius = Utils.convertDpToPixel(set.getCircleRadius());
        float holeRadius = Utils.convertDpToPixel(set.getCircleHoleRadius());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            float y = yToPixel(dependency, e.getY());
            mPaint.setColor(set.getCircleColor(i));
            canvas.drawCircle(x, y, radius, mPaint);
            if (set.isDrawCircleHoleEnabled() && holeRadius > 0) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, holeRadius, mPaint);
            }
        }
    }

    private void drawScatterSet(Canvas canvas, IScatterDataSet set) {
        float half = Utils.convertDpToPixel(set.getScatterShapeSize()) / 2;
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            float y = yToPixel(set.getAxisDependency(), e.getY());
            mPaint.setColor(set.getColor(i));
            if (set.getScatterShape() == ScatterChart.ScatterShape.X) {
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(x - half, y - half, x + half, y + half, mPaint);
                canvas.drawLine(x + half, y - half, x - half, y + half, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, half, mPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        // a highlight whose entry has since changed or gone is not drawn
        Entry e = mHighlighted == null ? null : mData.getEntryForHighlight(mHighlighted);
        if (e == null) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getAllData().get(mHighlighted.getDataIndex())
                .getDataSetByIndex(mHighlighted.getDataSetIndex());
        float x = xToPixel(e.getX());
        float y = yToPixel(set.getAxisDependency(), e.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mPaint.setColor(set.getHighLightColor());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    /**
     * @return the custom legend entries, or else one per data set with a label, in its colour
     */
    private List<LegendEntry> legendEntries() {
        if (mLegend.getCustomEntries() != null) {
            return mLegend.getCustomEntries();
        }
        List<LegendEntry> entries = new ArrayList<>();
        if (mData != null) {
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    LegendEntry entry = new LegendEntry();
                    entry.label = set.getLabel();
                    entry.form = mLegend.getForm();
                    entry.formColor = set.getColor();
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    /**
     * Draws the legend in a row at the bottom left, each label after a short line in its colour.
     */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float space = Utils.convertDpToPixel(5f);
        float formSize = Utils.convertDpToPixel(8f);
        mPaint.setTextSize(mLegend.getTextSize());
        mPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = getHeight() - space - mPaint.getFontMetrics().descent;
        float middle = baseline - textHeight(mLegend.getTextSize()) / 3;
        float x = mContent.left;
        for (LegendEntry entry : legendEntries()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
            mPaint.setColor(entry.formColor);
            canvas.drawLine(x, middle, x + formSize, middle, mPaint);
            x += formSize + space;
            if (entry.label != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(entry.label, x, baseline, mPaint);
                x += mPaint.measureText(entry.label);
            }
            x += 2 * space;
        }
    }

    /**
     * @return the part of length within total, between 0 and 1; 0 when total is not positive
     */
    private static float fractionOf(float length, float total) {
        return total > 0 ? Math.max(0f, Math.min(1f, length / total)) : 0f;
    }

    /**
     * @return the window start kept so that the window of a range zoomed by scale stays inside it
     */
    private static float clampWindow(float window, float scale) {
        return Math.max(0f, Math.min(1f - 1f / scale, window));
    }
}
