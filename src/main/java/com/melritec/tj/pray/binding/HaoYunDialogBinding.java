/*
 * Gives typed access to the tip dialog layout's root and its single close view. inflate builds the
 * layout with no parent and passes it to bind, which finds btnClose by id or throws
 * NullPointerException naming it.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

/**
 * Binding for R.layout.dialog_haoyun_tip.
 */
public final class HaoYunDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnClose;

  private HaoYunDialogBinding(@NonNull LinearLayout rootView, @NonNull View btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HaoYunDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout attributes are not applied, so the caller sets its
    // size.
    return bind(inflater.inflate(R.layout.dialog_haoyun_tip, null, false));
  }

  @NonNull
  public static HaoYunDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing btnClose breaks out with id still set, so the message names it.
    missingId: {
      id = R.id.btnClose;
      View btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new HaoYunDialogBinding((LinearLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
