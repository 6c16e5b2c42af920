/*
 * Gson-mapped holder for a title and two redirect values; the JSON key redirect_url fills
 * redirectUrl.
 */
package com.melritec.tj.pray.mvvm.data;

import com.google.gson.annotations.SerializedName;
import com.jalritra.library.mvvm.model.CDataBean;

public class WebNativeRouterParams extends CDataBean {

    @SerializedName("title")
    public String title;
    @SerializedName("redirect")
    public String redirect;
    @SerializedName("redirect_url")
    public String redirectUrl;
}
