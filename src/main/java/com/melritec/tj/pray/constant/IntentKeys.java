/*
 * Gathers the string keys for intent extras as interface constants, which are implicitly public
 * static final, so any class can use them without an instance. The values are plain lowercase
 * names, and the sender and the receiver of an extra must use the same constant. Two constants
 * with the same value would overwrite each other inside one Intent's extras, so a new key needs a
 * string not already used here.
 */
package com.melritec.tj.pray.constant;

/**
 * store intent key here
 */
public interface IntentKeys {
    String ACTION_DATA = "action_data";

    String WEB_BG_SHOW = "web_bg_show";

    String DESC_URL = "desc_url";

    String PURCHASE_TAB_TYPE = "purchase_tab_type";

    String GO_MAIN = "go_main";
    String INPUT_URL = "input_url";
    String OUTPUT_URL = "output_url";

    String SHARE_VIDEO_WEB_URL = "share_video_web_url";
    String SHARE_VIDEO_DOWNLOAD_URL = "share_video_download_url";
    String SHARE_VIDEO_THUMB_URL = "share_video_thumburl";
    String SHARE_VIDEO_SHARE_ID = "share_video_share_id";
    String SHARE_VIDEO_REWARD_COUNT = "share_video_reward_count";


    String CONTENT_DATA = "content_data";
    String POSITION = "position";

    String TITLE = "title";

    //support
    String TASK_ID = "task_id";
    String TASK_TAG = "task_tag";
    String TASK_SOURCE = "task_source";
    String TASK_INFO = "task_info";
    String SOURCE_FROM = "source_from";

    //camera
    String TASK_PHOTO = "task_photo";
    String TASK_VIDEO = "task_video";

    String TASK_TYPE = "task_type";

    String TASK_NEED_SHOW_AD = "task_need_show_ad";

    String TASK_VIDEO_PRO_COUNT = "task_video_pro_count";

    String TASK_FILE = "task_file";
    String TASK_ITEM = "task_item";
    String THUMB = "thumb";


    String STORY_ID = "story_id";

    String COMMENT_ID = "comment_id";

    String SEARCH_KEY = "search_key";

    String FROM_RESOURCE = "from_resource";
    String IS_MY_COMMENT = "is_my_comment";
    String FRUITS = "fruits";
    String AGAIN_TYPE = "again_type";
    String HOME_ACTION = "home_action";
    String WEB_URL = "web_url";
    String REDIRECT_H5="redirect_h5";

}
