/*
 * Binds the dialog_wechat_kf layout under a LinearLayout root and exposes an ImageView and a
 * TextView. Both inflate overloads end in bind, which looks up the two children in order. If
 * either is absent, bind throws a NullPointerException naming the first missing ID.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class WechatKfDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvBtn1;

  /**
   * Private; bind calls it only after both children are found.
   */
  private WechatKfDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrcode,
      @NonNull TextView tvBtn1) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.tvBtn1 = tvBtn1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatKfDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatKfDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added to parent by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_wechat_kf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatKfDialogBinding bind(@NonNull View rootView) {
    int id;
    // ivQrcode is checked first. With both children absent the message names R.id.ivQrcode, and
    // with only tvBtn1 absent it names R.id.tvBtn1.
    missingId: {
      id = R.id.ivQrcode;
      ImageView ivQrcode = (ImageView) rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tvBtn1;
      TextView tvBtn1 = (TextView) rootView.findViewById(id);
      if (tvBtn1 == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast.
      return new WechatKfDialogBinding((LinearLayout) rootView, ivQrcode, tvBtn1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
