/*
 * Sends debug and error messages to Android's Log only after setLogEnabled(true), filtering blank
 * tags and messages through one shared check.
 */
package com.vellalio.base.util;

import android.util.Log;

/**
 * 打印log日志
 */
public abstract class LogUtils {

    /**
     * 默认关闭log日志，可通过setLogEnabled开启。
     */
    private static boolean enabled;

    /**
     * A blank tag throws only while logging is enabled and is silently dropped otherwise. A
     * message that is blank, or is the literal text "null", is never logged.
     */
    private static boolean isLoggable(String tag, String msg) {
        if (StringUtils.isBlank(tag)) {
            if (enabled) {
                throw new RuntimeException("log tag can not be null!");
            }
            return false;
        }

        if (StringUtils.isBlank(msg)) {
            return false;
        }

        if (!enabled) {
            return false;
        }

        return true;
    }

    public static void debug(String tag, String msg) {
        if (isLoggable(tag, msg)) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg , null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (isLoggable(tag, msg)) {
            Log.e(tag, msg, throwable);
        }
    }

    /**
     * Logs only the exception's toString, without its stack trace.
     */
    public static void logException(String tag,Exception e){
        error(tag,e.toString(),null);
    }

    public static void setLogEnabled(boolean enable) {
        enabled = enable;
    }

}
