package com.vellalio.thirdplatform.ali.shareextend;

import android.net.Uri;

import androidx.core.content.FileProvider;

/** Shares the app's files with other apps under content URIs of the root path named "root". */
public class ShareExtendProvider extends FileProvider {

    public static Uri getUriForPath(String authority, String path) {
        return new Uri.Builder().scheme("content").authority(authority).encodedPath("root" + Uri.encode(path, "/")).build();
    }
}
