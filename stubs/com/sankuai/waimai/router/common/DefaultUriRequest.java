package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.d.c_2;

import java.io.Serializable;

/** Stand-in for WMRouter's DefaultUriRequest: the request with its real-named calls. */
public class DefaultUriRequest extends c_2 {

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }

    public DefaultUriRequest putExtra(String key, String value) {
        U(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        W(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Serializable value) {
        X(key, value);
        return this;
    }

    public void start() {
        A();
    }
}
