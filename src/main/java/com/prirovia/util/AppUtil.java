package com.prirovia.util;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keyboard, validation and formatting helpers shared by the screens.
 */
public class AppUtil {

    /**
     * Same pattern as the hearing profile dates elsewhere, e.g. "05 Mar 2019". The English locale
     * keeps the month abbreviation the same whatever the device language is.
     */
    private static final String DATE_FORMAT_DD_MMM_YYYY = "dd MMM yyyy";

    /**
     * Hides the soft keyboard that the given view opened.
     */
    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void showSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the soft keyboard of the activity's focused view; does nothing when no view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideKeyBoard(activity, view);
        }
    }

    /**
     * @param seconds time since the epoch in seconds, as the hearing profiles store it.
     * @return the date as "dd MMM yyyy".
     */
    public static String formatedDDMMYYYDate(Long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DD_MMM_YYYY, Locale.ENGLISH);
        return sdf.format(new Date(seconds * 1000L));
    }

    /**
     * Upper-cases the first letter and lower-cases the rest, so "male" and "MALE" both give
     * "Male". Null and empty text are returned as they are.
     */
    public static String toInitCap(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    /**
     * @return true when the text is a well-formed email address.
     */
    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
