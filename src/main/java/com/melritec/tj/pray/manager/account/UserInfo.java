/*
 * User record as returned by the server and cached by AccountManager, with integer codes for sex
 * and birth calendar. An optional extra carries flags from login time and is set only through
 * setExtra, which LoginResp uses to attach or drop it. isMan and isLunar compare the raw codes
 * with the constants.
 */
package com.melritec.tj.pray.manager.account;

import com.jalritra.library.mvvm.model.CDataBean;

public class UserInfo extends CDataBean {
    public static final int GENDER_MAN = 1;
    public static final int GENDER_WOMAN = 2;
    public static final int BIRTH_SOLAR = 0;
    public static final int BIRTH_LUNAR = 1;
    public String uid;
    public String token;
    public String nickname;
    public String portrait;
    public String mobile;
    public String name;
    public int lunar;//1为农历 0是公历
    public int sex;
    public String qqOpenid;
    public String wechatOpenid;
    public String guestId;
    public String birthday;
    public String address;
    public long runeId;
    /**
     * Null unless set after login; AccountManager treats null as no binding or profile step
     * pending.
     */
    private UserInfoExtra extra;

    /**
     * Snapshot of the login response's tdId, source, nickname, portrait and two need flags. It is
     * used later to build a binding request and to decide whether registration is complete.
     */
    public static class UserInfoExtra extends CDataBean {
        public static final int NEED_BIND_MOB = 1;//needBindingMobile
        /**
         * Each flag means required only when it is exactly 1; 0, -1 or any other value reads as
         * not required.
         */
        public static final int NEED_ADD_USERINFO = 1;
        private int needBindingMobile;
        private int needUserInfo;
        public String tdId;
        public String nickname;
        public String portrait;
        public String source;

        public UserInfoExtra(String tdId, int needBindingMobile, int needUserInfo,
                             String nickname, String portrait, String source) {
            this.tdId = tdId;
            this.needBindingMobile = needBindingMobile;
            this.needUserInfo = needUserInfo;
            this.nickname = nickname;
            this.portrait = portrait;
            this.source = source;
        }

        public boolean needAddUserInfo() {
            return this.needUserInfo == NEED_ADD_USERINFO;
        }

        public boolean needBindMobile() {
            return this.needBindingMobile == NEED_BIND_MOB;
        }
    }

    public UserInfo() {

    }

    public UserInfoExtra getExtra() {
        return extra;
    }

    /**
     * Only 1 counts as lunar; 0 and unknown values make this false.
     */
    public boolean isLunar() {
        return this.lunar == BIRTH_LUNAR;
    }

    public boolean isMan() {
        return this.sex == GENDER_MAN;
    }

    public void setExtra(UserInfoExtra extra) {
        this.extra = extra;
    }
}
