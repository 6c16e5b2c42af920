/*
 * Produces a device identifier once and then keeps returning it: first from memory, then from
 * MmkvCache, and only if both are empty by hashing build properties, ANDROID_ID and the serial.
 * storeDeviceId saves the computed value Base64-encoded and also fills the in-memory copy. Any
 * failure during computation yields a fixed fallback that is not saved.
 */
package com.jalritra.library.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.LogUtils;
import com.jalritra.library.util.cache.MmkvCache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Process-wide holder of one device identifier, cached in memory and persisted under DEVICE_ID_KEY
 * after Base64 encoding.
 */
public class DeviceId {
    private static final String DEVICE_ID_KEY = "deviceID";
    /**
     * Set only by storeDeviceId; loadStoredId checks it before reading storage.
     */
    private String deviceId;

    private DeviceId() {

    }

    /**
     * 单例获取设备信息实例
     */
    public static synchronized DeviceId getInstance() {
        // InstanceHolder is initialised on first access, which creates the single instance lazily.
        return InstanceHolder.INSTANCE;
    }

    private String loadStoredId(){
        if(!TextUtils.isEmpty(deviceId)){
            return deviceId;
        }
        String value = MmkvCache.getInstance().getString(DEVICE_ID_KEY,false);
        // Reverses the Base64 NO_WRAP encoding from storeDeviceId, using the platform default
        // charset in both directions.
        return new String(Base64.decode(value, Base64.NO_WRAP));
    }
    private void storeDeviceId(String value){
        String encoded = Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
        MmkvCache.getInstance().put(DEVICE_ID_KEY,encoded,false);
        deviceId = value;
    }
    /**
     * 获取设备唯一标识
     */
    public String getDeviceId() {
        String storedId = loadStoredId();
        if (!TextUtils.isEmpty(storedId)) {
            return storedId;
        }
        try {
            // The prefix 35 plus one digit per field, each being the field's length mod 10, gives
            // 15 characters; for example, a 12-character MODEL contributes 2.
            String buildDigits = "35" +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                    (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                    (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                    (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                    (Build.USER.length() % 10);//13 digits
            String androidId = Settings.Secure.getString(AppContext.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            String serial = null;
            WifiManager wm = (WifiManager) AppContext.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Build.SERIAL is read only when the Wi-Fi service is available; otherwise serial
            // stays null.
            if (wm != null) {
                try {
                    serial = Build.SERIAL;
                } catch (Exception e) {
                    LogUtils.error("UUID", e.getMessage(), e);
                }
            }
            // Java concatenation turns a null androidId or serial into the text "null", so the
            // input is never null.
            String idSource = buildDigits + androidId + serial;
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
            }
            digest.update(idSource.getBytes(), 0, idSource.length());
            byte[] bs = digest.digest();
            StringBuilder stringBuilder = new StringBuilder("");
            for (byte b : bs) {
                // Masking turns the signed byte into 0 to 255, so -1 becomes 255 and prints ff;
                // values up to 15 get a leading zero, so 10 prints 0a and every byte gives two hex
                // digits.
                int value = b & 0xFF;
                if (value <= 0xF) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(value));
            }
            // An MD5 digest is 16 bytes, giving 32 hex digits, which are upper-cased and cut to
            // the first 15.
            String id = stringBuilder.toString().toUpperCase();
            if (id.length() > 15) {
                id = id.substring(0, 15);
            }
            id = id.trim();
            storeDeviceId(id);
            LogUtils.error(DEVICE_ID_KEY,"end");
            return id;
        }catch (Throwable throwable){
            return "DeviceId0";
        }
    }


    private static final class InstanceHolder {
        private static final DeviceId INSTANCE = new DeviceId();
    }
}
