package com.melritec.tj.pray.widget.album.entity;

import com.luck.picture.lib.entity.LocalMedia;

/** A picture as the picker hands it to its caller. */
public class PhotoData extends LocalMedia {

    public PhotoData(LocalMedia media) {
        super(media);
    }
}
