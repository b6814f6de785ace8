/*
 * Holds shared string constants: an empty string and SimpleDateFormat patterns for time and dates
 * in several layouts.
 */
package com.prirovia.util;

public class AppConstants {
    public static final String EMPTY_STRING  = "";
    /**
     * 12-hour time with a marker, e.g. "02:30 PM".
     */
    public static final String TIME_FORMAT       = "hh:mm a";
    /**
     * The quoted T is a literal separator between the date part and the time part.
     */
    public static final String DATE_FORMAT       = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String DATE_FORMAT_VIMEO  = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_DB_FORMAT    = "EEE MMM d HH:mm:ss zzz yyyy";
    /**
     * The quoted Z is matched as a literal letter, so this pattern neither writes nor reads a zone
     * offset.
     */
    public static final String DATE_FORMAT_ZONE  = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DATE_FOR_PULL   = "dd/MM/yyyy hh:mm a";
}
