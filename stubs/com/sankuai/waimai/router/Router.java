package com.sankuai.waimai.router;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Stand-in for WMRouter's Router: init() maps the path annotation of each activity in the
 * manifest, getAllServices() lists the registered implementations of a service, startUri() starts
 * the page mapped to a path.
 */
public class Router {
    private static final Map<String, Class<? extends Activity>> pages = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void init(DefaultRootUriHandler root) {
        // Only activities declared in the manifest are mapped, found by reflection, while WMRouter
        // loads routes generated at build time.
        pages.clear();
        ActivityInfo[] activities = new ActivityInfo[0];
        try {
            activities = root.getContext().getPackageManager().getPackageInfo(
                    root.getContext().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Router", "init failed", e);
        }
        for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
            try {
                Class<?> page = Class.forName(info.name);
                RouterUri annotation = page.getAnnotation(RouterUri.class);
                for (String path : annotation == null ? new String[0] : annotation.path()) {
                    pages.put(path, (Class<? extends Activity>) page);
                }
            } catch (ClassNotFoundException e) {
                Log.w("Router", "no class " + info.name);
            }
        }
    }

    public static <T> List<T> getAllServices(Class<T> service) {
        List<T> list = new ArrayList<>();
        // java.util.ServiceLoader only finds META-INF/services entries, not WMRouter's
        // @RouterService registrations.
        for (T item : ServiceLoader.load(service)) {
            list.add(item);
        }
        return list;
    }

    public static void startUri(Context context, String uri) {
        new DefaultUriRequest(context, uri).start();
    }

    public static Class<? extends Activity> find(String path) {
        return pages.get(path);
    }
}
