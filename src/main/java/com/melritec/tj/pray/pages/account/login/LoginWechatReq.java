/*
 * Wraps a single code string in an AppBaseReq subclass.
 */
package com.melritec.tj.pray.pages.account.login;

import com.melritec.tj.pray.network.AppBaseReq;

public class LoginWechatReq extends AppBaseReq {
    public String code;

    public LoginWechatReq(String code) {
        this.code = code;
    }
}
