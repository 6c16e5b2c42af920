/*
 * Binds fragment_rune: a LinearLayout root holding two TextViews (btnDetail and btnMyRune), a
 * CardView, a FrameLayout detailContainer, and an ImageView ivRune. The inflate overloads build
 * the view and hand it to bind. bind looks each child up by id and throws a NullPointerException
 * naming the first that is absent. A returned binding has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class FragmentRuneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnDetail is bound as a plain TextView, so any click behaviour comes from whatever listener
   * the caller installs.
   */
  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnMyRune;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final ImageView ivRune;

  private FragmentRuneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDetail,
      @NonNull TextView btnMyRune, @NonNull CardView cardView,
      @NonNull FrameLayout detailContainer, @NonNull ImageView ivRune) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnMyRune = btnMyRune;
    this.cardView = cardView;
    this.detailContainer = detailContainer;
    this.ivRune = ivRune;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRuneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params until a caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and addView runs only when attachToParent is true, so
    // it is added at most once.
    View root = inflater.inflate(R.layout.fragment_rune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRuneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The check order is btnDetail, btnMyRune, cardView, detailContainer, ivRune. For example,
      // if cardView and ivRune are both missing, the error names cardView because it is reached
      // first.
      id = R.id.btnDetail;
      TextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnMyRune;
      TextView btnMyRune = rootView.findViewById(id);
      if (btnMyRune == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FrameLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.ivRune;
      ImageView ivRune = rootView.findViewById(id);
      if (ivRune == null) {
        break missingId;
      }

      // The root is cast after every lookup succeeds, so a root that is not a LinearLayout throws
      // ClassCastException only once all children were found.
      return new FragmentRuneBinding((LinearLayout) rootView, btnDetail, btnMyRune, cardView,
          detailContainer, ivRune);
    }
    // getResourceName converts the id left by the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
