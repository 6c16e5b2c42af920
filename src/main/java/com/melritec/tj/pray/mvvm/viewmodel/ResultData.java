package com.melritec.tj.pray.mvvm.viewmodel;

/**
 * 通用结果返回
 */
public class ResultData {
    public String title;
    public int code;
    /**
     * 通用信息
     */
    public String message;

    // title 参数不会写入字段
    public ResultData(String title, int code, String message) {
        // So the title field stays null in every ResultData built here.
        this.code = code;
        this.message = message;
    }
}
