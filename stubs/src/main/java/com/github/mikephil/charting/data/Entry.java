/*
 * Stand-in for com.github.mikephil.charting.data.Entry of the chart library: one point of a data
 * set. It is Serializable because the app puts lists of entries into bundles with putSerializable.
 */
package com.github.mikephil.charting.data;

import java.io.Serializable;

public class Entry implements Serializable {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
