package com.luck.picture.lib.w0;

/** Stand-in for PictureSelector's preload listener: the list is near its end. */
public interface i {
    void A();
}
