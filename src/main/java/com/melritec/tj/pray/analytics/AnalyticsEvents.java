/*
 * Holds the event name strings that AnalyticsReporter passes to EventReporter.onEvent, one
 * constant per event it sends. Each value is the exact name that goes out, so editing a value
 * changes which event gets recorded. Membership and duration events come in matching pairs. The
 * video and home events carry their own parameter sets, taken from AnalyticsParams.
 */
package com.melritec.tj.pray.analytics;

/**
 * 埋点事件名
 */
public class AnalyticsEvents {

    /**
     * Sent by reportMembershipEnter with the entry source under membership_enter_source;
     * duration01 is its duration twin.
     */
    public static final String membership01 = "membership_01";
    public static final String duration01 = "duration_01";
    /**
     * 进入sku页面
     */
    public static final String membershipPageLoading = "membership_pageloading";
    /**
     * 进入error sku页面
     */
    public static final String membershipErrorPageLoading = "membership_error_pageloading";
    /**
     * 进入sku页面
     */
    public static final String durationPageLoading = "duration_pageloading";
    /**
     * 进入error sku页面
     */
    public static final String durationErrorPageLoading = "duration_error_pageloading";

    /**
     * The 02, 03 and 04 events of each pair all carry one value, under membership_type or
     * duration_type.
     */
    public static final String membership02 = "membership_02";
    public static final String duration02 = "duration_02";
    /**
     * 用户取消购买
     */
    public static final String membershipCancel = "membership_cancel";
    /**
     * 用户取消购买
     */
    public static final String durationCancel = "duration_cancel";
    /**
     * 购买失败
     */
    public static final String membershipFail = "membership_fail";
    /**
     * 购买失败
     */
    public static final String durationFail = "duration_fail";

    public static final String membership03 = "membership_03";
    public static final String duration03 = "duration_03";

    public static final String membership04 = "membership_04";
    public static final String duration04 = "duration_04";

    /**
     * video_task_01 carries task_type and task_source, video_task_02 the video duration and file
     * size, and video_task_03 only task_type.
     */
    public static final String videoTask01 = "video_task_01";
    public static final String videoTask02 = "video_task_02";
    public static final String videoTask03 = "video_task_03";
    /**
     * 上传失败
     */
    public static final String videoTaskUpload = "video_task_upload";

    /**
     * 上传成功
     */
    public static final String videoUploadSuccess = "video_upload_success";
    /**
     * 取消
     */
    public static final String videoTaskCancel = "video_task_cancel";

    /**
     * Both home events carry a duration string. homeVideoSee01 pairs it with a video id, and
     * homeSeeTime01 pairs it with a label id.
     */
    public static final String homeVideoSee01 = "home_video_see_01";
    public static final String homeSeeTime01 = "home_see_time_01";

    /**
     * Reported with the same task_type and error_type pair as videoTaskUpload.
     */
    public static final String videoTaskDownload = "video_task_download";
}
