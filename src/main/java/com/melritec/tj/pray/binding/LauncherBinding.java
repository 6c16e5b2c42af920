/*
 * Binds the activity_launcher layout to a countdown TextView and an ImageView under a
 * ConstraintLayout root. inflate creates the tree and hands the root to bind, which checks both
 * ids in turn and throws naming the first one that is absent.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class LauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView tvLauncherImage;

  /**
   * tvLauncherCountdown is stored as countdownText, while tvLauncherImage keeps its id name as the
   * field name.
   */
  private LauncherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLauncherCountdown,
      @NonNull ImageView tvLauncherImage) {
    this.rootView = rootView;
    this.countdownText = tvLauncherCountdown;
    this.tvLauncherImage = tvLauncherImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the new root, and any attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Runs before the image lookup, so if both views are missing only tvLauncherCountdown is
      // reported.
      id = R.id.tvLauncherCountdown;
      TextView tvLauncherCountdown = (TextView) rootView.findViewById(id);
      if (tvLauncherCountdown == null) {
        break missingId;
      }

      id = R.id.tvLauncherImage;
      ImageView tvLauncherImage = (ImageView) rootView.findViewById(id);
      if (tvLauncherImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LauncherBinding((ConstraintLayout) rootView, tvLauncherCountdown,
          tvLauncherImage);
    }
    // For example, with tvLauncherImage absent, id holds R.id.tvLauncherImage at the break, and
    // the message ends with package:id/tvLauncherImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
