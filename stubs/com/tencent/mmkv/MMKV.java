package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Tencent MMKV (the real one needs native libraries that don't load on a desktop
 * JVM): the same calls, kept in one SharedPreferences file.
 */
public class MMKV {
    private static Context appContext;
    private static final MMKV DEFAULT = new MMKV();

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        // Nothing is stored under the returned folder, since values go to SharedPreferences,
        // unlike MMKV, which keeps its files there.
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * This works before initialize(), but the first read or write then throws
     * NullPointerException, while MMKV already refuses here.
     */
    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    /** The file of the application given to the latest initialize(). */
    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, byte[] value) {
        return encode(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Set<String> value) {
        return prefs().edit().putStringSet(key, new HashSet<>(value)).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return prefs().contains(key) ? Double.longBitsToDouble(prefs().getLong(key, 0)) : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public byte[] decodeBytes(String key) {
        String value = prefs().getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        // The set comes straight from SharedPreferences and must not be changed, while MMKV hands
        // back a fresh set.
        return prefs().getStringSet(key, defaultValue);
    }

    /** Nothing Parcelable is ever stored through this app's calls, so there is nothing to read. */
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        // This is always null, for any key, while MMKV returns the stored object.
        return null;
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).commit();
    }

    public void clearAll() {
        prefs().edit().clear().commit();
    }
}
