/*
 * Base for uploaders: subclasses start, cancel and wait on an upload, and share object-key naming.
 */
package com.vellalio.thirdplatform.ali.uploader;

/**
 * upload 基类
 */

abstract public class BaseUploader<ServiceData> {
    /**
     * Static, so shared by every uploader. An index above 0 reuses the time from the last call
     * with index 0 or less, or 0 if there has been none.
     */
    private static long lastTimestamp = 0;

    abstract public void upload(ServiceData serviceData, String path, String fileName, int index);

    abstract public void cancel();

    abstract public void await();

    public String buildObjectKey(String ossPath, String fileName, int index) {
        String name = "";
        if (index > 0) {// index > 0 时沿用上一次的时间戳并追加序号
            name = "_" + index;
        } else {
            lastTimestamp = System.currentTimeMillis();
        }

        return ossPath + "/" + fileName + "_" + lastTimestamp + name;
    }
}
