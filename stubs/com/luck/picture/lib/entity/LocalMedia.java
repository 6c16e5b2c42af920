package com.luck.picture.lib.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for PictureSelector's LocalMedia under the shortened names the app calls: one picture
 * or video of the device's MediaStore (z() path, D() content Uri, r() file name, u() MIME type).
 */
public class LocalMedia implements Parcelable {
    protected String path;
    protected Uri uri;
    protected String fileName;
    protected String mimeType;

    public LocalMedia(String path, Uri uri, String fileName, String mimeType) {
        this.path = path;
        this.uri = uri;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    protected LocalMedia(LocalMedia other) {
        this(other.path, other.uri, other.fileName, other.mimeType);
    }

    public String z() {
        return path;
    }

    public Uri D() {
        return uri;
    }

    public void h0(Uri uri) {
        this.uri = uri;
    }

    public String r() {
        return fileName;
    }

    public String u() {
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
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readString());
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
