/*
 * Binds the activity_my_rune_list layout under a LinearLayout root and exposes a
 * SmartRefreshLayout and a RecyclerView. The inflate overloads inflate the layout and delegate to
 * bind. bind looks up both children in order and throws a NullPointerException with the resource
 * name of the first one missing.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MyRuneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHomeList;

  /**
   * Private; bind calls it only once both children have been found.
   */
  private MyRuneListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvHomeList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvHomeList = rvHomeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRuneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRuneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_rune_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRuneListBinding bind(@NonNull View rootView) {
    int id;
    // refreshLayout is checked first, so if both views are missing the message names
    // R.id.refreshLayout and rvHomeList is never searched.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvHomeList;
      RecyclerView rvHomeList = (RecyclerView) rootView.findViewById(id);
      if (rvHomeList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MyRuneListBinding((LinearLayout) rootView, refreshLayout, rvHomeList);
    }
    // The numeric ID is resolved to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
