package com.sankuai.waimai.router.d;

import android.content.Context;

/** Stand-in for WMRouter's root handler: it only carries the application context. */
public class b {
    final Context context;

    public b(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
