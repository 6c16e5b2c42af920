/*
 * Holds string values for video task outcomes and cancel reasons, used as parameter values rather
 * than event names or keys. Each constant is sent as exactly its text; tooLong keeps its capital
 * T.
 */
package com.melritec.tj.pray.analytics;

public class VideoStatusValues {

    /**
     * 继续制作视频
     */
    public static final String continueMakeVideo = "continue_make_video";
    /**
     * 首页
     */
    public static final String homeVideo = "home_video";
    public static final String timeCancel = "time_cancel";
    /**
     * 进入会员支付页面 用户取消
     */
    public static final String membershipCancel = "membership_cancel";
    public static final String duration = "duration";
    public static final String membership = "membership";
    /**
     * 上传过程中 用户取消
     */
    public static final String uploadCancel = "upload_cancel";
    /**
     * 视频过长
     */
    public static final String tooLong = "Too_long";
    /**
     * 视频较大
     */
    public static final String videoBig = "video_big";
}
