/*
 * Plain holder of a title, a code and a message, used as the payload of the result and dialog
 * events.
 */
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

    public ResultData(String title, int code, String message) {
        this.title = title;
        this.code = code;
        this.message = message;
    }
}
