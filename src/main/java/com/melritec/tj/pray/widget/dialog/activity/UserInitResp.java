/*
 * Gson-mapped response whose nested Alert holds one activity alert, each field bound to the JSON
 * key of the same name. Alert.isNeedShowActivityDialog decides whether ActivityAlertDialog should
 * be shown for it.
 */
package com.melritec.tj.pray.widget.dialog.activity;

import com.google.gson.annotations.SerializedName;
import com.jalritra.library.util.cache.MmkvCache;
import com.jalritra.library.mvvm.model.CDataBean;

public class UserInitResp extends CDataBean {

    @SerializedName("alert")
    public Alert alert;

    public static class Alert extends CDataBean {
        @SerializedName("id")
        public String id;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("redirect")
        public String redirect;
        @SerializedName("redirectUrl")
        public String redirectUrl;
        @SerializedName("status")
        public int status;
        @SerializedName("alertTime")
        public String alertTime;
        @SerializedName("createdAt")
        public String createdAt;
        @SerializedName("updatedAt")
        public String updatedAt;

        public boolean isNeedShowActivityDialog() {
            // Any status other than 1 returns false without reading the cache. With status 1, a
            // missing key reads as false, so the method returns true until an "h5" tap stores
            // true.
            if(status == 1) {
                MmkvCache mmkvCache = MmkvCache.getInstance();
                return !mmkvCache.getBooleanWithDefault(ActivityAlertDialog.alertDialogKey + id, false, true);
            }
            return false;
        }
    }
}
