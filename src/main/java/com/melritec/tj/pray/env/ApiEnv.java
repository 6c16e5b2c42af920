/*
 * Lists the three API environments the app can target, each carrying a display description.
 */
package com.melritec.tj.pray.env;

public enum ApiEnv {
    apiTest("测试环境"),
    apiPrePro("预生产环境"),
    apiProduce("生产环境");

    private String desc;

    ApiEnv(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
