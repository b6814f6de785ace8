/*
 * Stand-in for com.github.mikephil.charting.components.LegendEntry of the chart library: one
 * entry of a custom legend.
 */
package com.github.mikephil.charting.components;

public class LegendEntry {

    public String label;
    public Legend.LegendForm form;
    public int formColor;

    public LegendEntry() {
    }
}
