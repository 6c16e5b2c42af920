/*
 * Binds the dialog_sys_image layout, with a LinearLayout root, to its header card and image, a
 * right close icon, a content container, a RecyclerView and three texts. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks up the eight children in a fixed order
 * and returns an instance only when all of them exist, otherwise it throws naming the first
 * missing id.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class SysImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView rightCloseIcon;

  /**
   * One of two fields that keep their id-derived names; the other fields are renamed from their
   * ids.
   */
  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView button1Text;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Maps cvHeader to headerCard, ivHeader to headerImage, ivRightClose to rightCloseIcon,
   * rvContents to contentList, tvBtn1 to button1Text, tvContent to contentText and tvTitle to
   * titleText. The argument order must match the call in bind.
   */
  private SysImageDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView cvHeader,
      @NonNull ImageView ivHeader, @NonNull ImageView ivRightClose,
      @NonNull LinearLayout llContentContainer, @NonNull RecyclerView rvContents,
      @NonNull TextView tvBtn1, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerCard = cvHeader;
    this.headerImage = ivHeader;
    this.rightCloseIcon = ivRightClose;
    this.llContentContainer = llContentContainer;
    this.contentList = rvContents;
    this.button1Text = tvBtn1;
    this.contentText = tvContent;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. Any attaching is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sys_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysImageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if several views are absent the header card is the one reported.
      id = R.id.cvHeader;
      CardView cvHeader = (CardView) rootView.findViewById(id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivRightClose;
      ImageView ivRightClose = (ImageView) rootView.findViewById(id);
      if (ivRightClose == null) {
        break missingId;
      }

      // From here on, four of the ids are snake_case (ll_content_container, rv_contents,
      // tv_content, tv_title), unlike the camelCase rvContents, tvContent and tvTitle that
      // dialog_sys uses. Renaming an id in the layout means changing the matching R.id reference
      // here.
      id = R.id.ll_content_container;
      LinearLayout llContentContainer = (LinearLayout) rootView.findViewById(id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.rv_contents;
      RecyclerView rvContents = (RecyclerView) rootView.findViewById(id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tvBtn1;
      TextView tvBtn1 = (TextView) rootView.findViewById(id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, which runs only after all eight lookups
      // succeed.
      return new SysImageDialogBinding((LinearLayout) rootView, cvHeader, ivHeader, ivRightClose,
          llContentContainer, rvContents, tvBtn1, tvContent, tvTitle);
    }
    // For example, if only tv_content is missing, the block breaks there and the message ends with
    // package:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
