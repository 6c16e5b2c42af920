package com.sankuai.waimai.router.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.sankuai.waimai.router.Router;

import java.io.Serializable;

/**
 * Stand-in for WMRouter's page request, under the names the app calls: the extras are put on the
 * intent that starts the activity mapped to the path.
 */
public class c_2 {
    protected final Context context;
    protected final String path;
    protected final Intent intent = new Intent();

    public c_2(Context context, String uri) {
        this.context = context;
        this.path = Uri.parse(uri).getPath();
        Uri parsed = Uri.parse(uri);
        for (String name : parsed.getQueryParameterNames()) {
            intent.putExtra(name, parsed.getQueryParameter(name));
        }
    }

    public c_2 P(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public c_2 U(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public c_2 W(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public c_2 X(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    /** Starts the page; false when no activity carries the path. */
    public boolean A() {
        Class<? extends Activity> page = Router.find(path);
        if (page == null) {
            Log.w("Router", "no page for " + path);
            return false;
        }
        intent.setClass(context, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
