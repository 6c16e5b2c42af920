package com.melritec.tj.pray.widget.picker.config;

import com.melritec.tj.pray.widget.album.entity.PhotoData;

import java.util.ArrayList;

/** How the picker was asked to open: 1 single selection, 2 multiple; its title; pictures or videos. */
public class PickerConfig {
    public static int selectionMode = 1;
    public static String title;
    public static boolean video;
    public static boolean showCamera;
    public static boolean isOriginal;
    public static ArrayList<PhotoData> selectedPhotos = new ArrayList<>();

    public static boolean isVideo() {
        return video;
    }
}
