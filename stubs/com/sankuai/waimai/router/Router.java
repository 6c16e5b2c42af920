package com.sankuai.waimai.router;

import android.app.Activity;
import android.content.Context;

import com.sankuai.waimai.router.common.DefaultUriRequest;

/** Stand-in for WMRouter's Router: starts the page mapped to a path. */
public class Router {

    public static void startUri(Context context, String uri) {
        new DefaultUriRequest(context, uri).start();
    }

    public static Class<? extends Activity> find(String path) {
        return b.find(path);
    }
}
