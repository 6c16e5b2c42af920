/*
 * Carries a mobile number in an AppBaseReq subclass; the one-argument constructor leaves source
 * and tdid null, and the three-argument one sets all three.
 */
package com.melritec.tj.pray.pages.account.login;

import com.melritec.tj.pray.network.AppBaseReq;

public class SmsMobileReq extends AppBaseReq {

    public String mobile;

    public String source;
    public String tdid;

    public SmsMobileReq(String mobile) {
        this.mobile = mobile;
    }

    public SmsMobileReq(String mobile, String source, String tdid) {
        this.mobile = mobile;
        this.source = source;
        this.tdid = tdid;
    }
}
