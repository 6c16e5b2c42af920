/*
 * One rune product in the store list, with display text, prices, ids and a free flag that isFree()
 * reads.
 */
package com.melritec.tj.pray.pages.main.haoyun.model;

import com.jalritra.library.mvvm.model.CDataBean;

public class HaoYunRunesItem extends CDataBean {
    public String imageUrl;
    public String name;
    public String originalPrice;
    public String price;
    public String tag;
    public String type;
    public int isFree;
    public int goodsId;
    public long runeId;
    public String description;
    public int id;

    private static final int FREE = 1;
    /**
     * True only when the isFree field equals 1; 0 or any other value counts as not free.
     */
    public boolean isFree() {
        return isFree == FREE;
    }
}
