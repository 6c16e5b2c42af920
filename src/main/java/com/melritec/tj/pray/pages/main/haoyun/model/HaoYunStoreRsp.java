/*
 * One page of store data holding both banners and runes; page and total both start at 1 until
 * filled in.
 */
package com.melritec.tj.pray.pages.main.haoyun.model;

import com.jalritra.library.mvvm.model.CDataBean;

import java.util.List;

public class HaoYunStoreRsp extends CDataBean {
    public int page = 1;
    public int total = 1;
    public List<HaoYunBannerItem> banners;
    public List<HaoYunRunesItem> runes;
}
