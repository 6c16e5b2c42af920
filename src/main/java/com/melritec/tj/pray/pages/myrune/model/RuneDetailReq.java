/*
 * Request that names, by its runeId, the rune whose details are wanted.
 */
package com.melritec.tj.pray.pages.myrune.model;

import com.melritec.tj.pray.network.AppBaseReq;

public class RuneDetailReq extends AppBaseReq {
    public long runeId;

    public RuneDetailReq(long runeId) {
        this.runeId = runeId;
    }
}
