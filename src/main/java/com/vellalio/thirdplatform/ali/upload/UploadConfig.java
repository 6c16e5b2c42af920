package com.vellalio.thirdplatform.ali.upload;

/**
 * OSS配置帮助类
 */
public class UploadConfig {
    // 连接超时（秒）
    public static final int CONNECT_TIMEOUT_SECONDS = 60;
    // socket超时（秒）
    public static final int SOCKET_TIMEOUT_SECONDS = 60;
    // 最大并发请求数
    public static final int MAX_CONCURRENT_REQUESTS = 2;
    // 失败后最大重试次数
    public static final int MAX_ERROR_RETRY = 2;
    // client异常CODE
    public static final String CLIENT_ERROR_CODE = "251";
}
