package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.sankuai.waimai.router.Router;

import java.io.Serializable;

/**
 * Stand-in for WMRouter's DefaultUriRequest: the extras are put on the intent that starts the
 * activity mapped to the path.
 */
public class DefaultUriRequest {
    protected final Context context;
    protected final String path;
    protected final Intent intent = new Intent();

    public DefaultUriRequest(Context context, String uri) {
        this.context = context;
        // Only the path is matched, and scheme and host are ignored, while WMRouter also routes on
        // scheme and host.
        this.path = Uri.parse(uri).getPath();
        Uri parsed = Uri.parse(uri);
        for (String name : parsed.getQueryParameterNames()) {
            intent.putExtra(name, parsed.getQueryParameter(name));
        }
    }

    public DefaultUriRequest putExtra(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    /** Starts the page; does nothing but log when no activity carries the path. */
    public void start() {
        Class<? extends Activity> page = Router.find(path);
        if (page == null) {
            Log.w("Router", "no page for " + path);
            return;
        }
        intent.setClass(context, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
