/*
 * Stand-in for com.github.mikephil.charting.components.XAxis of the chart library: the horizontal
 * axis, with its labels below or above the plot.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Where the labels of the x axis are drawn.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
