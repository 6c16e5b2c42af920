/*
 * Login response holding the user plus sign-up flags and profile fields. setUserExtra folds these
 * into the user's extra, and removeExtra strips that extra again.
 */
package com.melritec.tj.pray.manager.account;

import com.jalritra.library.mvvm.model.CDataBean;

public class LoginResp extends CDataBean {
    public UserInfo user;
    public String tdId;
    /**
     * Both flags start at -1, which matches neither NEED constant, so if the response does not
     * overwrite them the extra built from them asks for nothing.
     */
    public int needBindingMobile = -1;
    public int needUserInfo = -1;
    public String source;
    public String nickname;
    public String portrait;

    public LoginResp() {
    }

    public void removeExtra() {
        if (user != null) {
            user.setExtra(null);
        }
    }

    public void setUserExtra() {
        if (user != null) {
            user.setExtra(new UserInfo.UserInfoExtra(tdId, needBindingMobile, needUserInfo, nickname, portrait, source));
        }
    }
}
