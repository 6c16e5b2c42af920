/*
 * Holds tdId, nickname and portrait in public fields of an AppBaseReq subclass, all set by the
 * constructor.
 */
package com.melritec.tj.pray.pages.account.login;

import com.melritec.tj.pray.network.AppBaseReq;

public class LoginQQReq extends AppBaseReq {
    public String tdId;

    public String nickname;

    public String portrait;

    public LoginQQReq(String tdId, String nickname, String portrait) {
        this.tdId = tdId;
        this.nickname = nickname;
        this.portrait = portrait;
    }
}
