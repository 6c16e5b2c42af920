package com.melritec.tj.pray.widget.album.entity;

import com.luck.picture.lib.entity.LocalMedia;

/** A picture as the picker shows it, with whether it is chosen. */
public class PhotoData extends LocalMedia {
    public boolean selected;

    public PhotoData(LocalMedia media) {
        super(media);
    }
}
