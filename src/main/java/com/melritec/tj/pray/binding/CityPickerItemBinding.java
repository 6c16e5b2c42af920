/*
 * Binds the city_picker_item layout: a LinearLayout root holding two TextViews, tvInitial and
 * tvName. The inflate overloads build the view and pass it to bind. bind looks both TextViews up
 * by id and throws a NullPointerException naming the first id it cannot find.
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

public final class CityPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInitial;

  @NonNull
  public final TextView tvName;

  private CityPickerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInitial,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvInitial = tvInitial;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: with no parent, the root's layout_ attributes get no layout
    // params until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added here only on request, so it is never added to
    // parent twice.
    View root = inflater.inflate(R.layout.city_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPickerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // tvInitial is checked before tvName, so when both are absent the error names tvInitial.
      id = R.id.tvInitial;
      TextView tvInitial = rootView.findViewById(id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child shows up as
      // NullPointerException and a root that is not a LinearLayout as ClassCastException.
      return new CityPickerItemBinding((LinearLayout) rootView, tvInitial, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
