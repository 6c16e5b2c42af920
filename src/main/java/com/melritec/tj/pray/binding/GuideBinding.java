/*
 * Binds the activity_guide layout, holding typed references to its next-login text,
 * SliderIndicator, CommonViewPager and skip text. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the four children in order and throws naming the first one
 * that is missing, so a returned instance never holds a null field.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.widget.indicator.SliderIndicator;
import com.jalritra.library.view.CommonViewPager;

public final class GuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nextLoginButton;

  @NonNull
  public final SliderIndicator slideIndicator;

  @NonNull
  public final CommonViewPager viewPager;

  @NonNull
  public final TextView skipText;

  /**
   * Fields are renamed from the ids: guideNextLogin goes to nextLoginButton, guideSlideIndicator
   * to slideIndicator, guideViewPager to viewPager and tvSkip to skipText.
   */
  private GuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideNextLogin,
      @NonNull SliderIndicator guideSlideIndicator, @NonNull CommonViewPager guideViewPager,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.nextLoginButton = guideNextLogin;
    this.slideIndicator = guideSlideIndicator;
    this.viewPager = guideViewPager;
    this.skipText = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the constructor call with id set to the failed lookup. The four lookups
    // run in the order written, and later ones are skipped once one fails.
    missingId: {
      id = R.id.guideNextLogin;
      TextView guideNextLogin = (TextView) rootView.findViewById(id);
      if (guideNextLogin == null) {
        break missingId;
      }

      id = R.id.guideSlideIndicator;
      SliderIndicator guideSlideIndicator = (SliderIndicator) rootView.findViewById(id);
      if (guideSlideIndicator == null) {
        break missingId;
      }

      id = R.id.guideViewPager;
      // A view with this id that is not a CommonViewPager fails the cast with ClassCastException
      // rather than reaching the missing-id message.
      CommonViewPager guideViewPager = (CommonViewPager) rootView.findViewById(id);
      if (guideViewPager == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = (TextView) rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after the children have been
      // found.
      return new GuideBinding((ConstraintLayout) rootView, guideNextLogin, guideSlideIndicator,
          guideViewPager, tvSkip);
    }
    // For example, if only guideViewPager is missing, the first two lookups pass and the exception
    // names package:id/guideViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
