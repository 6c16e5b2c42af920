/*
 * Binds the fragment_main_tab_haoyun layout under a LinearLayout root and exposes a RecyclerView,
 * a SmartRefreshLayout and an ImageView. Both inflate overloads end in bind, which finds the three
 * children by ID in field order. It either returns a binding with all three set or throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MainTabHaoyunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView haoyunFuList;

  @NonNull
  public final SmartRefreshLayout haoyunRefresh;

  @NonNull
  public final ImageView topTitle;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it.
   */
  private MainTabHaoyunBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView haoyunFuList, @NonNull SmartRefreshLayout haoyunRefresh,
      @NonNull ImageView topTitle) {
    this.rootView = rootView;
    this.haoyunFuList = haoyunFuList;
    this.haoyunRefresh = haoyunRefresh;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabHaoyunBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabHaoyunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; the manual addView below does, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_tab_haoyun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabHaoyunBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. If the RecyclerView exists but haoyunRefresh
    // does not, the message names R.id.haoyunRefresh.
    missingId: {
      id = R.id.haoyunFuList;
      RecyclerView haoyunFuList = (RecyclerView) rootView.findViewById(id);
      if (haoyunFuList == null) {
        break missingId;
      }

      id = R.id.haoyunRefresh;
      // The element under this ID must be a SmartRefreshLayout or a subclass, otherwise this cast
      // throws ClassCastException.
      SmartRefreshLayout haoyunRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (haoyunRefresh == null) {
        break missingId;
      }

      id = R.id.topTitle;
      ImageView topTitle = (ImageView) rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout for this cast.
      return new MainTabHaoyunBinding((LinearLayout) rootView, haoyunFuList, haoyunRefresh,
          topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
