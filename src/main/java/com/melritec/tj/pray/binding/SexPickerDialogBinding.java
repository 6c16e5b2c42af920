/*
 * Binds the dialog_sex_picker layout, with a LinearLayout root holding cancel, man and woman texts
 * and two separator views. The inflate overloads inflate the layout and delegate to bind. bind
 * requires all five children by id and, on the first one it cannot find, throws naming it.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class SexPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView manText;

  @NonNull
  public final TextView womanText;

  @NonNull
  public final View vManLine;

  @NonNull
  public final View vWomanLine;

  /**
   * Renames the text ids to fields: tvCancel to cancelText, tvMan to manText and tvWoman to
   * womanText. The two line views keep their id names.
   */
  private SexPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvMan, @NonNull TextView tvWoman, @NonNull View vManLine,
      @NonNull View vWomanLine) {
    this.rootView = rootView;
    this.cancelText = tvCancel;
    this.manText = tvMan;
    this.womanText = tvWoman;
    this.vManLine = vManLine;
    this.vWomanLine = vWomanLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SexPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SexPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the dialog root, not the parent, is bound. Attaching through
    // addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_sex_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SexPickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing.
      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMan;
      TextView tvMan = (TextView) rootView.findViewById(id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tvWoman;
      TextView tvWoman = (TextView) rootView.findViewById(id);
      if (tvWoman == null) {
        break missingId;
      }

      id = R.id.vManLine;
      // No cast is applied here, so the two line views may be of any View subtype.
      View vManLine = rootView.findViewById(id);
      if (vManLine == null) {
        break missingId;
      }

      id = R.id.vWomanLine;
      View vWomanLine = rootView.findViewById(id);
      if (vWomanLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after all lookups have succeeded.
      return new SexPickerDialogBinding((LinearLayout) rootView, tvCancel, tvMan, tvWoman, vManLine,
          vWomanLine);
    }
    // For example, if tvWoman and vWomanLine are both absent, the lookup breaks at tvWoman and
    // only package:id/tvWoman appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
