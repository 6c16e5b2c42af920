/*
 * Holds typed references to the alert dialog layout's root, close button and image. inflate
 * creates the layout without a parent and hands it to bind, which finds each child by id and
 * throws on the first one absent.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

/**
 * Binding for R.layout.dialog_activity_alert.
 */
public final class ActivityAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView alertImage;

  private ActivityAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull ImageView alertImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.alertImage = alertImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes are not applied, so whoever shows the root
    // sets its size.
    return bind(inflater.inflate(R.layout.dialog_activity_alert, null, false));
  }

  @NonNull
  public static ActivityAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id naming the
    // missing view for the message below.
    missingId: {
      id = R.id.closeButton;
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.alertImage;
      ImageView alertImage = rootView.findViewById(id);
      if (alertImage == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityAlertDialogBinding((LinearLayout) rootView, closeButton, alertImage);
    }
    // getResourceName gives the id's full package:type/name text for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
