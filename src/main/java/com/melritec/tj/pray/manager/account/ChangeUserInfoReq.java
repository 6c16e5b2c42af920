/*
 * Request body for a profile update. It carries nickname, portrait, birthday with its calendar
 * type, address and sex, plus helpers that read sex and calendar type through UserInfo's
 * constants.
 */
package com.melritec.tj.pray.manager.account;

import com.melritec.tj.pray.network.AppBaseReq;

public class ChangeUserInfoReq extends AppBaseReq {
    public int lunar;
    public String nickname;
    public String portrait;
    public String birthday;
    public String address;
    public int sex;

    public ChangeUserInfoReq() {
    }

    /**
     * Arguments come in a different order from the fields: nickname and portrait first, then
     * lunar, birthday, address and sex.
     */
    public ChangeUserInfoReq(String nickname, String portrait, int lunar, String birthday, String address, int sex) {
        this.nickname = nickname;
        this.portrait = portrait;
        this.lunar = lunar;
        this.birthday = birthday;
        this.address = address;
        this.sex = sex;
    }

    public boolean isMan() {
        return this.sex == UserInfo.GENDER_MAN;
    }

    /**
     * True only when lunar is 0 (BIRTH_SOLAR); any other value counts as not solar.
     */
    public boolean isSolar(){
        return this.lunar == UserInfo.BIRTH_SOLAR;
    }
}
