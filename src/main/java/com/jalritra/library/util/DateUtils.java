/*
 * Formats and parses dates with the SimpleDateFormat patterns declared as constants, converts
 * timestamps, and answers weekday and same-day questions using the default time zone and Calendar.
 * Parsing methods return null on blank or unparseable input instead of throwing. The two shared
 * formatters are kept per thread in ThreadLocal because SimpleDateFormat holds mutable state and
 * is not safe to share across threads.
 */
package com.jalritra.library.util;

import com.vellalio.base.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 时间格式化
     */

    public static final String FORMAT_DATE_TIME_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME_SECONDS = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_COMPACT = "yyyyMMdd";
    public static final String FORMAT_SLASH_DATE = "yyyy/MM/dd";
    public static final String FORMAT_SLASH_DATE_TIME = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_DATE_TIME_DASH = "yyyy-MM-dd-HH-mm-ss";
    public static final String FORMAT_CHINESE_DATE_TIME = "yyyy年MM月dd日 HH:mm";
    public static final String FORMAT_CHINESE_DATE = "yyyy年MM月dd日";
    public static final String FORMAT_MONTH_DAY = "MM-dd";
    public static final String FORMAT_TIME = "HH:mm";
    /**
     * Each thread creates its own instance through initialValue on its first get().
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT =
            new ThreadLocal<SimpleDateFormat>() {
                         @Override
                        protected SimpleDateFormat initialValue() {
                             return new SimpleDateFormat(FORMAT_DATE_TIME_SECONDS);
                         }
                     };
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT =
             new ThreadLocal<SimpleDateFormat>() {
                         @Override
                         protected SimpleDateFormat initialValue() {
                             return new SimpleDateFormat(FORMAT_DATE);
                         }
                     };

    /**
     * 获取服务器时间戳和客户端时间戳差值
     *
     * @param serverTimeStamp
     * @return
     */
    public static int timeDifferenceSeconds(long serverTimeStamp) {
        int timeDif = -1;
        try {
            // A current milliseconds value has 13 digits, so its first 10 are whole seconds to
            // compare with serverTimeStamp. The absolute difference is returned, and -1 stays as
            // the result if anything throws.
            String sysTimeStamp = String.valueOf(System.currentTimeMillis());
            timeDif =
                    (int) Math.abs(FloatUtil.parseNumber(sysTimeStamp.substring(0, 10))
                            - serverTimeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeDif;
    }

    public static int getTodayWeekIndex(){
        return getWeekIndex(new Date());
    }

    public static int getWeekIndex(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so this gives 0 for Sunday through 6 for
        // Saturday.
        return cal.get(Calendar.DAY_OF_WEEK)-1;
    }

    public static String getWeekdayName(long second){
        Calendar c = Calendar.getInstance();
        // The argument is in seconds and is turned into milliseconds before Calendar reads the
        // weekday.
        c.setTimeInMillis(second * 1000L);
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        switch (weekday) {
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
        }
        return "";
    }

    /**
     * 判断是否今天
     *
     * @param second
     * @return
     */
    public static boolean isToday(long second) {
        Date date = new Date(second);
        Date today = new Date();
        // Two instants count as the same day when their yyyy-MM-dd strings match in the default
        // time zone.
        return DATE_FORMAT.get().format(today).equals(DATE_FORMAT.get().format(date));
    }

    public static Date parseDate(String str) {
        return parseDateWithPattern(str, null);
    }

    public static Date parseDateWithPattern(String str, String pattern) {
        final String pt;
        if (pattern == null) {
            pt = FORMAT_DATE_TIME_MINUTE;
        } else {
            pt = pattern;
        }

        // Blank input returns null before any formatter is built; a pattern that does not match
        // also returns null through the catch.
        if (StringUtils.isBlank(str)) {
            return null;
        }
        try {
            // A new formatter is built on each call, so a caller-supplied pattern needs no shared
            // state.
            final SimpleDateFormat dateFormat = new SimpleDateFormat(pt);
            return dateFormat.parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatTimestamp(long timestamp) {
        return formatTimestampWithPattern(timestamp, null);
    }

    public static String formatTimestampWithPattern(long timestamp, String pattern) {
        int length = String.valueOf(timestamp).length();
        // Scales the value to 13 digits to reach milliseconds. A 10-digit seconds value is
        // multiplied by 10^3 = 1000, while a 13-digit value is multiplied by 10^0 = 1 and kept.
        return formatDate(new Date(timestamp * Double.valueOf(Math.pow(10, 13 - length)).longValue()), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        if (pattern == null) {
            // A null pattern defaults to yyyy-MM-dd HH:mm, as in parseDateWithPattern.
            pattern = FORMAT_DATE_TIME_MINUTE;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static Date parseDateTime(String dateTime) {
        try {
            // Expects the yyyy-MM-dd HH:mm:ss layout; a string that does not parse returns null.
            return DATE_TIME_FORMAT.get().parse(dateTime);
        } catch (final ParseException e) {
            return null;
        }
    }

}
