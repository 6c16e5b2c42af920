/*
 * Request body carrying only an openid on top of the shared AppBaseReq fields.
 */
package com.melritec.tj.pray.manager.account;

import com.melritec.tj.pray.network.AppBaseReq;

public class LoginReq extends AppBaseReq {
    public String openid;

    public LoginReq(String openid) {
        this.openid = openid;
    }
}
