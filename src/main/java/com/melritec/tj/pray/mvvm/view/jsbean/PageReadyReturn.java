/*
 * Reply to the page-ready call: BaseReturn's status and message plus a nested data object that
 * describes the device and carries the given token.
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.jalritra.library.mvvm.model.CDataBean;

public class PageReadyReturn extends BaseReturn {

    public Data data;

    public PageReadyReturn(int status, String msg, String token) {
        super(status, msg);
        this.data = new Data(token);
    }

    public static class Data extends CDataBean {

        @SerializedName("deviceName")
        public String deviceName;
        @SerializedName("deviceOs")
        public String deviceOs;
        @SerializedName("osVersion")
        public String osVersion;
        @SerializedName("version")
        public String version;
        @SerializedName("token")
        public String token;

        /**
         * Device fields are filled from android.os.Build when the object is built: deviceOs is
         * always "android", osVersion is the SDK level as text (SDK 33 gives "33"), and version is
         * fixed to the string "-1".
         */
        public Data(String token) {
            this.deviceOs = "android";
            this.deviceName = String.valueOf(Build.MODEL);
            this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
            this.version = String.valueOf(-1);
            this.token = token;
        }
    }
}
