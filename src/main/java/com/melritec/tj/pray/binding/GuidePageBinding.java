/*
 * Wraps the guide page layout, whose only view is its ImageView root, so rootView and imageView
 * are the same object. inflate always passes false to the inflater and adds the root itself when
 * asked.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

/**
 * Binding for R.layout.guide_page: the root is the page's image.
 */
public final class GuidePageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private GuidePageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
    this.imageView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return new GuidePageBinding((ImageView) root);
  }
}
