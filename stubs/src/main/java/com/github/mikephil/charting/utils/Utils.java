/*
 * Stand-in for com.github.mikephil.charting.utils.Utils of the chart library: the SDK level the
 * app checks, and the dp to pixel conversion the other stand-ins use.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

public abstract class Utils {

    /**
     * @return the SDK level of the device
     */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Converts density independent pixels to pixels of the device's display.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
