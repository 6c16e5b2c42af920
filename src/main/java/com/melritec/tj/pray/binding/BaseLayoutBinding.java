/*
 * Binds the base_layout tree: a ConstraintLayout root holding a custom header, a frame for page
 * content, a page background image, and two panels (an empty-state panel and a no-network panel),
 * each with an image and a description text. The inflate overloads build the tree and hand it to
 * bind. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent, so a binding that is returned has every field set. rootContent and getRoot both return
 * the root view itself.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.widget.custom.CustomerHeader;

public final class BaseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivNoNet;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNoNet;

  /**
   * Filled from the view with id parentHeader, not from an id named titleBar, so renaming either
   * side means keeping bind in step.
   */
  @NonNull
  public final CustomerHeader titleBar;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvNoNetDesc;

  private BaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContent, @NonNull FrameLayout flContentContainer,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivNoNet, @NonNull ImageView ivPageBg,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNoNet,
      @NonNull CustomerHeader parentHeader, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvNoNetDesc) {
    this.rootView = rootView;
    this.rootContent = rootContent;
    this.flContentContainer = flContentContainer;
    this.ivEmpty = ivEmpty;
    this.ivNoNet = ivNoNet;
    this.ivPageBg = ivPageBg;
    this.llEmpty = llEmpty;
    this.llNoNet = llNoNet;
    this.titleBar = parentHeader;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvNoNetDesc = tvNoNetDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params for the root, so the
    // root's layout_ attributes in the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params, and the explicit addView
    // below is the single place the view is attached.
    View root = inflater.inflate(R.layout.base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // rootContent is the root cast to ConstraintLayout, not a lookup, so a root of another type
      // throws ClassCastException before any id is checked.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      // Each lookup stores its id first, so the break leaves that exact id for the message. For
      // example, if flContentContainer and ivEmpty resolve but ivNoNet does not, id holds
      // R.id.ivNoNet.
      id = R.id.flContentContainer;
      FrameLayout flContentContainer = rootView.findViewById(id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivNoNet;
      ImageView ivNoNet = rootView.findViewById(id);
      if (ivNoNet == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llNoNet;
      LinearLayout llNoNet = rootView.findViewById(id);
      if (llNoNet == null) {
        break missingId;
      }

      id = R.id.parentHeader;
      CustomerHeader parentHeader = rootView.findViewById(id);
      if (parentHeader == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = rootView.findViewById(id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvNoNetDesc;
      TextView tvNoNetDesc = rootView.findViewById(id);
      if (tvNoNetDesc == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups found a view, which is what lets the
      // constructor's NonNull parameters hold.
      return new BaseLayoutBinding((ConstraintLayout) rootView, rootContent, flContentContainer,
          ivEmpty, ivNoNet, ivPageBg, llEmpty, llNoNet, parentHeader, tvEmptyDesc, tvNoNetDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
