/*
 * Builds and splits URL query strings from plain strings and maps, and extracts the last segment
 * of a file path. Names and values are not percent-encoded, so callers must pass text that is
 * already valid in a URL. toQueryString and buildUrl route through joinParams, and parseParams
 * roughly reverses it.
 */
package com.vellalio.base.util;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 跟Url相关的工具类
 *
 */
public class UrlUtils {

    private UrlUtils()
    {

    }

    /**
     * 拼接参数
     */
    public static String appendParam(String url, String paramName,
                                     String paramValue) {
        if (StringUtils.isBlank(url)) {
            return url;
        }

        StringBuilder builder = new StringBuilder(url);
        // An existing "?" means a query is already present, so the pair is joined with "&". For
        // example, "a.com?x=1" with y and 2 gives "a.com?x=1&y=2", and "a.com" gives "a.com?y=2".
        if (url.contains("?")) {
            builder.append("&");
            builder.append(paramName);
            builder.append("=");
            builder.append(paramValue);
        } else {
            builder.append("?");
            builder.append(paramName);
            builder.append("=");
            builder.append(paramValue);
        }

        return builder.toString();
    }

    /**
     * 将Map转化为key=value Url参数拼接字符串
     */
    public static String joinParams(Map<String, String> params, String sep) {
        if (params == null) {
            return "";
        }

        StringBuffer sb = null;
        // Pair order follows the map's iteration order, and a null value is written as the text
        // "null". An empty map leaves sb null, so the method returns "".
        for (String key : params.keySet()) {
            String value = params.get(key);

            if (sb == null) {
                sb = new StringBuffer();
            } else {
                sb.append(sep);
            }

            sb.append(key);
            sb.append("=");
            sb.append(value);
        }

        if (sb == null) {
            return "";
        }

        return sb.toString();
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        // split drops trailing empty strings, so "/a/b/c.png" gives "c.png", "a/b/" gives "b", and
        // "/" gives an empty array and thus "".
        String[] core = filePath.split(File.separator);

        if (core.length > 0) {
            return core[core.length - 1];
        }

        return "";
    }

    /**
     * 拆分URL参数
     */
    public static Map<String, String> parseParams(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }

        Map<String, String> map = new HashMap<String, String>();

        String[] segments = params.split("&");

        for (String s : segments) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }

            // Only segments that split into exactly two parts are kept: in "a=1&b&c=2=3&d=" only
            // a=1 survives. A repeated key keeps its last value.
            String[] paramPair = s.split("=");
            if (2 == paramPair.length) {
                map.put(paramPair[0], paramPair[1]);
            }
        }

        return map;
    }

    public static String toQueryString(Map<String, String> params){
        return joinParams(params, "&");
    }

    /**
     * 把url和参数拼接起来
     */
    public static String buildUrl(String url, Map<String, String> params){
        if(TextUtils.isEmpty(url)){
            return "";
        }

        if(params == null){
            return url;
        }

        StringBuffer buffer = new StringBuffer(url);

        buffer.append("?");
        buffer.append(toQueryString(params));

        return buffer.toString();
    }
}
