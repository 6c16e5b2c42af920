/*
 * Binds the dialog_sys layout, whose root is a RadiusCardView, to a RecyclerView, two button
 * texts, content and title texts, and three plain views. Unlike the other child references, the
 * card field is not looked up by id: it is the root itself, cast once. Both inflate overloads end
 * in bind, which resolves the eight child ids in order and throws naming the first one missing.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.vellalio.base.view.RadiusCardView;

public final class SysDialogBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final RadiusCardView contentCard;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView button1Text;

  @NonNull
  public final TextView button2Text;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View vBtnBg;

  @NonNull
  public final View centerLine;

  @NonNull
  public final View vUpLine;

  /**
   * Ids map to renamed fields, for example rvContents to contentList, tvBtn1 and tvBtn2 to
   * button1Text and button2Text, tvContent to contentText, tvTitle to titleText and vCenterLine to
   * centerLine.
   */
  private SysDialogBinding(@NonNull RadiusCardView rootView, @NonNull RadiusCardView contentCard,
      @NonNull RecyclerView rvContents, @NonNull TextView tvBtn1, @NonNull TextView tvBtn2,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vBtnBg,
      @NonNull View vCenterLine, @NonNull View vUpLine) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.contentList = rvContents;
    this.button1Text = tvBtn1;
    this.button2Text = tvBtn2;
    this.contentText = tvContent;
    this.titleText = tvTitle;
    this.vBtnBg = vBtnBg;
    this.centerLine = vCenterLine;
    this.vUpLine = vUpLine;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SysDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the card root rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysDialogBinding bind(@NonNull View rootView) {
    // The root card is also exposed as its own field.
    RadiusCardView contentCard = (RadiusCardView) rootView;
    int id;
    // The root cast above runs before any lookup, so a root of the wrong type throws
    // ClassCastException before any child is checked.
    missingId: {
      // The eight lookups run in the order written, and the first null result breaks out with id
      // pointing at it.
      id = R.id.rvContents;
      RecyclerView rvContents = (RecyclerView) rootView.findViewById(id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tvBtn1;
      TextView tvBtn1 = (TextView) rootView.findViewById(id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tvBtn2;
      TextView tvBtn2 = (TextView) rootView.findViewById(id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBtnBg;
      View vBtnBg = rootView.findViewById(id);
      if (vBtnBg == null) {
        break missingId;
      }

      id = R.id.vCenterLine;
      View vCenterLine = rootView.findViewById(id);
      if (vCenterLine == null) {
        break missingId;
      }

      id = R.id.vUpLine;
      View vUpLine = rootView.findViewById(id);
      if (vUpLine == null) {
        break missingId;
      }

      // Casts the root again, so both rootView and contentCard hold the same card.
      return new SysDialogBinding((RadiusCardView) rootView, contentCard, rvContents, tvBtn1, tvBtn2,
          tvContent, tvTitle, vBtnBg, vCenterLine, vUpLine);
    }
    // For example, if only tvTitle is missing, the four earlier lookups pass, and the message ends
    // with package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
