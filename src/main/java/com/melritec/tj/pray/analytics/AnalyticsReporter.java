/*
 * Sends one analytics event per call. Each static method builds a new map and fills it with one or
 * two string arguments under keys from AnalyticsParams. It then hands the map, with an event name
 * from AnalyticsEvents, to the shared EventReporter instance. The class keeps no fields and every
 * method returns nothing. The membership and duration methods mirror each other; each pair differs
 * only in event name and, for the entry event, the source key.
 */
package com.melritec.tj.pray.analytics;

import com.vellalio.thirdplatform.analytics.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsReporter {

    /**
     * For example, passing AnalyticsParams.sourceHomepage sends duration_01 with
     * {duration_enter_source=homepage}.
     */
    public static void reportDurationEnter(String source) {
        // A new map on every call, so parameters from one event never leak into the next.
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.durationEnterSourceKey, source);
        EventReporter.getInstance().onEvent(AnalyticsEvents.duration01, params);
    }

    /**
     * reportDuration02, 03 and 04 differ only in event name; each sends the given type under
     * duration_type.
     */
    public static void reportDuration02(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.durationTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.duration02, params);
    }

    public static void reportDuration03(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.durationTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.duration03, params);
    }

    public static void reportDuration04(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.durationTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.duration04, params);
    }

    /**
     * Cancel keeps duration_type like the numbered steps, while reportDurationFail switches to
     * error_type.
     */
    public static void reportDurationCancel(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.durationTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.durationCancel, params);
    }

    /**
     * The SKU goes under error_sku here, not under sku_duration as in reportDurationPageLoading.
     */
    public static void reportDurationErrorPageLoading(String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.errorSkuKey, sku);
        EventReporter.getInstance().onEvent(AnalyticsEvents.durationErrorPageLoading, params);
    }

    /**
     * The argument is named type but is sent under error_type, not duration_type.
     */
    public static void reportDurationFail(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.errorTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.durationFail, params);
    }

    /**
     * Sends duration_pageloading with the SKU under sku_duration. reportMembershipPageLoading uses
     * the same key.
     */
    public static void reportDurationPageLoading(String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.skuDurationKey, sku);
        EventReporter.getInstance().onEvent(AnalyticsEvents.durationPageLoading, params);
    }

    /**
     * The duration stays a string, so passing "12" sends the text "12" under duration, alongside
     * the label under label_ID.
     */
    public static void reportHomeSeeTime(String label, String duration) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.labelIdKey, label);
        params.put(AnalyticsParams.durationParamKey, duration);
        EventReporter.getInstance().onEvent(AnalyticsEvents.homeSeeTime01, params);
    }

    /**
     * Uses video_id_number plus the same duration key as reportHomeSeeTime.
     */
    public static void reportHomeVideoSee(String videoId, String duration) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.videoIdNumberKey, videoId);
        params.put(AnalyticsParams.durationParamKey, duration);
        EventReporter.getInstance().onEvent(AnalyticsEvents.homeVideoSee01, params);
    }

    /**
     * Same shape as reportDurationEnter, but the source goes under membership_enter_source and the
     * event is membership_01.
     */
    public static void reportMembershipEnter(String source) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.membershipEnterSourceKey, source);
        EventReporter.getInstance().onEvent(AnalyticsEvents.membership01, params);
    }

    /**
     * reportMembership02, 03 and 04 each send the given type under membership_type and differ only
     * in event name.
     */
    public static void reportMembership02(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.membershipTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.membership02, params);
    }

    public static void reportMembership03(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.membershipTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.membership03, params);
    }

    public static void reportMembership04(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.membershipTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.membership04, params);
    }

    /**
     * Cancel uses membership_type, while reportMembershipFail uses error_type.
     */
    public static void reportMembershipCancel(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.membershipTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.membershipCancel, params);
    }

    /**
     * The SKU goes under error_sku, as in the duration variant.
     */
    public static void reportMembershipErrorPageLoading(String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.errorSkuKey, sku);
        EventReporter.getInstance().onEvent(AnalyticsEvents.membershipErrorPageLoading, params);
    }

    /**
     * The value is sent under error_type even though the argument is named type.
     */
    public static void reportMembershipFail(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.errorTypeKey, type);
        EventReporter.getInstance().onEvent(AnalyticsEvents.membershipFail, params);
    }

    /**
     * Membership page loading also puts its SKU under sku_duration, the same key the duration
     * event uses.
     */
    public static void reportMembershipPageLoading(String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.skuDurationKey, sku);
        EventReporter.getInstance().onEvent(AnalyticsEvents.membershipPageLoading, params);
    }

    /**
     * Sends video_task_01 with both task_type and task_source in one map.
     */
    public static void reportVideoTask01(String taskType, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.taskTypeParam, taskType);
        params.put(AnalyticsParams.taskSourceKey, source);
        EventReporter.getInstance().onEvent(AnalyticsEvents.videoTask01, params);
    }

    /**
     * Duration and file size are sent as the given strings, under video_duration and
     * video_filesize.
     */
    public static void reportVideoTask02(String videoDuration, String videoFilesize) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.videoDurationKey, videoDuration);
        params.put(AnalyticsParams.videoFilesizeKey, videoFilesize);
        EventReporter.getInstance().onEvent(AnalyticsEvents.videoTask02, params);
    }

    /**
     * Only task_type is sent with video_task_03.
     */
    public static void reportVideoTask03(String taskType) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.taskTypeParam, taskType);
        EventReporter.getInstance().onEvent(AnalyticsEvents.videoTask03, params);
    }

    /**
     * A cancel carries only the task type.
     */
    public static void reportVideoTaskCancel(String taskType) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.taskTypeParam, taskType);
        EventReporter.getInstance().onEvent(AnalyticsEvents.videoTaskCancel, params);
    }

    /**
     * Sends the task type and error type together, using errorTypeParam rather than errorTypeKey;
     * both hold error_type.
     */
    public static void reportVideoTaskUpload(String taskType, String errorType) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.taskTypeParam, taskType);
        params.put(AnalyticsParams.errorTypeParam, errorType);
        EventReporter.getInstance().onEvent(AnalyticsEvents.videoTaskUpload, params);
    }

    /**
     * 上传成功
     */
    public static void reportVideoUploadSuccess(String size, String duration) {
        // Uses the plain keys size and duration, not the video_filesize and video_duration pair
        // from reportVideoTask02.
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.sizeKey, size);
        params.put(AnalyticsParams.durationKey, duration);
        EventReporter.getInstance().onEvent(AnalyticsEvents.videoUploadSuccess, params);
    }

    /**
     * Same two keys as reportVideoTaskUpload; only the event name differs.
     */
    public static void reportVideoTaskDownload(String taskType, String errorType) {
        Map<String, Object> params = new HashMap<>();
        params.put(AnalyticsParams.taskTypeParam, taskType);
        params.put(AnalyticsParams.errorTypeParam, errorType);
        EventReporter.getInstance().onEvent(AnalyticsEvents.videoTaskDownload, params);
    }
}
