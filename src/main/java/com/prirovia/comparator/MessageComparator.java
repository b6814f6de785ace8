package com.prirovia.comparator;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/**
 * Comparator help to compare between two chart entries and sort entries according to x axis values.
 */

public class MessageComparator implements Comparator<Object> {

    /**
     * Compare method uses to sort chart entries according to x axis.
     * @param lhs Object
     * @param rhs Object
     * @return intger
     */
    @Override
    public int compare(Object lhs, Object rhs) {

        // Casts fail for non-Entry objects.
        return Float.compare(((Entry) lhs).getX(), ((Entry) rhs).getX());

    }
}
