/*
 * Stand-in for com.github.mikephil.charting.data.ChartData of the chart library: the data sets of
 * one kind of data and the range of their entries.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;
    private float mXMin;
    private float mXMax;
    /* y range per axis dependency, indexed by its ordinal */
    private final float[] mYMin = new float[YAxis.AxisDependency.values().length];
    private final float[] mYMax = new float[YAxis.AxisDependency.values().length];
    private final boolean[] mHasY = new boolean[YAxis.AxisDependency.values().length];
    private int mValueTextColor;
    private float mValueTextSize;

    public ChartData() {
        mDataSets = new ArrayList<>();
        calcMinMax();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        calcMinMax();
    }

    /**
     * Recomputes the range of the entries after they or the data sets changed.
     */
    public void notifyDataChanged() {
        calcMinMax();
    }

    private void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        Arrays.fill(mYMin, Float.MAX_VALUE);
        Arrays.fill(mYMax, -Float.MAX_VALUE);
        Arrays.fill(mHasY, false);
        for (T set : mDataSets) {
            int axis = set.getAxisDependency().ordinal();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin[axis] = Math.min(mYMin[axis], e.getY());
                mYMax[axis] = Math.max(mYMax[axis], e.getY());
                mHasY[axis] = true;
            }
        }
    }

    /**
     * @return true if no data set holds an entry
     */
    public boolean isEmpty() {
        return mXMin > mXMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    /**
     * @return the smallest y of the sets on this axis, or of the sets on the other axis when no
     * set is on this one
     */
    public float getYMin(YAxis.AxisDependency axis) {
        return mHasY[axis.ordinal()] ? mYMin[axis.ordinal()] : mYMin[otherAxis(axis)];
    }

    /**
     * @return the largest y of the sets on this axis, or of the sets on the other axis when no
     * set is on this one
     */
    public float getYMax(YAxis.AxisDependency axis) {
        return mHasY[axis.ordinal()] ? mYMax[axis.ordinal()] : mYMax[otherAxis(axis)];
    }

    private static int otherAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? YAxis.AxisDependency.RIGHT.ordinal()
                : YAxis.AxisDependency.LEFT.ordinal();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /**
     * Kept only; this stand-in draws no value texts.
     */
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    /**
     * Kept only; this stand-in draws no value texts.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }
}
