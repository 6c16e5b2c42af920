/*
 * Turns durations, byte sizes and counts into short display strings, leaving the decimal
 * formatting of durations and sizes to FloatUtil.format.
 */
package com.melritec.tj.pray.util;

import com.jalritra.library.util.FloatUtil;

public class SizeFormatter {
    private static final int TEN_THOUSAND = 10000;
    private static final int THOUSAND = 1000;
    private static final int HUNDRED = 100;
    private static final int KB_UNIT = 1024;
    private static final int MB_UNIT = KB_UNIT * KB_UNIT;
    /**
     * 1024 cubed is 1073741824, which still fits in an int.
     */
    private static final int GB_UNIT = MB_UNIT * KB_UNIT;

    public static String formatDurationSeconds(long start, long end) {
        // Passes end minus start together with 1000 to FloatUtil.format and returns its text.
        return String.valueOf(FloatUtil.format(end - start, THOUSAND));
    }

    /**
     * Units are binary and thresholds are strict. Exactly 1024 prints 1024B, while 1536 is over
     * 1024, so 1.5 and one place go to FloatUtil.format and KB is appended.
     */
    public static String formatFileSize(long size) {
        String result;
        if (size > GB_UNIT) {
            result =  FloatUtil.format((size * 1.) / GB_UNIT, 1) + "GB";
        }else if (size > MB_UNIT) {
            result =  FloatUtil.format((size * 1.) / MB_UNIT, 1) + "MB";
        }else if (size > KB_UNIT) {
            result =  FloatUtil.format((size * 1.) / KB_UNIT, 1) + "KB";
        }else {
            result = size + "B";
        }

        return result;
    }

    /**
     * Truncates to one decimal with integer maths. 12345 gives 1 and 2345 / 1000 = 2, so 1.2W;
     * 1999 gives 1.9K; anything below 1000 prints as is.
     */
    public static String formatCount(int count){
        String result;
        if(count >= TEN_THOUSAND){
            result = count/TEN_THOUSAND + "." + (count%TEN_THOUSAND)/THOUSAND + "W";
        }else if(count >= THOUSAND){
            result = count/THOUSAND + "." + (count%THOUSAND)/HUNDRED + "K";
        } else{
            result = String.valueOf(count);
        }
        return result;
    }
}
