/*
 * Binds the home tab layout, whose root is a SmartRefreshLayout, to typed fields. inflate creates
 * the layout and hands its root to bind, or bind can wrap a root the caller already holds. bind
 * checks twenty-three child ids in a fixed order and builds the object only if each one is found;
 * the first missing id ends the search and is reported in a NullPointerException. refreshLayout is
 * not looked up: it is the root itself, so getRoot and refreshLayout return the same object.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout homeContent;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivJi;

  @NonNull
  public final ImageView ivTodayIcon;

  @NonNull
  public final ImageView ivYi;

  @NonNull
  public final LinearLayout llColor;

  /**
   * Typed as FrameLayout. The view the layout declares under this id must be a FrameLayout, or the
   * assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llDesc;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Holds the same object as rootView. bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationDesc;

  @NonNull
  public final TextView tvLuckColor;

  @NonNull
  public final TextView tvLuckDesc;

  @NonNull
  public final TextView tvLunarData;

  @NonNull
  public final TextView tvYi;

  @NonNull
  public final View vDescLeft;

  @NonNull
  public final View vDescRight;

  @NonNull
  public final View vHolder;

  @NonNull
  public final View vLuckRemark;

  @NonNull
  public final View vTopPlace;

  private HomeTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout homeContent, @NonNull ImageView ivHand, @NonNull ImageView ivJi,
      @NonNull ImageView ivTodayIcon, @NonNull ImageView ivYi, @NonNull LinearLayout llColor,
      @NonNull FrameLayout llDesc, @NonNull LinearLayout llLocation, @NonNull LinearLayout llMain,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvJi, @NonNull TextView tvLocation, @NonNull TextView tvLocationDesc,
      @NonNull TextView tvLuckColor, @NonNull TextView tvLuckDesc, @NonNull TextView tvLunarData,
      @NonNull TextView tvYi, @NonNull View vDescLeft, @NonNull View vDescRight,
      @NonNull View vHolder, @NonNull View vLuckRemark, @NonNull View vTopPlace) {
    this.rootView = rootView;
    this.homeContent = homeContent;
    this.ivHand = ivHand;
    this.ivJi = ivJi;
    this.ivTodayIcon = ivTodayIcon;
    this.ivYi = ivYi;
    this.llColor = llColor;
    this.llDesc = llDesc;
    this.llLocation = llLocation;
    this.llMain = llMain;
    this.refreshLayout = refreshLayout;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvJi = tvJi;
    this.tvLocation = tvLocation;
    this.tvLocationDesc = tvLocationDesc;
    this.tvLuckColor = tvLuckColor;
    this.tvLuckDesc = tvLuckDesc;
    this.tvLunarData = tvLunarData;
    this.tvYi = tvYi;
    this.vDescLeft = vDescLeft;
    this.vDescRight = vDescRight;
    this.vHolder = vHolder;
    this.vLuckRemark = vLuckRemark;
    this.vTopPlace = vTopPlace;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params. Attaching by hand below keeps
    // root as the inflated SmartRefreshLayout, which bind needs for its casts; inflating with
    // attach set would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_main_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labeled block. Control skips the constructor and reaches
    // the throw with id set to the lookup that failed, so checks after it never run.
    missingId: {
      id = R.id.homeContent;
      ConstraintLayout homeContent = rootView.findViewById(id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView ivHand = rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.ivJi;
      ImageView ivJi = rootView.findViewById(id);
      if (ivJi == null) {
        break missingId;
      }

      id = R.id.ivTodayIcon;
      ImageView ivTodayIcon = rootView.findViewById(id);
      if (ivTodayIcon == null) {
        break missingId;
      }

      id = R.id.ivYi;
      ImageView ivYi = rootView.findViewById(id);
      if (ivYi == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = rootView.findViewById(id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llDesc;
      FrameLayout llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      // No lookup here because the root is the refresh layout. A root of another type throws
      // ClassCastException at this point, before tvDate and the later ids are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvJi;
      TextView tvJi = rootView.findViewById(id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationDesc;
      TextView tvLocationDesc = rootView.findViewById(id);
      if (tvLocationDesc == null) {
        break missingId;
      }

      id = R.id.tvLuckColor;
      TextView tvLuckColor = rootView.findViewById(id);
      if (tvLuckColor == null) {
        break missingId;
      }

      id = R.id.tvLuckDesc;
      TextView tvLuckDesc = rootView.findViewById(id);
      if (tvLuckDesc == null) {
        break missingId;
      }

      id = R.id.tvLunarData;
      TextView tvLunarData = rootView.findViewById(id);
      if (tvLunarData == null) {
        break missingId;
      }

      id = R.id.tvYi;
      TextView tvYi = rootView.findViewById(id);
      if (tvYi == null) {
        break missingId;
      }

      id = R.id.vDescLeft;
      View vDescLeft = rootView.findViewById(id);
      if (vDescLeft == null) {
        break missingId;
      }

      id = R.id.vDescRight;
      View vDescRight = rootView.findViewById(id);
      if (vDescRight == null) {
        break missingId;
      }

      id = R.id.vHolder;
      View vHolder = rootView.findViewById(id);
      if (vHolder == null) {
        break missingId;
      }

      id = R.id.vLuckRemark;
      View vLuckRemark = rootView.findViewById(id);
      if (vLuckRemark == null) {
        break missingId;
      }

      id = R.id.vTopPlace;
      View vTopPlace = rootView.findViewById(id);
      if (vTopPlace == null) {
        break missingId;
      }

      // The first argument and refreshLayout are both the same cast root view.
      return new HomeTabBinding((SmartRefreshLayout) rootView, homeContent, ivHand, ivJi,
          ivTodayIcon, ivYi, llColor, llDesc, llLocation, llMain, refreshLayout, tvDate, tvDesc,
          tvJi, tvLocation, tvLocationDesc, tvLuckColor, tvLuckDesc, tvLunarData, tvYi, vDescLeft,
          vDescRight, vHolder, vLuckRemark, vTopPlace);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If only the last
    // lookup failed, the message ends with id/vTopPlace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
