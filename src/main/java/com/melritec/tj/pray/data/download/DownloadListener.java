package com.melritec.tj.pray.data.download;

public interface DownloadListener {

       /**
        * 更新进度
        * @param progress
        */
       void onProgress(int progress);

       /**
        * 内容长度
        * @param contentLengthExp 内容长度
        */
       void onContentLength(String contentLengthExp);

       /**
        * 下载失败
        * @param message
        */
       void onFailure(String message);

       /**
        * 下载成功
        * @param localUri 保存后的Uri
        * @param localPath 文件实际保存路径
        */
       void onSuccess(String localUri, String localPath);

       /**
        * Called once when the task is cancelled. After that the task drops the listener and sends
        * no further callbacks.
        */
       void onCancel();
}
