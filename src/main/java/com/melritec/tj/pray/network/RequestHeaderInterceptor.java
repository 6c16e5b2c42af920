/*
 * Adds a fixed set of locale, device, network, app-build and account-token headers to every
 * request passing through OkHttp, and for POST requests also signs and replaces the body.
 * intercept copies the request into a builder and appends the headers. On POST it reads the
 * plaintext body through readBody and puts SignUtils.sign of URL and body into an md5 header. It
 * then swaps the body for SignUtils.encode output sent as text/plain, and passes the rebuilt
 * request down the chain.
 */
package com.melritec.tj.pray.network;

import android.os.Build;

import com.melritec.tj.pray.AppConfig;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.LogUtils;
import com.vellalio.base.util.NetworkUtils;
import com.jalritra.library.util.DeviceId;
import com.jalritra.library.util.DeviceUtils;
import com.jalritra.library.util.ScreenMetrics;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestHeaderInterceptor implements Interceptor {
    private static String logTag = "OkHttp";

    /**
     * Serializes the body into an in-memory okio Buffer and reads it back as UTF-8; a null body,
     * or an IOException thrown while writing, gives an empty string.
     */
    private static String readBody(RequestBody requestBody) {
        String result = "";
        Buffer buffer = new Buffer();
        try {
            if (requestBody != null)
                requestBody.writeTo(buffer);
            result = buffer.readUtf8();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Calendar calendar = Calendar.getInstance();
        int rawOffset = calendar.get(Calendar.ZONE_OFFSET);
        // ZONE_OFFSET is in milliseconds, so dividing by 3,600,000 gives whole hours, truncated
        // toward zero: a +5:30 zone (19,800,000 ms) is sent as 5. Daylight saving is not included.
        int timezone = rawOffset / 60 / 60 / 1000;

        Request request = chain.request();
        // addHeader appends, so a header the caller already set is sent twice rather than
        // replaced.
        Request.Builder requestBuilder = request.newBuilder();
        // 设置默认值
        requestBuilder.addHeader("lang", DeviceUtils.getLanguage())
                .addHeader("timezone", String.valueOf(timezone))
                .addHeader("deviceId", DeviceId.getInstance().getDeviceId())
                .addHeader("deviceName", String.valueOf(Build.MODEL))
                .addHeader("deviceOs", "android")
                .addHeader("osVersion", String.valueOf(Build.VERSION.SDK_INT))
                .addHeader("networkStatus", NetworkUtils.getNetworkType(AppContext.getApplication()))//网络类型
                .addHeader("screenWidth", String.valueOf(ScreenMetrics.getScreenWidth()))
                .addHeader("screenHeight", String.valueOf(ScreenMetrics.getScreenHeight()))
                .addHeader("version", String.valueOf(AppConfig.VERSION_CODE))
                .addHeader("channel", AppConfig.FLAVOR)
                .addHeader("token", AccountManager.getInstance().getToken());
        //加解密处理
        if ("POST".equalsIgnoreCase(request.method())) {
            String url = request.url().toString();
            // Must run before the body is replaced, because the signature covers the plaintext
            // JSON together with the original URL.
            String jsonStr = RequestHeaderInterceptor.readBody(request.body());//截取到请求参数
            LogUtils.debug(logTag, "req json" + jsonStr);

            String md5 = SignUtils.sign(url, jsonStr);
            requestBuilder.addHeader("md5", md5);

            String content = SignUtils.encode(jsonStr);
            // The original content type is dropped; a POST with no body sends the encoded empty
            // string.
            requestBuilder.post(RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), content));
        }

        return chain.proceed(requestBuilder.build());
    }

}
