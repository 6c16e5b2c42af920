package com.luck.picture.lib.w0;

import java.util.List;

/** Stand-in for PictureSelector's result listener: what the camera captured, or a cancel. */
public interface j<T> {
    void a(List<T> result);

    void onCancel();
}
