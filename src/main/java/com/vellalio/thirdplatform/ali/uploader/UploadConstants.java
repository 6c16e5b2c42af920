/*
 * Holds OssUploader's client limits and the code reported for client-side upload failures.
 */
package com.vellalio.thirdplatform.ali.uploader;

/**
 * OSS上传constants
 */

public class UploadConstants {
    public static final String clientErrorCode = "250";

    /**
     * Seconds; initClient multiplies by 1000 for the SDK.
     */
    public static final int connectTimeout = 60;

    public static final int socketTimeout = 60;

    public static final int maxConcurrentRequests = 2;

    public static final int maxErrorRetries = 2;
}
