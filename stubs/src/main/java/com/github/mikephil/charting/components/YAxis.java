/*
 * Stand-in for com.github.mikephil.charting.components.YAxis of the chart library: a vertical
 * axis, on the left or right of the plot, optionally inverted.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * Which of the chart's two y axes a data set is drawn against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mInverted;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /**
     * When inverted, the minimum is at the top and larger values are drawn lower.
     */
    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }

    public boolean isInverted() {
        return mInverted;
    }
}
