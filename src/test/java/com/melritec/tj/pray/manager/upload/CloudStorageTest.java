package com.melritec.tj.pray.manager.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.jalritra.library.network.ResponseCallback;
import com.melritec.tj.pray.Backend;
import com.vellalio.thirdplatform.ali.OssParams;
import com.vellalio.thirdplatform.ali.media.MediaType;
import com.vellalio.thirdplatform.ali.upload.UploadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** J25: an object in the app's OSS bucket is fetched with the server's STS params and saved into the device's pictures. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest {

    @Test
    public void ossObjectIsDownloadedIntoThePictures() throws Exception {
        Backend.signIn("13300000001");
        // One-element arrays let the anonymous callbacks store results that the await lambdas then
        // read, since a captured local variable cannot be assigned from inside them.
        OssParams[] params = new OssParams[1];
        OssUploadManager.getInstance().fetchOssParams("oss", "rune", new ResponseCallback<OssParams>() {
            @Override
            public void onResult(String key, int code, String desc, OssParams data) {
                params[0] = data;
            }
        });
        Backend.await(() -> params[0] != null);
        byte[] picture = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        // The object is put at <endpoint>/<object key>/rune.jpg, the same file name later passed
        // to startOssTask, so the download finds the bytes written here.
        HttpURLConnection put = (HttpURLConnection) new URL("http://" + params[0].MEndpoint + "/" + params[0].MObjectKey + "/rune.jpg").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(picture);
        }
        assertEquals(200, put.getResponseCode());

        String[] saved = new String[1];
        OssUploadManager.getInstance().startOssTask(params[0], MediaType.IMAGE, "rune.jpg", new UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String path) {
                saved[0] = path;
            }

            @Override
            public void onFailure(String msg) {
                // A failure also fills the slot, so the wait ends at once instead of running into
                // the ten-second timeout, and the message is kept in the value.
                saved[0] = "failed: " + msg;
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });
        Backend.await(() -> saved[0] != null);
        // The success path is a URI string; opening it read-only through the application's content
        // resolver and comparing every byte shows the object was saved intact.
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(
                RuntimeEnvironment.getApplication().getContentResolver().openFileDescriptor(Uri.parse(saved[0]), "r"))) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    /** A listener of the given callback type that writes down each call's name. */
    private static <T> T heard(Class<T> type, List<String> calls) {
        // Every call on the proxy, including equals, hashCode or toString if the code under test
        // makes them, is recorded by name and answered with null; a method with a primitive return
        // type would then throw, so this suits callbacks whose methods return void.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        }));
    }

    /** J25: a cancelled download and upload, at a bucket that never answers, and a download with no object key, each still tell their listener how they ended. */
    @Test
    public void cancelledAndKeylessTasksStillFinish() throws Exception {
        List<String> calls = new ArrayList<>();
        // The socket is bound but never accepts, so a request to it gets no answer and each task
        // stays pending until cancelled; leaving the block closes it and frees the port.
        try (ServerSocket silent = new ServerSocket(0)) {
            OssParams params = new OssParams();
            params.MBucket = "pray";
            params.MObjectKey = "rune";
            params.AccessKeyId = "id";
            params.AccessKeySecret = "secret";
            params.SecurityToken = "token";
            params.MEndpoint = "localhost:" + silent.getLocalPort();
            OssUploadManager.getInstance().startOssTask(params, MediaType.IMAGE, "rune.jpg", heard(UploadCallback.class, calls));
            // Cancelling straight after the start is what makes the first three recorded calls
            // onStart, onCancel and onFinish.
            OssUploadManager.getInstance().cancelOssTask();
            File avatar = File.createTempFile("avatar", ".jpg");
            // The upload listener is a different interface from the download one and gets its own
            // proxy; createTempFile supplies an empty file as the upload source.
            OssUploadManager.getInstance().startOssUpload(params, heard(com.vellalio.thirdplatform.ali.uploader.UploadCallback.class, calls), avatar.getPath(), 0);
            OssUploadManager.getInstance().cancelOssUpload();
            // With an empty object key the third task is expected to report only onStart and
            // onFinish, with no cancel, success or failure.
            params.MObjectKey = "";
            OssUploadManager.getInstance().startOssTask(params, MediaType.IMAGE, "rune.jpg", heard(UploadCallback.class, calls));
            // Runs the callbacks posted to the main thread before the socket closes and before the
            // list is checked.
            ShadowLooper.idleMainLooper();
        }
        // Order matters: all of one task's calls must arrive before any of the next task's.
        assertEquals(List.of("onStart", "onCancel", "onFinish", "onStart", "onCancel", "onFinish", "onStart", "onFinish"), calls);
    }
}
