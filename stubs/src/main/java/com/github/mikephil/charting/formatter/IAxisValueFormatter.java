/*
 * Stand-in for com.github.mikephil.charting.formatter.IAxisValueFormatter of the chart library:
 * turns an axis value into the label drawn for it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    /**
     * @param value the axis value a label is drawn for
     * @param axis  the axis the label belongs to
     * @return the label text
     */
    String getFormattedValue(float value, AxisBase axis);
}
