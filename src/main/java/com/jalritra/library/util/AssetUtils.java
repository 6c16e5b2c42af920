package com.jalritra.library.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

public class AssetUtils {

    public static final String ENCODING = "UTF-8";

    /**
     * Throwing stops instantiation even through reflection.
     */
    private AssetUtils() {
        throw new AssertionError();
    }

    /**
     * Open an asset.
     * After use close the inputStream.
     *
     * @param context application context.
     * @param fileName  The name of the asset to open.  This name can be
     *                  hierarchical.
     * @return the inputStream
     * @throws IOException If the asset can not be found
     */
    public static InputStream openAsset(Context context, String fileName) throws IOException {
        // The caller owns the returned stream and must close it.
        return context.getAssets().open(fileName);
    }

    /**
     * Read an asset String.
     *
     * @param context application context.
     * @param fileName  The name of the asset to open.  This name can be
     *                  hierarchical.
     * @return The asset contents in String. Null is error occurs.
     */
    public static String readAssetString(Context context, String fileName) {
        InputStream is = null;
        String strRet = null;
        try {
            is = openAsset(context, fileName);
            // available() gives the buffer size, and the whole asset is decoded as UTF-8 from that
            // buffer.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            strRet = new String(buffer, Charset.forName(ENCODING));
        } catch (IOException e) {
            e.printStackTrace();
            strRet = null;
        } finally {
            // A failure while closing is only logged. The string already read is still returned.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strRet;
    }

    /**
     * Read an asset String and generate as List.
     *
     * @param context application context.
     * @param fileName  The name of the asset to open.  This name can be
     *                  hierarchical.
     * @return The asset contents in List. Null is error occurs.
     */
    public static <T> List<T> readAssetList(Context context, String fileName,Class<T> cls) {
        // If the read fails, null is passed on to JsonUtils.parseList.
        String arrayStr = readAssetString(context, fileName);
        return JsonUtils.parseList(arrayStr,cls);
    }

    /**
     * Read an asset String and generate as object.
     *
     * @param context application context.
     * @param fileName  The name of the asset to open.  This name can be
     *                  hierarchical.
     * @return The asset contents in object. Null is error occurs.
     */
    public static <T> T readAssetObject(Context context, String fileName,Class<T> cls) {
        // If the read fails, null is passed on to JsonUtils.fromJson.
        String content = readAssetString(context, fileName);
        return JsonUtils.fromJson(content,cls);
    }




}
