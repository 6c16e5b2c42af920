package com.sankuai.waimai.router.common;

import android.content.Context;

/** Stand-in for WMRouter's root handler: it only carries the application context. */
public class DefaultRootUriHandler {
    final Context context;

    public DefaultRootUriHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
