/*
 * Banner entry for the store carousel: an id and an image URL, plus whatever routing data the base
 * bean holds.
 */
package com.melritec.tj.pray.pages.main.haoyun.model;

import com.jalritra.library.router.BaseRouterBean;

public class HaoYunBannerItem extends BaseRouterBean {
    public int id;
    public String imageUrl;
}
