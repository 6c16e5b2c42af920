/*
 * Request payload for binding a mobile number; the constructor fills the identity and profile
 * fields, leaving code and mobile null until the caller assigns them.
 */
package com.melritec.tj.pray.pages.account.login;

import com.melritec.tj.pray.network.AppBaseReq;

public class BindMobileReq extends AppBaseReq {
    //tdid、手机号
    public String code;
    public String mobile;
    public String tdId;
    public String source;
    public String nickname;
    public String portrait;

    public BindMobileReq(String tdId, String source,
                         String nickname,  String portrait) {
        this.tdId = tdId;
        this.source = source;
        this.nickname = nickname;
        this.portrait = portrait;
    }
}
