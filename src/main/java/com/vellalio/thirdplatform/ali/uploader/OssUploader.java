/*
 * Uploads one local file to an OSS bucket with temporary STS credentials and relays its lifecycle
 * to an UploadCallback through an UploadDispatcher. upload posts start, checks the path and
 * credentials, builds a fresh client, then starts an asynchronous put. The put's progress, success
 * and failure callbacks post the matching messages and a final finish. The running task is kept in
 * a field so cancel can stop it and await can block on it. Callbacks check that field to drop
 * progress and success after a cancel.
 */
package com.vellalio.thirdplatform.ali.uploader;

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
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.LogUtils;
import com.vellalio.thirdplatform.ali.OssParams;

import java.io.File;

/**
 * OssUploader
 */

public class OssUploader extends BaseUploader<OssParams> {
    private static final String logTag = "OssService";
    public OSS ossClient;
    private UploadDispatcher dispatcher;
    /**
     * Holds only the most recent put; a second upload replaces it, so cancel and await then act on
     * the newer task.
     */
    private OSSAsyncTask uploadTask;

    public OssUploader(UploadCallback listener) {
        dispatcher = new UploadDispatcher(listener);
    }

    /**
     * Rebuilt on every upload so the client uses the STS key, secret and token carried by that
     * call's parameters.
     */
    private void initClient(OssParams ossParams) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossParams.AccessKeyId, ossParams.AccessKeySecret, ossParams.SecurityToken
        );
        ClientConfiguration conf = new ClientConfiguration();
        // Scaled by 1000, so the timeout constants are read as seconds.
        conf.setConnectionTimeout(UploadConstants.connectTimeout * 1000);
        conf.setSocketTimeout(UploadConstants.socketTimeout * 1000);
        conf.setMaxConcurrentRequest(UploadConstants.maxConcurrentRequests);
        conf.setMaxErrorRetry(UploadConstants.maxErrorRetries);
        conf.setHttpDnsEnable(true);
        conf.setUserAgentMark("customUserAgent");
        ossClient = new OSSClient(AppContext.getApplication(), ossParams.MEndpoint, credentialProvider, conf);
    }

    @Override
    public void cancel() {
        // Acts only on a task that is still running. It posts cancel, then finish, then the
        // detach, so the listener sees onCancel and onFinish and nothing after.
        if (uploadTask != null && !uploadTask.isCanceled() && !uploadTask.isCompleted()) {
            uploadTask.cancel();
            dispatcher.notifyCancel();
            dispatcher.notifyFinish();
            dispatcher.detach();
        }
    }

    @Override
    public void await() {
        // Blocks the calling thread until the put ends; returns at once if there is no task or it
        // is already cancelled or completed.
        if (uploadTask != null && !uploadTask.isCanceled() && !uploadTask.isCompleted()) {
            uploadTask.waitUntilFinished();
        }
    }

    @Override
    public void upload(OssParams ossParams, String filePath, String fileName, int index) {
        // Start is posted before any checks, so each early exit below posts finish to pair with
        // it, except the second file check.
        dispatcher.notifyStart();
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            dispatcher.notifyFinish();
            return;
        }
        String fileType = "";
        // Takes everything from the last dot, dot included: "/sd/a.jpg" gives ".jpg"; a path with
        // no dot past index 0 gives "".
        if (filePath.lastIndexOf('.') > 0) {
            fileType = filePath.substring(filePath.lastIndexOf('.'));
        }
        // Missing parameters or an empty AccessKeyId end the call with finish only; no failure
        // message is posted.
        if (ossParams == null || TextUtils.isEmpty(ossParams.AccessKeyId)) {
            dispatcher.notifyFinish();
            return;
        }
        initClient(ossParams);

        // 创建上传请求
        String bucket = ossParams.MBucket;
        final long uploadStart;
        // Kept final so the success callback can log the elapsed time.
        uploadStart = System.currentTimeMillis();
        OSSLog.logDebug("upload start");

        // These exits come after onStart; a missing object key posts finish alone, as above.
        if (TextUtils.isEmpty(ossParams.MObjectKey)) {
            Log.w("AsyncPutFile", "ObjectNull");
            dispatcher.notifyFinish();
            return;
        }
        // The file was already checked on entry; this exit only logs and posts no further message.
        if (!new File(filePath).exists()) {
            Log.w("AsyncPutFile", "FileNotExist");
            Log.w("LocalFile", filePath);
            return;
        }
        OSSLog.logDebug("create PutObjectRequest ");
        // With key "img", file "photo" and index 0 this gives "img/photo_<millis>.jpg". With
        // index 2 it gives "img/photo_<millis>_2.jpg", reusing the timestamp from the last index 0
        // call.
        final String objectKey = buildObjectKey(ossParams.MObjectKey, fileName, index) + fileType;
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);

        put.setCRC64(OSSRequest.CRC64Config.YES); //开启上传cRC64校验功能
        // 设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress reported after a cancel is dropped, since cancel has already posted
                // cancel and finish.
                if (uploadTask != null && uploadTask.isCanceled()) {
                    return;
                }
                LogUtils.error(logTag, "currentSize: " + currentSize + " totalSize: " + totalSize);
                // The dispatcher turns these byte counts into a 0 to 100 percentage.
                dispatcher.notifyProgress(currentSize, totalSize);
            }
        });
        // 设置异步回调接口
        // 上传文件
        OSSLog.logDebug(" asyncPutObject ");

        // The returned task is stored so cancel, await and the callbacks' cancel checks can reach
        // it; until this assignment the field still holds any earlier task or null.
        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (uploadTask != null && uploadTask.isCanceled()) {
                    return;
                }
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Milliseconds divided by 1000 as a float: 1500 ms logs 1.5.
                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - uploadStart) / (float) 1000);
                String url = "https://" + ossParams.MBucket + "." + ossParams.MEndpoint + "/" + objectKey;
                dispatcher.notifySuccess(url);
                String putObjectResult = "Bucket: " + ossParams.MBucket + "\n" +
                        "Object: " + request.getObjectKey() + "\n" +
                        "ETag: " + result.getETag() + "\n" +
                        "RequestId: " + result.getRequestId() + "\n" +
                        "Callback: " + result.getServerCallbackReturnBody();
                LogUtils.error(logTag, putObjectResult);

                // Finish follows success so the listener always sees success before finish for a
                // completed put.
                dispatcher.notifyFinish();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // If both exceptions are null, code and message stay empty and the failure text is
                // just " - ".
                String message = "";
                String code = "";
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    message = clientException.getMessage();
                    // Client-side errors carry no server code, so a fixed client error code is
                    // used instead.
                    code = UploadConstants.clientErrorCode;
                } else if (serviceException != null) {
                    // 服务异常
                    code = serviceException.getErrorCode();
                    message = serviceException.getMessage();
                }

                // No cancel check here, unlike progress and success.
                dispatcher.notifyFailure(code, message);

                dispatcher.notifyFinish();
            }
        });
    }

}
