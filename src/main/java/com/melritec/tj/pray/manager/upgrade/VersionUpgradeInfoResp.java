/*
 * Holds the upgrade-check reply that UpgradeChecker reads: a nested Upgrade with its id, download
 * link, change text, title and forceUpdate mode, where forceUpdate is compared against the two
 * constants below.
 */
package com.melritec.tj.pray.manager.upgrade;

import com.jalritra.library.mvvm.model.CDataBean;

public class VersionUpgradeInfoResp extends CDataBean {

    /**
     * UpgradeChecker shows a dialog only for these two forceUpdate values.
     */
    public static final int UPGRADE_RECOMMEND = 5;
    public static final int UPGRADE_FORCED = 6;

    /**
     * Null when the reply carries no upgrade; UpgradeChecker then shows nothing.
     */
    public Upgrade upgrade;

    public static class Upgrade extends CDataBean {

        /**
         * 升级包 id
         */
        public String id;
        /**
         * 更新链接
         */
        public String downloadUrl;
        /**
         * 修改信息
         */
        public String updateInfo;

        /**
         * 是否强制升级: 5 推荐更新 6 强制更新
         */
        public int forceUpdate;
        /**
         * 更新标题
         */
        public String title;

        @Override
        public String toString() {
            return "VersionUpgradeInfoResp{" +
                    "id='" + id + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", updateInfo='" + updateInfo + '\'' +
                    ", forceUpdate=" + forceUpdate +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
