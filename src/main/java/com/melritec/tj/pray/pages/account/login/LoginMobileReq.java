/*
 * Request payload pairing a mobile number with its verification code; the constructor's phone
 * argument is stored as mobile.
 */
package com.melritec.tj.pray.pages.account.login;

import com.melritec.tj.pray.network.AppBaseReq;

public class LoginMobileReq extends AppBaseReq {
    public String mobile;
    public String code;

    public LoginMobileReq(String phone, String code) {
        this.mobile = phone;
        this.code = code;
    }
}
