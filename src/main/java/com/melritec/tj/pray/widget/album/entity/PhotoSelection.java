package com.melritec.tj.pray.widget.album.entity;

import com.melritec.tj.pray.widget.callback.PhotoResultCallback;
import com.melritec.tj.pray.widget.photo.config.PhotoConfig;

import java.util.ArrayList;

/** The pictures chosen in the picker so far, in the order chosen, and who hears the result. */
public class PhotoSelection {
    /** add() answer when the selection is already full. */
    public static final int FULL = 1;
    public static PhotoResultCallback callback;
    public static ArrayList<PhotoData> selectedList = new ArrayList<>();

    /** 0 when added, FULL when PhotoConfig.maxSelectNum pictures are chosen already. */
    public static int add(PhotoData data) {
        if (selectedList.size() >= PhotoConfig.maxSelectNum) {
            return FULL;
        }
        data.selected = true;
        selectedList.add(data);
        return 0;
    }

    public static void remove(PhotoData data) {
        for (int i = selectedList.size() - 1; i >= 0; i--) {
            if (selectedList.get(i).getPath().equals(data.getPath())) {
                removeAt(i);
            }
        }
    }

    public static void removeAt(int index) {
        selectedList.remove(index).selected = false;
    }

    public static String getSelectedPath(int index) {
        return selectedList.get(index).getPath();
    }

    public static int getCount() {
        return selectedList.size();
    }

    public static int count() {
        return getCount();
    }

    public static boolean isEmpty() {
        return selectedList.isEmpty();
    }

    /** Hands the chosen pictures on as they are, so the result carries copies not shared with the picker's rows. */
    public static void prepareResult() {
        ArrayList<PhotoData> result = new ArrayList<>();
        for (PhotoData data : selectedList) {
            result.add(new PhotoData(data));
        }
        selectedList = result;
    }

    public static void clear() {
        for (PhotoData data : selectedList) {
            data.selected = false;
        }
        selectedList = new ArrayList<>();
    }
}
