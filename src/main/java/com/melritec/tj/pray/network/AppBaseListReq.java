/*
 * Base for paged list requests: page starts at 1, rows at PAGE_SIZE, and pageToken stays empty
 * unless cursor paging sets it.
 */
package com.melritec.tj.pray.network;

import com.google.gson.annotations.SerializedName;

public class AppBaseListReq extends AppBaseReq {

    public static int PAGE_SIZE = 30;

    @SerializedName("page")
    public int page = 1;

    /**
     * PAGE_SIZE is read when each request is built, so changing it affects only later requests.
     */
    @SerializedName("rows")
    public int rows = PAGE_SIZE;

    //cursor 分页用
    @SerializedName("pageToken")
    public String pageToken = "";

}
