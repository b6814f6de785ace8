package com.prirovia.util;

import android.util.Log;

/**
 * Logging helper. Messages without a tag of their own are logged under TAG.
 */
public class DebugHelper {

    public static final String TAG = "Prirovia";

    public static void printData(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void printData(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void printException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void printException(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    /**
     * Logs an Error, such as OutOfMemoryError, that the caller has caught.
     */
    public static void printError(Error e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /**
     * Logs an exception the app recovers from, as a warning under the given tag.
     */
    public static void trackException(String tag, Exception e) {
        Log.w(tag, String.valueOf(e.getMessage()), e);
    }
}
