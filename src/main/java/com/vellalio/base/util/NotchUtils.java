/*
 * Decides whether the screen has a notch by pairing a manufacturer-specific probe with the
 * platform DisplayCutout check. hasNotch picks the probe from Build.MANUFACTURER and ORs it with
 * the cutout check, so either one reporting true is enough. The reflection probes catch every
 * exception and treat it as no notch. The class holds only static members and cannot be
 * instantiated.
 */
package com.vellalio.base.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public class NotchUtils {

    public static final String LABEL = "相机";

    private NotchUtils() {
        //禁止实例化
    }

    /**
     * 华为手机是否有刘海
     *
     * @return true 代表有刘海
     */
    private static boolean hasHuaweiNotch(Activity activity) {
        // Calls a static no-argument method found through the activity's class loader; passing the
        // class object as the receiver works because invoke ignores it for static methods.
        boolean isHuawei = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class<?> notchSizeUtil = cl.loadClass(
                    "com.huawei.android.util.HwNotchSizeUtil");
            Method get = notchSizeUtil.getMethod("hasNotchInScreen");
            isHuawei = (boolean) get.invoke(notchSizeUtil);
        } catch (Exception e) {
            // 不支持该接口时视为没有刘海
        }
        return isHuawei;
    }

    /**
     * 是否有刘海儿
     */
    public static boolean hasNotch(Activity activity) {
        boolean hasNotch = false;
        String manufacturer = Build.MANUFACTURER;
        // With no manufacturer string, only the platform cutout check runs. Unlisted manufacturers
        // reach the same check in the final branch.
        if (TextUtils.isEmpty(manufacturer)) {
            return hasDisplayCutout(activity);
        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            hasNotch = hasHuaweiNotch(activity) || hasDisplayCutout(activity);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            hasNotch = hasMiuiNotch(activity) || hasDisplayCutout(activity);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            hasNotch = hasOppoNotch(activity) || hasDisplayCutout(activity);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            hasNotch = hasVivoNotch(activity) || hasDisplayCutout(activity);
        } else {
            hasNotch = hasDisplayCutout(activity);
        }
        return hasNotch;
    }

    /**
     * oppo手机是否有刘海
     *
     * @return true 代表有刘海
     */
    private static boolean hasOppoNotch(Activity activity) {
        // Returns the package manager's answer for a vendor feature flag, which is false on
        // devices that do not declare it.
        return activity.getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * vivo手机是否有刘海
     *
     * @return true 代表有刘海
     */
    private static boolean hasVivoNotch(Activity activity) {
        boolean ret = false;
        try {
            Class<?> clz = Class.forName("android.util.FtFeature");
            Method get = clz.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(clz, 0x20);
        }catch(Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 小米手机是否有刘海
     *
     * @return true 代表有刘海
     */
    private static boolean hasMiuiNotch(Activity activity) {
        boolean ret = false;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("getInt", String.class, int.class);
            // Reads an integer system property through the hidden SystemProperties class, with a
            // default of 0, and treats only the value 1 as a notch.
            ret = ((int) get.invoke(cls, "ro.miui.notch", 0)) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 9.0及以上
     */
    private static boolean hasDisplayCutout(Activity activity) {
        boolean hasNotch = false;
        // Before API 28, or while getRootWindowInsets still returns null (as it does before the
        // decor view is attached), this reports no cutout. Calling it too early in an activity's
        // life therefore gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final View decorView = activity.getWindow().getDecorView();
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                hasNotch = displayCutout != null;
            }
        }
        return hasNotch;
    }

    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("vivo")){
            return true;
        }
        return  false;
    }


}
