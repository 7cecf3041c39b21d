/*
 * Converts timestamp strings from one text pattern to another for display, reading input in UTC or
 * in the device zone and always writing output in the device zone. The overloads chain from fewest
 * to most arguments. The short forms supply the standard UTC input pattern, and they use the
 * stored login response's time-format setting to choose 12- or 24-hour output. Each parse failure
 * is logged and replaced by the current time, so callers get a formatted string rather than an
 * exception. The overloads that pick 12/24-hour output read login data, so it must be stored.
 */
package com.example.yelomerchantappp.Utils;

import android.annotation.SuppressLint;

import com.example.yelomerchantappp.database.CommonData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    public static final String STANDARD_DATE_FORMAT_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DATE_FORMAT = "dd MMM yyyy";
    public static final String END_USER_DATE_FORMAT_24HOUR_FORMAT = "dd MMM yyyy, HH:mm";
    public static final String END_USER_DATE_FORMAT_12HOUR_FORMAT = "dd MMM yyyy, hh:mm a";
    public static final String BACKEND_ORDER_DATETIME_FORMAT = "MM/dd/yyyy hh:mm aa";
    /**
     * Shared formatter used only by timeStampConvertToTime; no zone is set on it, so it formats in
     * the JVM default zone.
     */
    private static SimpleDateFormat
            sdftimeformat = new SimpleDateFormat(STANDARD_DATE_FORMAT_TZ);
    /**
     * These values are compared with the login response's time format, but only the 12-hour value
     * is checked: any value other than 1 selects 24-hour output.
     */
    private static final int TIME_FORMAT_12_HOURS = 1;
    private static final int TIME_FORMAT_24_HOURS = 2;

   /**
    * Returns the minutes to add to local time to reach UTC, which is the zone offset with its sign
    * flipped. Example: in UTC+05:30 the offset is 19,800,000 ms, which is 330 minutes, negated to
    * -330. The offset is taken for the current instant, so it follows daylight saving.
    */
   public static int getTimeZone(){
        Date date = new Date();
        return (TimeZone.getDefault().getOffset(date.getTime()) / 1000 / 60) * -1;
    }

    //UTC timestamp, e.g. 2020-05-22T12:01:12.000Z, to a local date such as 22 May 2020
    public static String displayLocalDate(String dateTime) {
     return    displayLocalDateTime(dateTime, STANDARD_DATE_FORMAT_TZ, DATE_FORMAT);
    }

    //UTC timestamp to local date and time in the user's 12/24-hour format
    public static String displayLocalDateTime(String dateTime) {
        return displayLocalDateTime(dateTime,STANDARD_DATE_FORMAT_TZ);
    }

    //parses dateTime as UTC; output follows the user's 12/24-hour setting
    public static String displayLocalDateTime(String dateTime,String inputFormat) {
        return CommonData.getLoginResponseData().getTimeFormat()==TIME_FORMAT_12_HOURS?displayLocalDateTime(dateTime, inputFormat,END_USER_DATE_FORMAT_12HOUR_FORMAT):
                displayLocalDateTime(dateTime, inputFormat,END_USER_DATE_FORMAT_24HOUR_FORMAT);
    }

    //parses in UTC, formats in the device time zone; unparseable input falls back to now
    @SuppressLint("SimpleDateFormat")
    public static String displayLocalDateTime(String dateTime,String pattern,String outputFormat) {
        SimpleDateFormat inFormat = new SimpleDateFormat(pattern);
        // The quoted 'Z' in the standard pattern is plain text to SimpleDateFormat, so the zone
        // must be set here for the input to be read as UTC.
        inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = inFormat.parse(dateTime);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }

        SimpleDateFormat outFormat = new SimpleDateFormat(outputFormat);
        // Example: "2020-05-22T12:01:12.000Z" on a UTC+05:30 device with 24-hour output gives "22
        // May 2020, 17:31".
        outFormat.setTimeZone(TimeZone.getDefault());
        return outFormat.format(date);
    }

    //parses in the device time zone; output follows the user's 12/24-hour setting
    @SuppressLint("SimpleDateFormat")
    public static String displayDateTime(String dateTime,String pattern) {
        return CommonData.getLoginResponseData().getTimeFormat()==TIME_FORMAT_12_HOURS?displayDateTime(dateTime, pattern,END_USER_DATE_FORMAT_12HOUR_FORMAT):
                displayDateTime(dateTime, pattern,END_USER_DATE_FORMAT_24HOUR_FORMAT);
    }

    //unparseable input falls back to now
    public static String displayDateTime(String dateTime,String pattern,String outputFormat) {
        // No zone is set on the parser, so input is read in the device default zone and printed in
        // that same zone; only the pattern changes.
        SimpleDateFormat inFormat = new SimpleDateFormat(pattern);
        Date date;
        try {
            date = inFormat.parse(dateTime);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }

        SimpleDateFormat outFormat = new SimpleDateFormat(outputFormat);
        outFormat.setTimeZone(TimeZone.getDefault());
        return outFormat.format(date);
    }

    //unparseable input falls back to now
    @SuppressLint("SimpleDateFormat")
    public static String localToGMT(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        // STANDARD_DATE_FORMAT_TZ is a pattern, not a zone ID, and TimeZone.getTimeZone returns
        // GMT for IDs it does not recognise, so the date is parsed as midnight GMT.
        format.setTimeZone(TimeZone.getTimeZone(STANDARD_DATE_FORMAT_TZ));
        Date parsedDate = null;
        try {
            parsedDate = format.parse(date);
        } catch (ParseException e) {
            parsedDate = new Date();
            e.printStackTrace();
        }


        // Date.toString renders in the device default zone using its own fixed layout, not
        // DATE_FORMAT.
        return parsedDate.toString();
    }

    private static SimpleDateFormat getSdftimeformat() {
        return sdftimeformat;
    }

    //re-formats timeStamp into STANDARD_DATE_FORMAT_TZ; unparseable input falls back to now
    public static String timeStampConvertToTime(String timeStamp,String pattern) {
        SimpleDateFormat inFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = inFormat.parse(timeStamp);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        // The shared formatter writes in the device default zone and the pattern appends a literal
        // 'Z'; no conversion to UTC happens here.
        return getSdftimeformat().format(date);
    }
}
