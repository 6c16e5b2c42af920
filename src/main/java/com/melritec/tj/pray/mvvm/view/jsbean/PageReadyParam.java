/*
 * Share settings the web page sends once it has loaded, read from snake_case JSON keys.
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

import com.melritec.tj.pray.manager.account.AccountManager;
import com.vellalio.base.util.UrlUtils;
import com.google.gson.annotations.SerializedName;
import com.jalritra.library.mvvm.model.CDataBean;

public class PageReadyParam extends CDataBean {

    @SerializedName("is_share")
    public int isShare;
    @SerializedName("share_cover")
    public String shareCover;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_type")
    public int shareType;
    @SerializedName("share_url")
    private String shareUrl;

    /**
     * For share type 2 the current user's uid is appended as a "code" query parameter, so the
     * shared link carries code=<uid>; any other type returns share_url unchanged, null included.
     */
    public String getShareUrl() {
        if (shareType == 2) {
            return UrlUtils.appendParam(shareUrl, "code", AccountManager.getInstance().getUid());
        }
        return shareUrl;
    }
}
