/*
 * Provides null-tolerant string helpers: array membership, reading a whole stream into text,
 * rendering a throwable's stack trace, and emptiness tests where isBlank also counts the literal
 * "null" as blank.
 */
package com.vellalio.base.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class StringUtils {

    /**
     * A null src never matches, since equals(null) is false, and null entries in arr are skipped.
     */
    public static boolean contains(String src, String[] arr) {
        if (arr == null) {
            return false;
        }

        for (String str : arr) {
            if (str != null && str.equals(src)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads line by line with the platform default charset and ends every line, the last one
     * included, with "\n". An IOException is printed and the text read so far is returned, and the
     * stream is closed in every case.
     */
    public static String readStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                stream));
        StringBuilder content = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                content.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }


    /**
     * This is reflection of {@code printStackTrace} method of
     * {@code java.lang.Throwable} class.
     *
     * @param t the throwable whose stacktrace references to.
     * @return the stacktrace details.
     */
    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        // After the full trace of t, each cause in the chain is printed again on its own, in
        // order.
        for (Throwable tmp = t.getCause(); tmp != null; tmp = tmp.getCause()) {
            tmp.printStackTrace(pw);
        }
        pw.close();
        return sw.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        str = str.trim();

        // Trims first, so "  null " counts as blank while "nullable" does not.
        return str.length() == 0 || "null".equals(str);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

}
