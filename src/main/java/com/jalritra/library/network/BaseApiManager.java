/*
 * Builds one Retrofit service per subclass and runs its calls, turning each response into a
 * sequence of ResponseCallback events. The constructor assembles an OkHttp client from the
 * interceptor and client hooks, then a Retrofit instance from the base URL, the optional call
 * factory and the converter hook. Subclasses reach the service through getService and pass its
 * calls to enqueueRequest. enqueueRequest keeps each pending call in a shared list, so cancelCalls
 * can cancel whatever is still outstanding.
 */
package com.jalritra.library.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.LogUtils;
import com.vellalio.base.util.NetworkUtils;
import com.jalritra.library.util.CollectionUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiManager<Service> {

    /**
     * Path fragments that isExcluded matches by substring; the static block fills this list once.
     */
    private final static List<String> excludedPaths = new ArrayList<>();

    private final Service service;
    /**
     * Holds calls queued by enqueueRequest and not yet answered; copy-on-write, so network
     * callbacks can remove entries while cancelCalls walks the list.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    private final Retrofit retrofit;

    static {
        excludedPaths.add("v2/getLogConfig");
    }

    /**
     * The hooks run inside the base constructor, so subclass fields are not yet initialised when
     * getBaseUrl, getServiceClass or the create and configure methods are called; their results
     * must not depend on such fields.
     */
    protected BaseApiManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        List<Interceptor> interceptorList = createInterceptors();
        if (CollectionUtils.isNotEmpty(interceptorList)) {
            for (Interceptor interceptor : interceptorList) {
                builder.addInterceptor(interceptor);
            }
        }

        // Runs after the interceptors are added, so it receives a builder that already has them;
        // the default adds the SSL factory and the timeouts.
        configureClient(builder);

        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(getBaseUrl());

        // A non-null factory replaces the OkHttp client as the object Retrofit uses to create
        // calls, for example a BaseUrlCallFactory wrapping this client.
        okhttp3.Call.Factory callFactory = createCallFactory(client);
        if (callFactory != null) {
            retrofitBuilder.callFactory(callFactory);
        }

        // The default adds the Gson converter; an override that does not call super leaves
        // Retrofit without it.
        configureRetrofit(retrofitBuilder);
        this.retrofit = retrofitBuilder.build();

        this.service = retrofit.create(getServiceClass());
    }

    private void putParam(Map<String, String> params, String key, String value) {
        if (params == null) {
            return;
        }
        try {
            params.put(key, value);
        } catch (Exception ex) {
            LogUtils.error("addParams", ex.toString());
        }
    }

    protected abstract Class<Service> getServiceClass();

    protected abstract String getBaseUrl();

    private boolean isExcluded(String path) {
        for (String excludedPath : excludedPaths) {
            if (path.contains(excludedPath)) {
                return true;
            }
        }
        return false;
    }


    protected List<Interceptor> createInterceptors() {
        return new ArrayList<>();
    }


    protected okhttp3.Call.Factory createCallFactory(OkHttpClient client) {
        return null;
    }

    /**
     * Walks from the last index down, so each remove(i) leaves the lower indexes unchanged; with
     * three calls it removes and cancels index 2, then 1, then 0.
     */
    public void cancelCalls() {
        for (int i = CollectionUtils.size(calls) - 1; i >= 0; i--) {
            Call call = calls.remove(i);
            if (call != null) {
                call.cancel();
            }
        }
    }

    protected abstract String getNetworkErrorMessage();

    protected abstract String getErrorMessage();

    protected abstract void onSpecialCode(String message);

    protected long getTimeoutSeconds() {
        return 30;
    }

    protected OkHttpClient.Builder configureClient(OkHttpClient.Builder builder) {
        builder.sslSocketFactory(new HttpsSocketFactory(HttpsSocketFactory.getTrustManager()), HttpsSocketFactory.getTrustManager())
                .connectTimeout(getTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(getTimeoutSeconds(), TimeUnit.SECONDS)
                .writeTimeout(getTimeoutSeconds(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder;
    }

    protected Retrofit.Builder configureRetrofit(Retrofit.Builder builder) {
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder;
    }

    protected Service getService() {
        return service;
    }

    protected <T> void enqueueRequest(@NonNull Call<BaseResponse<T>> call, @NonNull final ResponseCallback<T> callback) {
        // Drops the leading slash of the encoded path, so /v2/getLogConfig becomes
        // v2/getLogConfig; this path is passed to every callback method.
        final String path = call.request().url().encodedPath().substring(1);
        // When offline the call is never enqueued: the callback gets onError with code 10001 and
        // then onFinish, but no onStart.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
            if (null != callback) {
                callback.onError(path, 10001, getNetworkErrorMessage());
                callback.onFinish(path);
            }
            return;
        }
        if (null != callback) {
            callback.onStart(path);
        }
        // When online, the callbacks run in this order: onStart, then onError or handleResult,
        // then onFinish.
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<T>> call, @NonNull Response<BaseResponse<T>> response) {
                calls.remove(call);
                BaseResponse<T> bodyModel = response.body();
                String errorMsg = getErrorMessage();
                logResponse(response, null);
                // A null body, which Retrofit returns for any non-2xx HTTP status, is reported as
                // code 10001 with getErrorMessage.
                if (null == bodyModel) {
                    if (null != callback) {
                        callback.onError(path, 10001, errorMsg);
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        LogUtils.error("BaseApiManager", "errorCode: 10001,errorMsg: " + errorMsg);
                    }
                } else {
                    int statusCode = bodyModel.code;
                    String message = String.valueOf(bodyModel.message);
                    LogUtils.debug("BaseApiManager", "successCode: " + statusCode + ",successMsg: " + message);
                    T data = bodyModel.data;
                    // Code 2 goes to onSpecialCode and then onError; every other code, including
                    // nonzero ones, goes to handleResult, so callers must check the code
                    // themselves.
                    if (statusCode == 2) {
                        onSpecialCode(message);
                        if (null != callback) {
                            callback.onError(path, statusCode, message);
                        }
                    } else {
                        if (null != callback) {
                            callback.handleResult(path, statusCode, message, data);
                        }
                    }
                }
                if (null != callback) {
                    callback.onFinish(path);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<T>> call, @NonNull Throwable t) {
                // Transport failures report code 10001 with getErrorMessage; the exception's own
                // message is only logged.
                calls.remove(call);
                String errorMsg = t.getMessage();
                callback.onError(path, 10001, getErrorMessage());
                if (!TextUtils.isEmpty(errorMsg)) {
                    LogUtils.error("BaseApiManager", "errorCode: 10001," + "errorMsg: " + errorMsg);
                }
                callback.onFinish(path);
                try {
                    if (t instanceof SocketTimeoutException) {
                        String url = call.request().url().toString();
                        String event = url.replace("/", ".");
                        logResponse(null, event);
                    }
                } catch (Exception ex) {
                }
            }
        });
        calls.add(call);
    }

    private void logResponse(Response response, String event) {
    }
}
