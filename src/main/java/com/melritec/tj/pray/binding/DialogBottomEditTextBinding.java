/*
 * Binds dialog_bottom_edit_text: a LinearLayout root holding an EditText for content, two
 * ImageViews (ivClose and ivConfirm), and two TextViews (tvCharacters and tvTitle). The inflate
 * overloads build the tree and pass it to bind. bind resolves the five children by id in
 * declaration order and stops at the first missing one, throwing a NullPointerException that names
 * it. A returned binding therefore has every field non-null.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class DialogBottomEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final TextView tvCharacters;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull TextView tvCharacters,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.tvCharacters = tvCharacters;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // This detached form passes no parent, so the root's layout_ attributes have no parent to
    // produce layout params until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView once keeps the view from being added to parent
    // twice.
    View root = inflater.inflate(R.layout.dialog_bottom_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order etContent, ivClose, ivConfirm, tvCharacters, tvTitle. If
      // tvCharacters is the only absent view, the first three succeed and id ends as
      // R.id.tvCharacters.
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.tvCharacters;
      TextView tvCharacters = rootView.findViewById(id);
      if (tvCharacters == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after all five lookups, so a missing child is
      // reported before a wrong root type.
      return new DialogBottomEditTextBinding((LinearLayout) rootView, etContent, ivClose, ivConfirm,
          tvCharacters, tvTitle);
    }
    // The name comes from whichever id was assigned last before the break, never from a later
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
