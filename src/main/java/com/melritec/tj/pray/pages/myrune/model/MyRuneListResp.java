/*
 * Response holding one page of rune items; the view model reads the next page token from the
 * inherited base.
 */
package com.melritec.tj.pray.pages.myrune.model;

import com.melritec.tj.pray.network.AppBaseListReq;

import java.util.ArrayList;

public class MyRuneListResp extends AppBaseListReq {
    public ArrayList<RuneItem> list;
}
