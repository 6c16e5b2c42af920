/*
 * Binds item_my_rune_list: a LinearLayout root holding a CardView, a ConstraintLayout, an
 * ImageView, a plain View named redPoint, and two TextViews (tvName and tvState). The inflate
 * overloads build the row and pass it to bind. bind resolves the six children by id in declaration
 * order and throws a NullPointerException naming the first that is absent. A returned binding has
 * every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class ItemMyRuneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvContainer;

  /**
   * Despite its prefix, cvIconBackground is bound as a ConstraintLayout, so its id must belong to
   * a ConstraintLayout in the layout or the lookup fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvIconBackground;

  @NonNull
  public final ImageView ivImage;

  /**
   * redPoint is typed as View, so any widget with this id satisfies the binding, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemMyRuneListBinding(@NonNull LinearLayout rootView, @NonNull CardView cvContainer,
      @NonNull ConstraintLayout cvIconBackground, @NonNull ImageView ivImage,
      @NonNull View redPoint, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.cvIconBackground = cvIconBackground;
    this.ivImage = ivImage;
    this.redPoint = redPoint;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRuneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params from its XML until it is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRuneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below is the only attach, and it runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_rune_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRuneListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order cvContainer, cvIconBackground, ivImage, redPoint, tvName,
      // tvState. If both redPoint and tvState are absent, the error names redPoint.
      id = R.id.cvContainer;
      CardView cvContainer = rootView.findViewById(id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.cvIconBackground;
      ConstraintLayout cvIconBackground = rootView.findViewById(id);
      if (cvIconBackground == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.redPoint;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all six lookups, so a wrong root type is detected
      // only when every child exists.
      return new ItemMyRuneListBinding((LinearLayout) rootView, cvContainer, cvIconBackground,
          ivImage, redPoint, tvName, tvState);
    }
    // The id left by the break is turned into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
