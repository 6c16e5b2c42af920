/*
 * Request for the user's rune list, using the paging fields inherited from AppBaseListReq.
 */
package com.melritec.tj.pray.pages.myrune.model;

import com.melritec.tj.pray.network.AppBaseListReq;

public class MyRuneListReq extends AppBaseListReq {
}
