/*
 * Holds the parameter keys and a few value strings used by the analytics events; AnalyticsReporter
 * puts these keys into each event's map. Some strings exist under two names: task_type, error_type
 * and duration each have two constants. Either constant produces the same key in the sent map, so
 * renaming one without the other splits the data under two keys. The platform and source constants
 * are values to put under a key, not keys themselves.
 */
package com.melritec.tj.pray.analytics;

/**
 * 埋点参数名
 */
public class AnalyticsParams {
    /**
     * 抖音
     */
    public static final String platformDouyin = "douyin";
    /**
     * 微信好友
     */
    public static final String platformWeixin = "weixin";
    /**
     * 微信朋友圈
     */
    public static final String platformWxCircle = "wxcircle";
    /**
     * 系统分享
     */
    public static final String platformSystem = "xitong";

    /**
     * Same string as taskTypeParam. AnalyticsReporter's video task methods use taskTypeParam, so
     * both end up under one key.
     */
    public static final String taskTypeKey = "task_type";

    public static final String shareYes = "share_yes";

    public static final String shareNo = "share_no";

    /**
     * membership入口
     */
    public static final String membershipEnterSourceKey = "membership_enter_source";
    /**
     * duration入口
     */
    public static final String durationEnterSourceKey = "duration_enter_source";

    /**
     * 来源 首页
     */
    public static final String sourceHomepage = "homepage";
    /**
     * 来源 个人中心
     */
    public static final String sourceMePage = "mepage";
    /**
     * 来源 视频增强
     */
    public static final String sourceVideoEnhance = "videoenhance";
    /**
     * 来源 任务列表
     */
    public static final String sourceTaskList = "taskList";

    /**
     * sku_duration参数
     */
    public static final String skuDurationKey = "sku_duration";

    /**
     * error_sku参数
     */
    public static final String errorSkuKey = "error_sku";

    /**
     * membership_type参数
     */
    public static final String membershipTypeKey = "membership_type";

    /**
     * duration_type参数
     */
    public static final String durationTypeKey = "duration_type";

    /**
     * task_type参数
     */
    public static final String taskTypeParam = "task_type";

    /**
     * task_source参数
     */
    public static final String taskSourceKey = "task_source";
    /**
     * 错误类型
     */
    public static final String errorTypeKey = "error_type";
    /**
     * 视频时长
     */
    public static final String videoDurationKey = "video_duration";
    /**
     * 视频大小
     */
    public static final String videoFilesizeKey = "video_filesize";
    /**
     * 视频上传成功参数
     */
    public static final String durationKey = "duration";
    /**
     * 视频上传成功参数
     */
    public static final String sizeKey = "size";

    /**
     * Paired with durationParamKey in reportHomeVideoSee.
     */
    public static final String videoIdNumberKey = "video_id_number";
    /**
     * Same text as durationKey. The home events use this constant and reportVideoUploadSuccess
     * uses durationKey, so all three send the key duration.
     */
    public static final String durationParamKey = "duration";
    /**
     * The capital ID is part of the key sent with homeSeeTime01. A lowercase variant would be a
     * different map key.
     */
    public static final String labelIdKey = "label_ID";

    /**
     * 错误类型
     */
    public static final String errorTypeParam = "error_type";
    /**
     * 入口来源
     */
    public static final String enterSourceKey = "enter_source";
    /**
     * 操作平台
     */
    public static final String platformKey = "platform";
    public static final String shareListKey = "share_list";
    public static final String taskListKey = "task_list";

    public static final String channelSourceKey = "channel_source";
}
