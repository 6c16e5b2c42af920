/*
 * Wraps one picture or video with its path, Uri, name, MIME type and bucket, and carries them
 * across a Parcel in a fixed order.
 */
package com.luck.picture.lib.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for PictureSelector's LocalMedia: one picture or video of the device's MediaStore, with
 * its content Uri under the shortened names the app calls (D() and h0()).
 */
public class LocalMedia implements Parcelable {
    protected String path;
    protected Uri uri;
    protected String fileName;
    protected String mimeType;
    protected long bucketId;
    protected String bucketName;

    public LocalMedia(String path, Uri uri, String fileName, String mimeType, long bucketId, String bucketName) {
        this.path = path;
        this.uri = uri;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    protected LocalMedia(LocalMedia other) {
        this(other.path, other.uri, other.fileName, other.mimeType, other.bucketId, other.bucketName);
    }

    public long bucketId() {
        return bucketId;
    }

    public String bucketName() {
        return bucketName;
    }

    /** The file's real path. */
    public String getRealPath() {
        // Gives the same path as getPath() in this stub, while PictureSelector keeps the real path
        // in a field of its own.
        return path;
    }

    /** A video's length in milliseconds; pictures have none. */
    public long getDuration() {
        // Always 0 in this stub, videos included, unlike PictureSelector, whose LocalMedia returns
        // the duration read from the media store.
        return 0;
    }

    public String getPath() {
        return path;
    }

    public Uri D() {
        return uri;
    }

    public void h0(Uri uri) {
        this.uri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeString(fileName);
        dest.writeString(mimeType);
        dest.writeLong(bucketId);
        dest.writeString(bucketName);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readString(), in.readLong(), in.readString());
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
