/*
 * Names the MMKV storage keys as interface constants, which are implicitly public static final.
 */
package com.melritec.tj.pray.constant;

/**
 * store mmkv key here
 */
public interface PreferenceKeys {
    String STORY_GUIDE = "story_guide";

    String LAUNCHER_KEY = "mmkv_key_launcher";
    String USER_INFO_KEY = "mmkv_key_user_info";
    String USER_PHONE_KEY = "mmkv_key_user_phone";
    String USER_PASSWORD_KEY = "mmkv_key_user_password";
}
