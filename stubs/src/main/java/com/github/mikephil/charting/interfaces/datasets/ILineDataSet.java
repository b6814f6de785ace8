/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet of the chart
 * library: a data set drawn as a line with a circle on each entry.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    /**
     * @return the line width in dp
     */
    float getLineWidth();

    /**
     * @return the circle radius in dp
     */
    float getCircleRadius();

    /**
     * @return the radius of the hole in each circle in dp
     */
    float getCircleHoleRadius();

    boolean isDrawCircleHoleEnabled();

    /**
     * @return the circle colour for the entry at this index
     */
    int getCircleColor(int index);

    boolean isDrawFilledEnabled();

    /**
     * @return the drawable the area under the line is filled with, or null to fill with the fill
     * colour
     */
    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();
}
