package com.melritec.tj.pray.network;

import android.text.TextUtils;

import com.vellalio.base.util.EncodeUtils;
import com.vellalio.base.util.HashUtils;

public class SignUtils {
    public static final String hash(String text) {
        return HashUtils.hash(text);
    }

    /**
     * 对 url + json 编码后拼接 appId，再做散列；
     * json 为空时对空串散列
     *
     * @return 签名串
     */
    public static String sign(String url, String json) {
        // If encoding throws, nothing is appended and the hash covers an empty buffer, just as
        // with an empty json.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(json)) {
            try {
                stringBuffer.append(EncodeUtils.encode((url + json).getBytes()));
                // The app id depends on the API environment, so signatures differ between test and
                // production.
                stringBuffer.append(PrayApi.getAppId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hash(stringBuffer.toString());
    }

    public static String encode(String s) {
        // Returns an empty string for null or empty input, and also when encoding throws.
        if (TextUtils.isEmpty(s)) return "";
        String enc = "";
        try {
            enc = EncodeUtils.encode((s.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enc;
    }

}
