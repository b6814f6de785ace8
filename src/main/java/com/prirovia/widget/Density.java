/*
 * Converts density-independent pixels to pixels for the given context's screen, rounded to the
 * nearest whole pixel.
 */
package com.prirovia.widget;

import android.content.Context;
import android.util.TypedValue;

class Density {
    public static int dp2px(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return Math.round(px);
    }
}
