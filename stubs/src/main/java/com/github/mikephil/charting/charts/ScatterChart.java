/*
 * Stand-in for com.github.mikephil.charting.charts.ScatterChart of the chart library: only its
 * shapes, which scatter sets are drawn with in the combined chart.
 */
package com.github.mikephil.charting.charts;

public class ScatterChart {

    /**
     * The shape drawn on each entry of a scatter set.
     */
    public enum ScatterShape {
        CIRCLE, X
    }
}
