/*
 * Binds the fragment_main_tab_cece layout under a RelativeLayout root and exposes two ImageViews
 * and a LottieAnimationView. The inflate overloads inflate the layout and pass it to bind, which
 * looks up the three children in order. If one is absent, bind throws a NullPointerException
 * naming the first missing ID.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melritec.tj.pray.R;

public final class MainTabCeceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCeCe;

  @NonNull
  public final ImageView ceceBg;

  /**
   * The view under this ID must be a LottieAnimationView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ceceGif;

  private MainTabCeceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCeCe,
      @NonNull ImageView ceceBg, @NonNull LottieAnimationView ceceGif) {
    this.rootView = rootView;
    this.btnCeCe = btnCeCe;
    this.ceceBg = ceceBg;
    this.ceceGif = ceceGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabCeceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabCeceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; when attachToParent is true it must be non-null,
    // since the root is added to it explicitly.
    View root = inflater.inflate(R.layout.fragment_main_tab_cece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabCeceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for. If ceceBg is missing, the break leaves id at
    // R.id.ceceBg and the message reports it, and ceceGif is never looked up.
    missingId: {
      id = R.id.btnCeCe;
      ImageView btnCeCe = (ImageView) rootView.findViewById(id);
      if (btnCeCe == null) {
        break missingId;
      }

      id = R.id.ceceBg;
      ImageView ceceBg = (ImageView) rootView.findViewById(id);
      if (ceceBg == null) {
        break missingId;
      }

      id = R.id.ceceGif;
      LottieAnimationView ceceGif = (LottieAnimationView) rootView.findViewById(id);
      if (ceceGif == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new MainTabCeceBinding((RelativeLayout) rootView, btnCeCe, ceceBg, ceceGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
