/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IScatterDataSet of the chart
 * library: a data set drawn as a shape on each entry.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends IDataSet<Entry> {

    ScatterChart.ScatterShape getScatterShape();

    /**
     * @return the size of the shape in dp
     */
    float getScatterShapeSize();
}
