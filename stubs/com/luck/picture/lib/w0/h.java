package com.luck.picture.lib.w0;

import java.util.List;

/** Stand-in for PictureSelector's query listener: one page of results, the total, and whether more pages follow. */
public interface h<T> {
    void a(List<T> data, int count, boolean isComplete);
}
