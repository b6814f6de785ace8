package com.prirovia.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Each weight's typeface is loaded from assets once and then reused for later calls.
 */
public class FontCache {
    private static Hashtable<Integer, Typeface> fontCache = new Hashtable<>();

    /*Font values to define font weight
    1 : LIGHT FONT
    2 : REGULAR FONT
    3 : MEDIUM FONT
    4 : SEMI BOLD FONT
    5 : BOLD FONT
      */

    public static Typeface get(int fontValue, Context context) {
        Typeface tf = fontCache.get(fontValue);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), FontUtility.getApplicationFont(fontValue));
            } catch (Exception e) {
                // Failures are not cached, so a later call tries again. Callers must handle null.
                return null;
            }
            fontCache.put(fontValue, tf);
        }
        return tf;
    }
}
