/*
 * Binds haoyun_banner_lin: a LinearLayout root holding a single Banner view from the
 * com.youth.banner library. The inflate overloads build the view and pass it to bind. bind looks
 * the Banner up by id and throws a NullPointerException naming it if it is absent.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.youth.banner.Banner;

public final class HaoyunBannerLinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner haoyunBanner;

  private HaoyunBannerLinBinding(@NonNull LinearLayout rootView, @NonNull Banner haoyunBanner) {
    this.rootView = rootView;
    this.haoyunBanner = haoyunBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HaoyunBannerLinBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached overload passes no parent, so the root's layout_ attributes produce no layout
    // params until the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HaoyunBannerLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the addView below is the single attach, done only on request.
    View root = inflater.inflate(R.layout.haoyun_banner_lin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HaoyunBannerLinBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookup is typed as Banner, so a view with this id but of another class would fail at
      // the implicit cast inside findViewById's generic return.
      id = R.id.haoyunBanner;
      Banner haoyunBanner = rootView.findViewById(id);
      if (haoyunBanner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the Banner is found, so a missing Banner is
      // reported before a wrong root type.
      return new HaoyunBannerLinBinding((LinearLayout) rootView, haoyunBanner);
    }
    // When the break is taken, id can only be R.id.haoyunBanner, the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
