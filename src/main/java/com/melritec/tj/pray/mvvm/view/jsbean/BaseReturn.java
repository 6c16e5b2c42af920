/*
 * Base of the replies sent back to the web page over the JS bridge, serialized as a numeric
 * "status" and a "msg" text.
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

import com.google.gson.annotations.SerializedName;
import com.jalritra.library.mvvm.model.CDataBean;

public class BaseReturn extends CDataBean {

    public static final int JS_SUCCESS = 200;
    public static final int JS_FAIL = 1;

    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;

    public BaseReturn(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

}
