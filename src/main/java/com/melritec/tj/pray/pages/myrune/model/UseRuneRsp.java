/*
 * Response whose JSON "user" object is read into userInfo.
 */
package com.melritec.tj.pray.pages.myrune.model;

import com.melritec.tj.pray.manager.account.UserInfo;
import com.google.gson.annotations.SerializedName;
import com.jalritra.library.mvvm.model.CDataBean;

public class UseRuneRsp  extends CDataBean {
    @SerializedName("user")
    public UserInfo userInfo;
}
