/*
 * Stand-in for com.github.mikephil.charting.components.MarkerImage of the chart library: a marker
 * made from a drawable. The app makes one but never sets it on the chart, so it is only kept.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class MarkerImage {

    private final Drawable mDrawable;

    public MarkerImage(Context context, int drawableResourceId) {
        mDrawable = ContextCompat.getDrawable(context, drawableResourceId);
    }
}
