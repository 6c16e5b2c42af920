/*
 * Wraps the default MMKV key-value store in a single lazily created instance shared by the
 * process, with typed getters that fall back to fixed values and one put that picks the store call
 * from the value's runtime type. MMKV.initialize, reached through init, has to run before
 * getInstance first builds the store. Every read, write and remove sends its key through
 * applyKeyPrefix, which can append the encoded value saved by setKeyPrefix, so one key can name a
 * separate entry for each prefix. Overloads without the flag pass true, so they use the prefix.
 */
package com.jalritra.library.util.cache;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vellalio.base.util.KeyEncoder;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

public class MmkvCache {

    /**
     * Empty until setKeyPrefix stores a non-empty encoded value; while empty, keys pass through
     * unchanged.
     */
    private String keyPrefix = "";
    private MMKV store;

    /**
     * Volatile so that a thread which sees a non-null reference in the unlocked check also sees
     * the fully built store.
     */
    private static volatile MmkvCache instance = null;

    /**
     * defaultMMKV relies on MMKV.initialize having already run, which is why init must come before
     * the first getInstance call.
     */
    private MmkvCache() {
        store = MMKV.defaultMMKV();
    }

    public static MmkvCache getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (MmkvCache.class) {
                if (instance == null) {
                    instance = new MmkvCache();
                }
            }
        }
        return instance;
    }

    /**
     * The prefix is appended after the key, not placed before it: key "token" with stored prefix
     * "ab" becomes "tokenab". The key stays unchanged when isPrefix is false or no prefix is set.
     */
    private String applyKeyPrefix(String key, boolean isPrefix) {
        String prefixedKey;
        if (isPrefix && !TextUtils.isEmpty(keyPrefix)) {
            prefixedKey = key + keyPrefix;
        } else {
            prefixedKey = key;
        }
        return prefixedKey;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        MMKV.initialize(context);
    }

    /**
     * @param key         数据
     * @param applyPrefix 是否使用前缀
     */
    public void remove(String key, boolean applyPrefix) {
        store.removeValueForKey(applyKeyPrefix(key, applyPrefix));
    }

    /**
     * 设置附加在Key后面的前缀，保存编码后的值
     */
    public void setKeyPrefix(String pre) {
        // Null or empty clears the prefix. Otherwise the KeyEncoder output is stored, so later
        // keys carry the encoded text rather than the raw argument.
        pre = TextUtils.isEmpty(pre) ? "" : KeyEncoder.encode(pre);
        keyPrefix = pre;
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // Removes every entry in the default store, including unprefixed entries and those under
        // any other prefix.
        store.clearAll();
    }


    /**
     * @param key 数据
     */
    public Boolean getBoolean(String key) {
        return getBoolean(key, true);
    }

    public Boolean getBoolean(String key, boolean applyPrefix) {
        // A missing key reads as false, the same as a stored false; getBooleanWithDefault lets the
        // caller choose the fallback.
        return store.decodeBool(applyKeyPrefix(key, applyPrefix), false);
    }
    public Boolean getBooleanWithDefault(String key, boolean defaultValue, boolean applyPrefix) {
        return store.decodeBool(applyKeyPrefix(key, applyPrefix), defaultValue);
    }


    /**
     * @param key 数据
     */
    public byte[] getBytes(String key) {
        return getBytes(key, true);
    }

    public byte[] getBytes(String key, boolean applyPrefix) {
        return store.decodeBytes(applyKeyPrefix(key, applyPrefix));
    }

    /**
     * @param key 数据
     */
    public Double getDouble(String key) {
        return getDouble(key, true);
    }

    public Double getDouble(String key, boolean applyPrefix) {
        return store.decodeDouble(applyKeyPrefix(key, applyPrefix), 0);
    }

    /**
     * @param key 数据
     */
    public Float getFloat(String key) {
        return getFloat(key, true);
    }

    public Float getFloat(String key, boolean applyPrefix) {
        return store.decodeFloat(applyKeyPrefix(key, applyPrefix), 0);
    }

    /**
     * @param key 数据
     */
    public Integer getInt(String key) {
        return getInt(key, true);
    }
    public Integer getIntWithDefault(String key, int defaultValue) {
        return getInt(key,defaultValue, true);
    }
    public Integer getInt(String key, int defaultValue, boolean applyPrefix) {
        return store.decodeInt(applyKeyPrefix(key, applyPrefix), defaultValue);
    }
    public Integer getInt(String key, boolean applyPrefix) {
        // A missing key reads as 0, the same as a stored 0; getInt with a default value tells the
        // two apart.
        return store.decodeInt(applyKeyPrefix(key, applyPrefix), 0);
    }

    /**
     * @param key 数据
     */
    public Long getLong(String key) {
        return getLong(key, true);
    }

    public Long getLong(String key, boolean applyPrefix) {
        return store.decodeLong(applyKeyPrefix(key, applyPrefix), 0);
    }


    /**
     * @param key 数据
     */
    public Parcelable getParcelable(String key) {
        return getParcelable(key, true);
    }

    public Parcelable getParcelable(String key, boolean applyPrefix) {
        return store.decodeParcelable(applyKeyPrefix(key, applyPrefix), null);
    }


    /**
     * @param key 数据
     */
    public String getString(String key) {
        return getString(key, true);
    }

    public String getString(String key, boolean applyPrefix) {
        return store.decodeString(applyKeyPrefix(key, applyPrefix), "");
    }

    /**
     * @param key 数据
     */
    public Set<String> getStringSet(String key) {
        return getStringSet(key, true);
    }

    public Set<String> getStringSet(String key, boolean applyPrefix) {
        // The fallback is a new empty HashSet on each call, so changing it has no effect on the
        // store.
        return store.decodeStringSet(applyKeyPrefix(key, applyPrefix), new HashSet<String>());
    }


    /**
     * 存数
     */
    public boolean put(String key, Object value) {
        return put(key, value, true);
    }

    public boolean put(String key, Object value, boolean applyPrefix) {
        // Types are checked in this order. Any other type, such as a Character, is stored as its
        // toString text and must be read back with getString. A null value matches no branch and
        // throws NullPointerException at value.toString().
        if (value instanceof String) {
            return store.encode(applyKeyPrefix(key, applyPrefix), (String) value);
        } else if (value instanceof Integer) {
            return store.encode(applyKeyPrefix(key, applyPrefix), (Integer) value);
        } else if (value instanceof Boolean) {
            return store.encode(applyKeyPrefix(key, applyPrefix), (Boolean) value);
        } else if (value instanceof Float) {
            return store.encode(applyKeyPrefix(key, applyPrefix), (Float) value);
        } else if (value instanceof Long) {
            return store.encode(applyKeyPrefix(key, applyPrefix), (Long) value);
        }else if(value instanceof Double){
            return store.encode(applyKeyPrefix(key, applyPrefix), (Double) value);
        }
        else if (value instanceof byte[]) {
            return store.encode(applyKeyPrefix(key, applyPrefix), (byte[]) value);
        }
       else {
            return store.encode(applyKeyPrefix(key, applyPrefix), value.toString());
        }

    }

    /**
     * 存set数组
     */
    public boolean putStringSet(String key, Set<String> value) {
        return putStringSet(key, value, true);
    }

    public boolean putStringSet(String key, Set<String> value, boolean applyPrefix) {
        return store.encode(applyKeyPrefix(key, applyPrefix), value);
    }
}
