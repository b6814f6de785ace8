/*
 * Converts dp to pixels and finds a view's offset within the activity content view by summing
 * positions up its parent chain.
 */
package com.prirovia.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class Utils {
	public static int dpToPx(float dp, Resources r) {
	    DisplayMetrics metrics = r.getDisplayMetrics();
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	    // The cast truncates: 10.5dp at density 1.5 gives 15.75, which becomes 15.
	    return (int)px; 
	}
	public static int getRelativeTop(View myView) {
	    if(myView.getId() == android.R.id.content)
	        return myView.getTop();
	    else
	        return myView.getTop() + getRelativeTop((View) myView.getParent());
	}
	public static int getRelativeLeft(View myView) {
		if(myView.getId() == android.R.id.content){
			return myView.getLeft();
		}else{
			return myView.getLeft() + getRelativeLeft((View) myView.getParent());	
		}
	}
}
