/*
 * Gives typed access to the date and time dialog layout: its picker, the solar and lunar options,
 * the cancel and confirm buttons, and two views named alternateLayout and defaultLayout. bind
 * looks up the seven children in that order and throws NullPointerException naming the first id
 * not found. inflate builds the layout with no parent and passes it to bind.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.ycuwq.datetimepicker.DateTimePickerLin;

/**
 * Binding for R.layout.dialog_date_time.
 */
public final class DateTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimePickerLin datePicker;

  @NonNull
  public final RadioButton solarOption;

  @NonNull
  public final RadioButton lunarOption;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final View alternateLayout;

  @NonNull
  public final View defaultLayout;

  private DateTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DateTimePickerLin datePicker,
      @NonNull RadioButton solarOption,
      @NonNull RadioButton lunarOption,
      @NonNull TextView cancelButton,
      @NonNull TextView confirmButton,
      @NonNull View alternateLayout,
      @NonNull View defaultLayout) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.solarOption = solarOption;
    this.lunarOption = lunarOption;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.alternateLayout = alternateLayout;
    this.defaultLayout = defaultLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller decides where the root goes, and the root's own layout
    // attributes are not applied.
    return bind(inflater.inflate(R.layout.dialog_date_time, null, false));
  }

  @NonNull
  public static DateTimeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the view just searched, so the message below
    // names exactly that view.
    missingId: {
      id = R.id.datePicker;
      // The assignment fixes findViewById's generic type, so a view of another class under this id
      // throws ClassCastException instead of returning null.
      DateTimePickerLin datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.solarOption;
      RadioButton solarOption = rootView.findViewById(id);
      if (solarOption == null) {
        break missingId;
      }

      id = R.id.lunarOption;
      RadioButton lunarOption = rootView.findViewById(id);
      if (lunarOption == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.alternateLayout;
      View alternateLayout = rootView.findViewById(id);
      if (alternateLayout == null) {
        break missingId;
      }

      id = R.id.defaultLayout;
      View defaultLayout = rootView.findViewById(id);
      if (defaultLayout == null) {
        break missingId;
      }

      // All seven views were found; the cast expects the layout's root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new DateTimeDialogBinding((LinearLayout) rootView, datePicker, solarOption, lunarOption, cancelButton, confirmButton, alternateLayout, defaultLayout);
    }
    // getResourceName turns the numeric id into package:type/name text, and itself throws
    // Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException means the layout lacks a required view, not that an argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
