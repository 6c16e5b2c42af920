/*
 * Binds the rune detail layout, rooted in a LinearLayout, to typed fields. These cover two
 * buttons, a detail container, the rune image and content text, and two LinearLayout groups named
 * fetchActionLin and useActionLin with their texts. inflate creates the layout and hands the root
 * to bind, or bind can wrap a root created elsewhere. bind looks up ten ids in a fixed order and
 * returns a binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class RuneDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnApply and btnDownload are TextViews, not Buttons. The layout must declare
   * TextView-compatible views under these ids, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final TextView fetchActionApply;

  @NonNull
  public final TextView fetchActionDes;

  @NonNull
  public final LinearLayout fetchActionLin;

  @NonNull
  public final TextView fetchActionPrice;

  @NonNull
  public final ImageView ivRune;

  @NonNull
  public final TextView tvRuneContent;

  @NonNull
  public final LinearLayout useActionLin;

  private RuneDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApply,
      @NonNull TextView btnDownload, @NonNull FrameLayout detailContainer,
      @NonNull TextView fetchActionApply, @NonNull TextView fetchActionDes,
      @NonNull LinearLayout fetchActionLin, @NonNull TextView fetchActionPrice,
      @NonNull ImageView ivRune, @NonNull TextView tvRuneContent,
      @NonNull LinearLayout useActionLin) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnDownload = btnDownload;
    this.detailContainer = detailContainer;
    this.fetchActionApply = fetchActionApply;
    this.fetchActionDes = fetchActionDes;
    this.fetchActionLin = fetchActionLin;
    this.fetchActionPrice = fetchActionPrice;
    this.ivRune = ivRune;
    this.tvRuneContent = tvRuneContent;
    this.useActionLin = useActionLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value while parent supplies layout
    // params. The view is added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rune_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuneDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters. The first null breaks out of this
    // block with id set to that lookup: with fetchActionDes absent, btnApply through
    // fetchActionApply are found and the message names fetchActionDes.
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FrameLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.fetchActionApply;
      TextView fetchActionApply = rootView.findViewById(id);
      if (fetchActionApply == null) {
        break missingId;
      }

      id = R.id.fetchActionDes;
      TextView fetchActionDes = rootView.findViewById(id);
      if (fetchActionDes == null) {
        break missingId;
      }

      id = R.id.fetchActionLin;
      LinearLayout fetchActionLin = rootView.findViewById(id);
      if (fetchActionLin == null) {
        break missingId;
      }

      id = R.id.fetchActionPrice;
      TextView fetchActionPrice = rootView.findViewById(id);
      if (fetchActionPrice == null) {
        break missingId;
      }

      id = R.id.ivRune;
      ImageView ivRune = rootView.findViewById(id);
      if (ivRune == null) {
        break missingId;
      }

      id = R.id.tvRuneContent;
      TextView tvRuneContent = rootView.findViewById(id);
      if (tvRuneContent == null) {
        break missingId;
      }

      id = R.id.useActionLin;
      LinearLayout useActionLin = rootView.findViewById(id);
      if (useActionLin == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. It runs only after all ten lookups succeed, so a
      // missing id is reported before a wrong root type.
      return new RuneDetailBinding((LinearLayout) rootView, btnApply, btnDownload, detailContainer,
          fetchActionApply, fetchActionDes, fetchActionLin, fetchActionPrice, ivRune,
          tvRuneContent, useActionLin);
    }
    // getResourceName converts the failing numeric id into its readable package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
