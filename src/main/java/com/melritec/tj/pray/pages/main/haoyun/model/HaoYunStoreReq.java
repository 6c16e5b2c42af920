/*
 * Paged store request: each call sets the page, and rows asks for 20 items per page.
 */
package com.melritec.tj.pray.pages.main.haoyun.model;

import com.melritec.tj.pray.network.AppBaseReq;

public class HaoYunStoreReq extends AppBaseReq {
    public int rows = 20;
    public int page;

    public HaoYunStoreReq(int page) {
        this.page = page;
    }
}
