/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet of the chart library:
 * what the chart reads from every data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    /**
     * @return the first colour of the set
     */
    int getColor();

    /**
     * @return the colour for the entry at this index, repeating the colours when there are fewer
     */
    int getColor(int index);

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    int getHighLightColor();

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();
}
