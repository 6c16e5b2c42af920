/*
 * Details of one rune, including its price strings and flags for whether it is free and whether
 * the user already owns it.
 */
package com.melritec.tj.pray.pages.myrune.model;

import com.jalritra.library.mvvm.model.CDataBean;

public class RuneDetailResp  extends CDataBean {
    /**
     * FREE and OWNED share the value 1, so isFree and isOwned return false for any other integer,
     * such as 0.
     */
    private static final int FREE = 1;
    private static final int OWNED = 1;

    public int id;
    public String content;
    public String type;
    public String name;
    public String tag;
    public String imageUrl;
    public String description;
    public long runeId;
    public int have;
    public int isFree;
    public String originalPrice;
    public String price;
    public int productId;

    public boolean isFree() {
        return isFree == FREE;
    }

    public boolean isOwned() {
        return have == OWNED;
    }
}
