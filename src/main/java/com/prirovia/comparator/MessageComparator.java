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

        // Casts fail for non-Entry objects. Differences under 1 collapse to 0, so x values 1.2 and
        // 1.9 compare as equal.
        return (int) (((Entry) lhs).getX() - ((Entry) rhs).getX()); // difference of the x values, truncated to int.

    }
}
