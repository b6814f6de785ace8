/*
 * Stand-in for com.github.mikephil.charting.utils.ColorTemplate of the chart library: the one
 * colour the app takes from it.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * @return the holo blue colour
     */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
