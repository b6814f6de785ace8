/*
 * Stand-in for com.github.mikephil.charting.highlight.Highlight of the chart library: points to
 * one entry by its x and y, the index of its data set and the index of its data in a combined
 * chart.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    /* index of the data (line, scatter) inside CombinedData, -1 when not set */
    private int mDataIndex = -1;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getDataIndex() {
        return mDataIndex;
    }

    public void setDataIndex(int dataIndex) {
        mDataIndex = dataIndex;
    }

    /**
     * @return true if the other highlight points to the same entry; false for null
     */
    public boolean equalTo(Highlight h) {
        return h != null
                && mDataSetIndex == h.mDataSetIndex
                && mDataIndex == h.mDataIndex
                && mX == h.mX
                && mY == h.mY;
    }
}
