/*
 * Helpers for sharing files with other apps. A file is mapped to a content URI under this app's
 * shareextend provider authority. Each URI can be granted read and write access to every package
 * whose activity resolves a given intent. A separate check reports whether any path sits on
 * external storage on Android 6.0 or later.
 */
package com.vellalio.thirdplatform.ali.shareextend;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.List;

public class ShareFileUtils {

    public static Uri getFileUri(Context context, File file) {
        // For package "com.x" the authority becomes "com.x.shareextend.fileprovider".
        String authority = context.getPackageName() + ".shareextend.fileprovider";
        return ShareExtendProvider.getUriForPath(authority, file.getAbsolutePath());
    }

    static void grantUriPermissions(Context context, List<Uri> uris, Intent intent) {
        // The first exception ends all granting silently, so the remaining URIs and packages get
        // no grant.
        try {
            for (Uri uri : uris) {
                // The activity query is repeated for each URI, and every matching package gets
                // both read and write flags.
                for (final ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private static boolean isExternalPath(String path) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        return path.startsWith(externalStorageDirectory.getAbsolutePath());
    }

    private static boolean needsUriGrant(String path) {
        // Plain prefix test on the external storage root, applied only from API 23 (M) upward;
        // older versions always return false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isExternalPath(path);
    }

    static boolean anyNeedsUriGrant(List<String> paths) {
        for (String path : paths) {
            if (needsUriGrant(path)) {
                return true;
            }
        }
        return false;
    }
}
