/*
 * Wraps Glide so callers can load images into views, or into bitmaps, with placeholder and error
 * drawables through one RequestManager. The constructor chosen fixes whose lifecycle the manager
 * follows: an activity, a fragment, or, with no argument, the whole application via AppContext,
 * which must already hold it. Every load method reads the manager through getRequestManager and
 * chains its options before into.
 */
package com.vellalio.base.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellalio.base.MVVM.application.AppContext;

public class ImageLoader {
    private Activity activity;
    private Fragment fragment;
    private RequestManager requestManager;

    public ImageLoader(Activity activity) {
        this.activity = activity;
        requestManager = Glide.with(activity);
    }

    public ImageLoader(Fragment fragment) {
        this.fragment = fragment;
        requestManager = Glide.with(fragment);

    }

    /**
     * Requests started from this manager are bound to the application rather than to any screen,
     * so a screen's lifecycle does not pause or clear them.
     */
    public ImageLoader() {
        requestManager = Glide.with(AppContext.getApplication());
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }


    /**
     * Differs from loadImageRaw only by the extra centerCrop() call in the chain.
     */
    public void loadImage( Object url,  int placeholderHolder,  int errorHolder, final  ImageView imageView){
        getRequestManager().load(url)
                .error(errorHolder)
                .placeholder(placeholderHolder)
                .centerCrop().into(imageView);
    }

    /**
     * Uses the placeholder drawable for the error state too, so a failed load keeps showing the
     * placeholder.
     */
    public void loadImageDefault(Object url,  int placeholderHolder, final ImageView imageView){
        loadImage(url,placeholderHolder,placeholderHolder,imageView);
    }

    public void loadImageRaw(Object url,  int placeholderHolder,  int errorHolder, final  ImageView imageView){
        getRequestManager().load(url)
                .error(errorHolder)
                .placeholder(placeholderHolder)
                .into(imageView);


    }
    public void loadImageRawDefault(Object url,  int placeholderHolder, final ImageView imageView){
        loadImageRaw(url,placeholderHolder,placeholderHolder,imageView);
    }

    /**
     * The multiplier goes to Glide's thumbnail, which first shows a copy loaded at that fraction
     * of the target size, for example 0.25f for a quarter, then swaps in the full image.
     */
    public void loadImageWithMultiplier(Object url,  int placeholderHolder,  int errorHolder,
                                        ImageView imageView, float multiplier) {
        getRequestManager().load(url)
                .error(errorHolder)
                .placeholder(placeholderHolder)
                .thumbnail(multiplier)
                .into(imageView);

    }

    /**
     * Delivers the decoded bitmap only on success; a failed load never calls the callback, so
     * callers should not wait on it.
     */
    public void loadBitmap(String url,BitmapCallback callback) {
        getRequestManager().asBitmap().load(url)
                .into(new  SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (bitmap != null){
                            callback.onBitmapLoaded(bitmap);
                        }
                    }
                });

    }


    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap resource);
    }
}
