/*
 * Stand-in for com.github.mikephil.charting.listener.OnChartValueSelectedListener of the chart
 * library: told when a value of the chart is highlighted or the highlight is cleared.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    /**
     * Called when a value is highlighted, by a tap or by highlightValue with the listener called.
     *
     * @param e the highlighted entry
     * @param h the highlight that points to it
     */
    void onValueSelected(Entry e, Highlight h);

    /**
     * Called when the highlight is cleared.
     */
    void onNothingSelected();
}
