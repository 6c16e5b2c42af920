/*
 * Abstract download service typed by its parameter object; subclasses supply download, cancel and
 * await, while buildPath derives timestamped file paths.
 */
package com.vellalio.thirdplatform.ali.upload;

/**
 * 下载服务基类
 */
public abstract class BaseDownloadService<ServiceData> {
    private long lastTimestamp;

    /**
     * 下载操作
     *
     * @param serviceData 下载所需的服务参数
     * @param urlStr      下载对象名
     */
    public abstract void download(ServiceData serviceData, String urlStr);

    /**
     * 取消下载操作
     */
    public abstract void cancel();

    public abstract void await();

    /**
     * A count of 0 stamps a new time T and returns root/name_T; later counts reuse that T, e.g.
     * count 2 gives root/name_T_2.
     */
    public String buildPath(String sdCardRoot, String filename, int count) {
        String append = "";
        if (count > 0) {
            append = "_" + count;
        } else {
            lastTimestamp = System.currentTimeMillis();
        }
        return sdCardRoot + "/" + filename + "_" + lastTimestamp + append;
    }


}
