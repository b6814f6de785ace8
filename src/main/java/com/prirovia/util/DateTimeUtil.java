/*
 * Turns durations and instants into display strings. The unit constants are in milliseconds and
 * are used to scale the input values. convertSecondsToMinutes gives an mm:ss string, and
 * formatDate applies a SimpleDateFormat pattern, with two fixed-pattern shortcuts built on it.
 * getTimeAgotimeStamp compares a millisecond time with the current clock and gives a relative
 * label such as "5m ago". Times seven or more days away fall back to the basic date pattern.
 */
package com.prirovia.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Millisecond units; DAY works out to 86,400,000.
     */
    public static final long SECOND = 1000;
    public static final long MINT   = SECOND * 60;
    public static final long HOUR   = MINT * 60;
    public static final long DAY    = HOUR * 24 ;

    public static final String FULL_DATE_FORMAT = "HH:mm:ss MMM dd, yyyy Z";
    public static final String BASIC_DATE_FORMAT = "MMM dd, yyyy";

  public static final String DURATION_SECOND_FORMAT = "00";

    /**
     * Whole hours are dropped: 3725 s gives minute (3725 % 3600) / 60 = 2 and second 5, which is
     * "02:05".
     */
    public static String convertSecondsToMinutes(long seconds) {
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        DecimalFormat formatter = new DecimalFormat(DURATION_SECOND_FORMAT);
        String secondString = formatter.format(second);
        String minuteString = minute + "";
        // Minutes are zero-padded by hand to two digits; seconds are padded by the "00"
        // DecimalFormat.
        minuteString = minute > 9 ? minuteString : "0" + minute;
        return minuteString + ":" + secondString;

    }

    public static String convertDateTimeString(Date date){
        return formatDate(date,FULL_DATE_FORMAT);
    }

    public static String convertDateToSimpleString(Date date){
        return formatDate(date,BASIC_DATE_FORMAT);
    }

    /**
     * A null date or pattern causes a NullPointerException, which is reported through DebugHelper,
     * and null is returned; an invalid pattern string is not caught.
     */
    public static String formatDate(Date date,String format){

        String dateStr = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            dateStr= dateFormat.format(date);
        } catch (NullPointerException e) {
            DebugHelper.trackException("AppUtil", e);

        }
        return dateStr;
    }

    public static String getTimeAgotimeStamp(long time) {
        return getTimeAgotimeStamp(System.currentTimeMillis(), time);
    }

    private static String getTimeAgotimeStamp(long now, long time) {
        String stamp;
        // Whole seconds between the two times, truncated; the absolute value makes a future time
        // read the same as a past one.
        long delta = Math.abs((now - time) / SECOND);
        if (delta < 1 * 60) {
            stamp = "Just now";
        } else if (delta < 60 * 60) {
            // Rounds up: a delta of 90 s gives 1.5, which is shown as "2m ago".
            int mins = (int)Math.ceil(delta / 60.0);
            stamp = String.format("%dm ago", mins);
        } else if (delta < 60 * 60 * 2) {
            stamp = "1h ago";
        } else if (delta < 24 * 60 * 60) {
            // From two hours up, hours round up: 9000 s gives 2.5, which is shown as "3h ago".
            int hours = (int)Math.ceil(delta / 3600.0);
            stamp = String.format("%dh ago", hours);
        } else if (delta < 24 * 60 * 60 * 2) {
            stamp = "1d ago";
        } else if (delta < 7 * 24 * 60 * 60) {
            int days = (int)Math.ceil(delta / 86400.0);
            stamp = String.format("%dd ago", days);
        } else {
            // Seven days or more shows the date itself in the "MMM dd, yyyy" pattern.
            stamp  = convertDateToSimpleString(new Date(time));
        }
        return stamp;
    }

    /**
     * Milliseconds shown as seconds with one decimal: 1260 gives 1.26, which is shown as "1.3 s".
     */
    public static String getDurationStampInSecs(long time){
        double  _duration=1.0*time/DateTimeUtil.SECOND;
        DecimalFormat df = new DecimalFormat("0.0");
        String formate = df.format(_duration);
        return formate+" s";
    }
    /**
     * Any fraction rounds up: 1001 ms gives 2.
     */
    public static int getCeilDurationInSecs(long time){
        double  _duration=1.0*time/DateTimeUtil.SECOND;
        return (int) Math.ceil(_duration);
    }
}
