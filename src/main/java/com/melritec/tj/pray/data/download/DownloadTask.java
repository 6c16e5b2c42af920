/*
 * Downloads one image, GIF or video in the background and hands the bytes to MediaSaver, either
 * into the media store or as a plain stream. It reports size, progress, success, failure and
 * cancel to a DownloadListener. start() first asks for storage permission when saving to the media
 * store. It then looks up a path previously saved for the URL in SuffixCache and queues the task
 * with the media-store flag. download() reads from a local file when one exists and otherwise
 * opens an HTTP GET, then streams the data through MediaSaver. onResult() records the saved path
 * under the URL, so a later task for the same URL can read that file instead of the network.
 */
package com.melritec.tj.pray.data.download;

import android.Manifest;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.request.target.Target;
import com.melritec.tj.pray.util.SizeFormatter;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.ImageLoader;
import com.vellalio.base.util.LogUtils;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.jalritra.library.media.MediaSaver;
import com.jalritra.library.media.ProgressListener;
import com.jalritra.library.task.CancelableTask;
import com.jalritra.library.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class DownloadTask extends CancelableTask<Boolean, Integer, Map<String, String>> {

       private static final String TAG = "DownloadTask";

       private DownloadListener listener;
       private String url;
       /**
        * Set by start() to the path cached for this URL, then replaced in download() when that
        * file is absent.
        */
       private File outputFile = null;
       /**
        * Last error seen, from an exception or from MediaSaver's onError. onResult() passes it to
        * onFailure when the result is null.
        */
       private String errorMessage = null;
       private HttpURLConnection connection = null;
       private BufferedInputStream inputStream = null;
       /**
        * Either the local file length or the HTTP Content-Length. The latter is -1 when the server
        * sends no length, and the value is passed to MediaSaver unchanged.
        */
       private long contentLength = 0;
       /**
        * Destination path reported by MediaSaver's onStart. onCancel() deletes the file at this
        * path.
        */
       private String localPath = null;
       private MediaType mediaType;
       private ImageLoader imageLoader; // 图片下载管理器

       public DownloadTask(String tag, String url, MediaType mediaType, DownloadListener listener) {
            super(tag);
            this.url = url;
            this.listener = listener;
           this.mediaType = mediaType;
       }

       /**
        * Both references are nulled after closing, so the repeated calls made from the progress
        * callback and from the finally block have nothing left to close. Exceptions are swallowed.
        */
       private void closeConnection() {
           try {
               if (connection != null) {
                      connection.disconnect();
                      connection = null;
                   }
               if (inputStream != null) {
                      inputStream.close();
                      inputStream = null;
                   }
           } catch (Exception e) {
            }
       }

       /**
        * Returns MediaSaver's result map, or null when the task was cancelled first or any step
        * threw.
        */
       private Map<String, String> download(boolean useMediaStore) {
           if (isCancelled()) {
                 return null;
           }
           try {
                if (outputFile == null || !outputFile.exists()) {
                     // Images and GIFs are fetched to a file through imageLoader, which start()
                     // requires for them: downloadOnly, as asFile keeps only remote data on disk and
                     // finds no file for a local asset. Videos get a path in the download directory
                     // named after a hash of the URL.
                     if (!mediaType.equals(MediaType.VIDEO)) {
                            // get() blocks this background thread until Glide finishes, at
                            // original size. Any failure it throws is caught below.
                            outputFile = imageLoader.getRequestManager().downloadOnly().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                         } else {
                           // 生成唯一的文件名
                           String localPath = FileUtils.getDownloadDir(AppContext.getApplication())
                                   .getAbsolutePath() + File.separator + new FileNameGenerator().generate(url);
                           outputFile = new File(localPath);
                        }
                   }
              // An existing file is streamed from disk and no connection is opened. Otherwise the
              // URL is fetched over HTTP.
              if (outputFile.exists()) {
                      inputStream = new BufferedInputStream(new FileInputStream(outputFile));
                      contentLength = outputFile.length();
                  } else {
                     URL ul = new URL(url);
                     connection = (HttpURLConnection) ul.openConnection();
                     connection.setRequestMethod("GET");
                     connection.setRequestProperty("Charset", "UTF-8");
                     connection.connect();
                     // getContentLength returns an int, so lengths above Integer.MAX_VALUE come
                     // back as -1.
                     contentLength = connection.getContentLength();
                      inputStream = new BufferedInputStream(connection.getInputStream());
                 }
               if (listener != null) {
                      listener.onContentLength(SizeFormatter.formatFileSize(contentLength));
                }
             // 媒体文件类型
              int mediaFileType = MediaSaver.TYPE_IMAGE;
               // IMAGE keeps TYPE_IMAGE, GIF maps to TYPE_GIF, and VIDEO maps to 2.
               if (!mediaType.equals(MediaType.IMAGE)) {
                       if (mediaType.equals(MediaType.GIF)) {
                             mediaFileType = MediaSaver.TYPE_GIF;
                          } else if (mediaType.equals(MediaType.VIDEO)) {
                             mediaFileType = 2;
                         }
                   }
               // The two branches differ only in which MediaSaver method they call; their
               // listeners are identical.
               if (useMediaStore) {
                      return MediaSaver.saveToMediaStore(AppContext.getApplication(),
                             mediaFileType, contentLength,
                             inputStream, null, new ProgressListener() {
                         @Override
                                    public void onError(int code, String message) {
                             super.onError(code, message);
                                   errorMessage = message;
                             }

                         @Override
                              public void onProgress(int progress) {
                              LogUtils.debug(TAG, "progress:" + progress + "%");
                          // After a cancel, progress is no longer published, and the connection
                          // and the stream MediaSaver is reading are closed.
                          if (!isCancelled()) {
                                    publishProgress(progress);
                                   } else {
                                   // 停止任务了，需要关闭连接，然后删除本地文件
                            closeConnection();
                            }
                         }

                      @Override
                                 public void onStart(String mediaPath) {
                             super.onStart(mediaPath);
                             // Recorded so that a cancel can remove the file being written.
                             localPath = mediaPath;
                         }
                     });
                 } else {
                    return MediaSaver.saveStream(AppContext.getApplication(),
                            mediaFileType, contentLength,
                             inputStream, null, new ProgressListener() {
                         @Override
                                 public void onError(int code, String message) {
                              super.onError(code, message);
                              errorMessage = message;
                         }

                         @Override
                                    public void onProgress(int progress) {
                             LogUtils.debug(TAG, "progress:" + progress + "%");
                             if (!isCancelled()) {
                                     publishProgress(progress);
                                 } else {
                                 /**
                                  * 停止任务了，需要关闭连接，然后删除本地文件
                                   */
                                 closeConnection();
                             }
                         }

                        @Override
                              public void onStart(String mediaPath) {
                                 super.onStart(mediaPath);
                              localPath = mediaPath;
                         }
                     });
                }
          } catch (Exception e) {
                 // e.getMessage() may be null, in which case onFailure later receives "null".
                 errorMessage = e.getMessage();
                 LogUtils.debug(TAG, errorMessage);
                 return null;
            } finally {
              // Runs after a successful return as well, so the stream is always closed before the
              // result map reaches onResult.
              closeConnection();
           }
       }

       /**
         * 申请写文件权限
         * @param activity
         * @return true 当前因为没有权限，申请权限中...
         */
       private boolean requestStoragePermission(Activity activity) {
           // Returns true after calling requestPermissions whenever checkSelfPermission gives
           // false. start() then returns false without running.
           boolean hasPermissions = PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
           if (!hasPermissions) {
             // 没有权限，需要申请权限
            PermissionChecker.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
               return true;
             }
           return false;
       }

       @Override
       protected void onCancel() {
           super.onCancel();
           try {
                 // Deletes the file reported through onStart, if one was created before the
                 // cancel.
                 File tempFile = new File(String.valueOf(localPath));
               if (tempFile.exists()) {
                     tempFile.delete();
                     localPath = null;
               }
        } catch (Exception e) {
            }
           if (listener != null) {
                listener.onCancel();
                 // Cleared so that any later onProgressUpdate or onResult finds no listener to
                 // call.
                 listener = null;
        }
       }

       public void cancelDownload() {
           cancelIfRunning();
       }

       @Override
       protected Map<String, String> runInBackground(Boolean... params) {
           // params[0] is the mediaStore flag passed by start(). A call without it yields null,
           // which onResult reports as a failure.
           if (params == null || params.length <= 0) {
                  return null;
              }
           if (isCancelled()) {
                 return null;
           }
           return download(params[0]);
       }

       @Override
       protected void onProgressUpdate(Integer... integers) {
           super.onProgressUpdate(integers);
           // Progress that arrives after a cancel is dropped.
           if (isCancelled() || integers == null || integers.length < 1) {
                 return;
            }
           if (listener != null) {
                listener.onProgress(integers[0]);
           }

       }

       @Override
       protected void onResult(Map<String, String> map) {
           super.onResult(map);
           // After a cancel nothing is reported here, because onCancel() has already notified the
           // listener.
           if (isCancelled()) {
                 return;
            }
           if (map != null) {
                  String localPath = map.get(MediaSaver.KEY_LOCAL_PATH);
                 // Maps the URL to the saved file, which start() looks up next time. A missing
                 // path is stored as the text "null".
                 SuffixCache.getInstance().putSuffix(url, String.valueOf(localPath));
                   // 加入下载缓存
                // 下载成功
                 if (listener != null) {
                       listener.onSuccess(map.get(MediaSaver.KEY_LOCAL_URI), localPath);
                    }
              } else {
                 if (listener != null) {
                       listener.onFailure(String.valueOf(errorMessage));
                 }
           }
       }

      public void setImageLoader(ImageLoader imageLoader) {
           this.imageLoader = imageLoader;
       }

       /**
        * Returns false when permission is being requested or when there is neither a URL nor a
        * cached file. It also returns false when an image or GIF has no imageLoader. Returns
        * true only once the task is queued.
        */
       public boolean start(Activity activity, boolean mediaStore) {
           /**
             * 如果是缓存到相册需要获取相关的一些权限才可以下载
             */
           if (mediaStore) {
                  if (requestStoragePermission(activity)) {
                         return false;
                     }
            }
           outputFile = new File(SuffixCache.getInstance().getSuffix(url));
         if (TextUtils.isEmpty(url) && !outputFile.exists()) {
                  return false;
              }
           if ((mediaType.equals(MediaType.VIDEO) || imageLoader != null)) {
                 // The mediaStore flag becomes params[0] in runInBackground.
                 executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mediaStore);
                return true;
          }
           LogUtils.debug(TAG, "下载图片需要设置imageloader");
          return false;
       }
}
