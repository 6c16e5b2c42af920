package com.melritec.tj.pray.widget.album.entity;

import com.melritec.tj.pray.widget.callback.PhotoResultCallback;

import java.util.ArrayList;

/** The pictures chosen in the picker so far, and who hears the result. */
public class PhotoSelection {
    public static PhotoResultCallback callback;
    public static ArrayList<PhotoData> selectedList = new ArrayList<>();

    public static void clear() {
        selectedList.clear();
    }
}
