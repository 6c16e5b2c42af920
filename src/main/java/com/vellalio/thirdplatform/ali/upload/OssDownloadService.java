/*
 * Downloads one object from Alibaba Cloud OSS with temporary STS credentials and saves it to the
 * media store as the given media type, reporting through a MainThreadDispatcher. download always
 * posts start first, then either finish alone for rejected input, or launches an async get whose
 * progress, success or failure, and finish are posted from the SDK callbacks. The running task is
 * kept so cancel can stop it and await can block on it. cancel posts cancel and finish, then
 * detaches the listener.
 */
package com.vellalio.thirdplatform.ali.upload;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.thirdplatform.ali.OssParams;
import com.vellalio.thirdplatform.ali.media.MediaSaver;
import com.vellalio.thirdplatform.ali.media.MediaType;
import com.vellalio.thirdplatform.ali.media.SaveCallback;

import java.io.BufferedInputStream;

/**
 * 从oss下载
 *
 */
public class OssDownloadService extends BaseDownloadService<OssParams> {

    private static final String TAG = "OssService";

    //阿里云OSS客户端
    public OSS oss;
    //下载内容的保存位置
    private MediaType mediaType;
    /**
     * Set only once a get request is launched; stays null after rejected input, so cancel and
     * await then do nothing.
     */
    private OSSAsyncTask task;
    private MainThreadDispatcher dispatcher;

    /**
     * Each service owns one dispatcher. After cancel's own cancel and finish, this instance sends
     * nothing more to the listener.
     */
    public OssDownloadService(MediaType mediaType, UploadCallback listener) {
        this.mediaType = mediaType;
        this.dispatcher = new MainThreadDispatcher(listener);
    }

    /**
     * Builds a fresh client on every download from the supplied key id, secret and token; timeouts
     * in UploadConfig are seconds, so 60 becomes 60000 ms.
     */
    private void configureClient(OssParams data) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(data.AccessKeyId, data.AccessKeySecret, data.SecurityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(UploadConfig.CONNECT_TIMEOUT_SECONDS * 1000); // 连接超时
        conf.setSocketTimeout(UploadConfig.SOCKET_TIMEOUT_SECONDS * 1000); // socket超时
        conf.setMaxConcurrentRequest(UploadConfig.MAX_CONCURRENT_REQUESTS); // 最大并发请求数
        conf.setMaxErrorRetry(UploadConfig.MAX_ERROR_RETRY); // 失败后最大重试次数
        conf.setHttpDnsEnable(true);
        conf.setUserAgentMark("customUserAgent");

        oss = new OSSClient(AppContext.getApplication(), data.MEndpoint, credentialProvider, conf);
    }

    /**
     * 取消下载操作
     */
    @Override
    public void cancel() {
        // Acts only on a running task. The order matters: notifyCancel and notifyFinish are queued
        // before detach posts its clear, so the listener still gets onCancel then onFinish.
        if (task != null && !task.isCanceled() && !task.isCompleted()) {
            task.cancel();
            dispatcher.notifyCancel();
            dispatcher.notifyFinish();
            dispatcher.detach();
        }
    }

    @Override
    public void await() {
        if (task != null && !task.isCanceled() && !task.isCompleted()) {
            // Blocks the calling thread until the SDK task ends; returns at once if no task is
            // running.
            task.waitUntilFinished();
        }
    }

    @Override
    public void download(OssParams mediaInfo, final String urlStr) {
        //先通知主线程，开始下载
        dispatcher.notifyStart();

        // An empty name, like missing credentials below, yields start then finish with no failure
        // callback.
        if (TextUtils.isEmpty(urlStr)) {
            dispatcher.notifyFinish();
            return;
        }

        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.AccessKeyId)) {
            dispatcher.notifyFinish();
            return;
        }

        //初始化阿里云oss客户端
        configureClient(mediaInfo);

        long start = System.currentTimeMillis();
        OSSLog.logDebug("get start");

        if (mediaInfo.MObjectKey != null && !mediaInfo.MObjectKey.equals("")) {
            OSSLog.logDebug("create GetObjectRequest");

            // The object key is the prefix plus the name, e.g. prefix "media" and name "a.jpg"
            // request "media/a.jpg".
            GetObjectRequest get = new GetObjectRequest(mediaInfo.MBucket, mediaInfo.MObjectKey + "/" + urlStr);

            // crc64校验
            get.setCRC64(OSSRequest.CRC64Config.YES);

            // 设置进度回调
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                @Override
                public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                    Log.d("GetObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    // Forwards raw byte counts; the dispatcher turns them into a clamped 0 to 100
                    // percentage.
                    dispatcher.notifyProgress(currentSize, totalSize);
                }
            });

            OSSLog.logDebug("asyncGetObject");

            //异步下载，保留任务以便取消或等待完成
            task = oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    // 请求成功，保存文件
                    BufferedInputStream inputStream = new BufferedInputStream(result.getObjectContent());
                    // Streams the object body into the media store, passing the reported content
                    // length; the save outcome decides which events follow.
                    MediaSaver.saveToMediaStore(AppContext.getApplication(), mediaType, result.getContentLength(), inputStream, null, new SaveCallback() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            super.onError(errorCode, errorMessage);
                            // A save error only ends the session: the listener gets onFinish
                            // without onFailure.
                            dispatcher.notifyFinish();
                        }

                        @Override
                        public void onFileCreated(String path) {
                            super.onFileCreated(path);

                        }

                        @Override
                        public void onComplete(int errorCode, String filePath, String absolutePath) {
                            // Success is posted before finish, so the listener sees the saved path
                            // before the session ends.
                            dispatcher.notifySuccess(filePath);
                            dispatcher.notifyFinish();
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    String code = "";
                    String errorMsg = "";
                    if (clientException != null) {
                        // 本地异常，如网络异常等
                        errorMsg = clientException.getMessage();
                        // Local failures such as network errors get the fixed UploadConfig code
                        // "251"; service failures carry the server's own error code.
                        code = UploadConfig.CLIENT_ERROR_CODE;
                    } else if (serviceException != null) {
                        // 服务异常
                        code = serviceException.getErrorCode();
                        errorMsg = serviceException.getMessage();
                    }
                    // Failure then finish, matching the success path's ordering.
                    dispatcher.notifyFailure(code, errorMsg);
                    dispatcher.notifyFinish();
                }
            });
        } else {
            // No object key: like the other rejected inputs, this ends with finish alone.
            Log.w("AsyncGetImage", "ObjectNull");
            dispatcher.notifyFinish();
            return;
        }

    }
}
