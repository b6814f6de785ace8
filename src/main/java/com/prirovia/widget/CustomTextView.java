package com.prirovia.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app font. The weight follows android:textStyle: bold text gets the bold font
 * (weight 5 in FontUtility), any other text the regular font (weight 2).
 */
public class CustomTextView extends TextView {

    private static final int FONT_REGULAR = 2;
    private static final int FONT_BOLD = 5;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    /**
     * FontCache returns null when the font asset cannot be loaded; the view then keeps its
     * default typeface.
     */
    private void applyFont(Context context) {
        Typeface current = getTypeface();
        int fontValue = (current != null && current.isBold()) ? FONT_BOLD : FONT_REGULAR;
        Typeface typeface = FontCache.get(fontValue, context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
