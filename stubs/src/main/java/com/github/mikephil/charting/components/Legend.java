/*
 * Stand-in for com.github.mikephil.charting.components.Legend of the chart library: the legend
 * under the plot, from custom entries or else from the data sets' labels and colours.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {

    /**
     * The form drawn before each legend label.
     */
    public enum LegendForm {
        LINE
    }

    /**
     * Where the legend sits vertically.
     */
    public enum LegendVerticalAlignment {
        BOTTOM
    }

    /**
     * Where the legend sits horizontally.
     */
    public enum LegendHorizontalAlignment {
        LEFT
    }

    /**
     * Whether the legend entries go in a row or a column.
     */
    public enum LegendOrientation {
        HORIZONTAL
    }

    private LegendForm mForm = LegendForm.LINE;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;
    private List<LegendEntry> mCustomEntries;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    /**
     * @return the form of the entries made from the data sets
     */
    public LegendForm getForm() {
        return mForm;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setDrawInside(boolean enabled) {
        mDrawInside = enabled;
    }

    /**
     * Shows these entries instead of the ones made from the data sets.
     */
    public void setCustom(List<LegendEntry> entries) {
        mCustomEntries = new ArrayList<>(entries);
    }

    /**
     * @return the custom entries, or null when the legend is made from the data sets
     */
    public List<LegendEntry> getCustomEntries() {
        return mCustomEntries;
    }
}
