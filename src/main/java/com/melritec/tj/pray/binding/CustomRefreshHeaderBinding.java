/*
 * Binds custom_refresh_header: a LinearLayout root holding an ImageView, refreshBgLoading, and a
 * TextView, refreshTip. The inflate overloads build the view and delegate to bind. bind resolves
 * both children by id and throws on the first one it cannot find, so a returned binding has both
 * fields non-null.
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
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class CustomRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshBgLoading;

  @NonNull
  public final TextView refreshTip;

  private CustomRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refreshBgLoading, @NonNull TextView refreshTip) {
    this.rootView = rootView;
    this.refreshBgLoading = refreshBgLoading;
    this.refreshTip = refreshTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from its XML layout_ attributes
    // until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the explicit addView below is the only attach, and it runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The layout ids are refresh_bg_loading and refresh_tip, in snake case, while the fields are
      // camel case. The image is checked first, so it is the one named when both are missing.
      id = R.id.refresh_bg_loading;
      ImageView refreshBgLoading = rootView.findViewById(id);
      if (refreshBgLoading == null) {
        break missingId;
      }

      id = R.id.refresh_tip;
      TextView refreshTip = rootView.findViewById(id);
      if (refreshTip == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a missing child is reported before a
      // wrong root type.
      return new CustomRefreshHeaderBinding((LinearLayout) rootView, refreshBgLoading, refreshTip);
    }
    // The id left by the break becomes its resource name, for example the refresh_tip entry when
    // only the image resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
