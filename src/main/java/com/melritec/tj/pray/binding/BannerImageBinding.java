/*
 * Wraps the banner_image layout, whose inflated root is itself a single ImageView, and exposes
 * that one view both as the binding root and as the public image field. The inflate overloads
 * build the view and pass it to bind, and bind can also wrap a view that already exists.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class BannerImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private BannerImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // so the view is added only once, below, when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message rootView instead of failing at
    // the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the image.
    ImageView image = (ImageView) rootView;

    // rootView and image are the same object, and a root that is not an ImageView throws
    // ClassCastException at the cast above.
    return new BannerImageBinding((ImageView) rootView, image);
  }
}
