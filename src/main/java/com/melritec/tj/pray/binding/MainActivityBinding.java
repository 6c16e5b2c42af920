/*
 * Binds the activity_main layout under a ConstraintLayout root and exposes twelve children: a
 * CommonViewPager, five FrameLayouts and six plain Views. Both inflate overloads finish in bind,
 * which resolves the children in field order. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID. A returned binding therefore always has all
 * twelve fields set.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.jalritra.library.view.CommonViewPager;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonViewPager cvpMain;

  @NonNull
  public final FrameLayout flCeCe;

  @NonNull
  public final FrameLayout flHome;

  /**
   * bind casts this view to FrameLayout, so the element under this ID must be a FrameLayout or a
   * subclass.
   */
  @NonNull
  public final FrameLayout llFu;

  @NonNull
  public final FrameLayout llHaoYun;

  @NonNull
  public final FrameLayout llMe;

  /**
   * Typed as plain View, so bind casts none of these six and accepts any view class under their
   * IDs; only their presence is checked.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vCeCeTitle;

  @NonNull
  public final View vFuTitle;

  @NonNull
  public final View vHaoYunTitle;

  @NonNull
  public final View vHomeTitle;

  @NonNull
  public final View vMeTitle;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CommonViewPager cvpMain,
      @NonNull FrameLayout flCeCe, @NonNull FrameLayout flHome, @NonNull FrameLayout llFu,
      @NonNull FrameLayout llHaoYun, @NonNull FrameLayout llMe, @NonNull View vBottomLine,
      @NonNull View vCeCeTitle, @NonNull View vFuTitle, @NonNull View vHaoYunTitle,
      @NonNull View vHomeTitle, @NonNull View vMeTitle) {
    this.rootView = rootView;
    this.cvpMain = cvpMain;
    this.flCeCe = flCeCe;
    this.flHome = flHome;
    this.llFu = llFu;
    this.llHaoYun = llHaoYun;
    this.llMe = llMe;
    this.vBottomLine = vBottomLine;
    this.vCeCeTitle = vCeCeTitle;
    this.vFuTitle = vFuTitle;
    this.vHaoYunTitle = vHaoYunTitle;
    this.vHomeTitle = vHomeTitle;
    this.vMeTitle = vMeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches the root itself; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called directly on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If both vFuTitle and vMeTitle were missing, the error would
    // name vFuTitle, since it is checked first.
    missingId: {
      id = R.id.cvpMain;
      CommonViewPager cvpMain = (CommonViewPager) rootView.findViewById(id);
      if (cvpMain == null) {
        break missingId;
      }

      id = R.id.flCeCe;
      FrameLayout flCeCe = (FrameLayout) rootView.findViewById(id);
      if (flCeCe == null) {
        break missingId;
      }

      id = R.id.flHome;
      FrameLayout flHome = (FrameLayout) rootView.findViewById(id);
      if (flHome == null) {
        break missingId;
      }

      id = R.id.llFu;
      FrameLayout llFu = (FrameLayout) rootView.findViewById(id);
      if (llFu == null) {
        break missingId;
      }

      id = R.id.llHaoYun;
      FrameLayout llHaoYun = (FrameLayout) rootView.findViewById(id);
      if (llHaoYun == null) {
        break missingId;
      }

      id = R.id.llMe;
      FrameLayout llMe = (FrameLayout) rootView.findViewById(id);
      if (llMe == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      // No cast is needed because findViewById already returns View.
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vCeCeTitle;
      View vCeCeTitle = rootView.findViewById(id);
      if (vCeCeTitle == null) {
        break missingId;
      }

      id = R.id.vFuTitle;
      View vFuTitle = rootView.findViewById(id);
      if (vFuTitle == null) {
        break missingId;
      }

      id = R.id.vHaoYunTitle;
      View vHaoYunTitle = rootView.findViewById(id);
      if (vHaoYunTitle == null) {
        break missingId;
      }

      id = R.id.vHomeTitle;
      View vHomeTitle = rootView.findViewById(id);
      if (vHomeTitle == null) {
        break missingId;
      }

      id = R.id.vMeTitle;
      View vMeTitle = rootView.findViewById(id);
      if (vMeTitle == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a ConstraintLayout.
      return new MainActivityBinding((ConstraintLayout) rootView, cvpMain, flCeCe, flHome, llFu,
          llHaoYun, llMe, vBottomLine, vCeCeTitle, vFuTitle, vHaoYunTitle, vHomeTitle, vMeTitle);
    }
    // The numeric ID is converted to its resource name so the message shows a readable
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
