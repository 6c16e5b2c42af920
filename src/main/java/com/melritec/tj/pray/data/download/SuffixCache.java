/*
 * A process-wide map from download URL to saved local path, persisted as one JSON string in MMKV.
 * It is read once when the singleton is created and rewritten in full on every put.
 */
package com.melritec.tj.pray.data.download;

import android.text.TextUtils;

import com.jalritra.library.util.JsonUtils;
import com.jalritra.library.util.cache.MmkvCache;

import java.util.HashMap;

public class SuffixCache {

       private HashMap<String, String> suffixMap;
       private static final String CACHE_SUFFIX_PREFIX = "cache_suffix_";
       private static final String PREF_DOWNLOAD_KEY = "download_k_v";

       /**
        * With no stored JSON, the map stays null until the first putSuffix.
        */
       private SuffixCache() {
           String jsonMapJson = MmkvCache.getInstance().getString(PREF_DOWNLOAD_KEY, false);
           if (!TextUtils.isEmpty(jsonMapJson)) {
                 suffixMap = JsonUtils.fromJson(jsonMapJson, HashMap.class);
            }
       }

       public void putSuffix(String key, String suffixValue) {
            if (suffixMap == null) {
                  suffixMap = new HashMap<>();
              }
           // Keys carry a fixed prefix. A null value is stored as the text "null".
           suffixMap.put(CACHE_SUFFIX_PREFIX + key, String.valueOf(suffixValue));
           saveSuffixes(); // 保存到本地磁盘
       }

       public String getSuffix(String key) {
           // Returns "" when nothing has been stored for this key.
           if (suffixMap != null && suffixMap.get(CACHE_SUFFIX_PREFIX + key) != null) {
                return String.valueOf(suffixMap.get(CACHE_SUFFIX_PREFIX + key));
            }
           return "";
       }

       /**
        * Holder idiom: the instance is created on the first getInstance() call, under the JVM's
        * class-initialisation lock.
        */
       private static final class SingletonHolder {
           private static final SuffixCache instance = new SuffixCache();
       }

       public static SuffixCache getInstance() {
           return SingletonHolder.instance;
       }

       private void saveSuffixes() {
           if (suffixMap != null) {
                 String jsonString = JsonUtils.toJson(suffixMap);
                 MmkvCache.getInstance().put(PREF_DOWNLOAD_KEY, jsonString, false);
            }
       }
}
