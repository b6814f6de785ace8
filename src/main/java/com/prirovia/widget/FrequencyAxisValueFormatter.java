/*
 * Turns a chart axis value into a label by using it as an index into the given array, dropping any
 * fraction, so 2.7 shows the label at index 2.
 */
package com.prirovia.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class FrequencyAxisValueFormatter implements IAxisValueFormatter {

    private String[] mMarkers;

    public FrequencyAxisValueFormatter(String[] valueFormats) {
        mMarkers = valueFormats;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mMarkers[(int) value];
    }
}
