/*
 * Call factory that lets a subclass redirect each request before it reaches the delegate.
 * resolveUrl receives the full request URL string and the request; a non-null result replaces the
 * request URL, and null sends the request on unchanged.
 */
package com.jalritra.library.network;

import androidx.annotation.Nullable;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class BaseUrlCallFactory implements Call.Factory {

    private static final String baseUrlName = "BaseUrlName";

    private final Call.Factory delegate;

    public BaseUrlCallFactory(Call.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call newCall(Request request) {
        String url = request.url().toString();

        HttpUrl baseUrl = resolveUrl(url, request);

        if (baseUrl != null) {
            request = request.newBuilder()
                    .url(baseUrl)
                    .build();

            return delegate.newCall(request);
        } else {

            return delegate.newCall(request);
        }
    }

    @Nullable
    protected abstract HttpUrl resolveUrl(@Nullable String name, Request request);
}
