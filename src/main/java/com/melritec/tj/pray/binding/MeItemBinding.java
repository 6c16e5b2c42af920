/*
 * Binds the four child views of a me-tab item layout that is inflated straight into an existing
 * container and has no root view of its own. inflate adds the layout's views to the given parent
 * and then binds against that parent, so getRoot returns the parent itself. bind throws a
 * NullPointerException naming the first of the four ids it does not find.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

import java.util.Objects;

public final class MeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vRedPoint;

  private MeItemBinding(@NonNull View rootView, @NonNull ImageView btnArrow,
      @NonNull TextView tvTitle, @NonNull View vBottomLine, @NonNull View vRedPoint) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
    this.vRedPoint = vRedPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails at once with the message "parent", because this layout can only be inflated into a
    // container.
    Objects.requireNonNull(parent, "parent");
    // The views are inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.fragment_me_item, parent);
    // Given a parent and no attach flag, inflate attaches and returns the parent, so binding to
    // parent is the same as binding to the inflated result.
    return bind(parent);
  }

  @NonNull
  public static MeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnArrow;
      ImageView btnArrow = rootView.findViewById(id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vRedPoint;
      View vRedPoint = rootView.findViewById(id);
      if (vRedPoint == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, since it is whatever container the caller
      // passed in.
      return new MeItemBinding(rootView, btnArrow, tvTitle, vBottomLine, vRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
