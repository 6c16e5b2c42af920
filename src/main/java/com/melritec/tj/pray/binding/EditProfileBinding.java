/*
 * Wraps an inflated activity_edit view tree and holds typed references to its header card and
 * image, camera icon, nickname input, three MeTabItemView rows, four label texts and a bottom line
 * view. Callers can get an instance in two ways: through either inflate overload, both of which
 * end in bind, or by passing an already inflated root to bind directly. bind looks up all twelve
 * children by id in a fixed order and builds the object only when every lookup succeeds, so every
 * public field is non-null once an instance exists.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.pages.main.me.MeTabItemView;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final MeTabItemView addressItem;

  @NonNull
  public final MeTabItemView birthdayItem;

  @NonNull
  public final MeTabItemView sexItem;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvBirthdayLabel;

  @NonNull
  public final TextView tvNickNameLabel;

  @NonNull
  public final TextView tvSexLabel;

  @NonNull
  public final View vBottomLine;

  /**
   * Private, so instances come only from bind. Parameter names follow the layout ids while the
   * fields use other names, for example cvHeader is stored in headerCard and etNickName in
   * nickNameInput, so a new view must be matched by argument position in both places.
   */
  private EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvHeader,
      @NonNull EditText etNickName, @NonNull ImageView ivCamera, @NonNull ImageView ivHeader,
      @NonNull MeTabItemView mtvAddress, @NonNull MeTabItemView mtvBirthday,
      @NonNull MeTabItemView mtvSex, @NonNull TextView tvAddressLabel,
      @NonNull TextView tvBirthdayLabel, @NonNull TextView tvNickNameLabel,
      @NonNull TextView tvSexLabel, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.headerCard = cvHeader;
    this.nickNameInput = etNickName;
    this.ivCamera = ivCamera;
    this.headerImage = ivHeader;
    this.addressItem = mtvAddress;
    this.birthdayItem = mtvBirthday;
    this.sexItem = mtvSex;
    this.tvAddressLabel = tvAddressLabel;
    this.tvBirthdayLabel = tvBirthdayLabel;
    this.tvNickNameLabel = tvNickNameLabel;
    this.tvSexLabel = tvSexLabel;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a root that has no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the new root, and bind would then search the wrong view. The parent, when given,
    // only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves the block early, skips the constructor call and falls through to the error
    // code below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.cvHeader;
      // findViewById also matches rootView itself. A view that has this id but a different type
      // throws ClassCastException here instead of producing the missing-view error.
      CardView cvHeader = (CardView) rootView.findViewById(id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.etNickName;
      EditText etNickName = (EditText) rootView.findViewById(id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = (ImageView) rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.mtvAddress;
      MeTabItemView mtvAddress = (MeTabItemView) rootView.findViewById(id);
      if (mtvAddress == null) {
        break missingId;
      }

      id = R.id.mtvBirthday;
      MeTabItemView mtvBirthday = (MeTabItemView) rootView.findViewById(id);
      if (mtvBirthday == null) {
        break missingId;
      }

      id = R.id.mtvSex;
      MeTabItemView mtvSex = (MeTabItemView) rootView.findViewById(id);
      if (mtvSex == null) {
        break missingId;
      }

      id = R.id.tvAddressLabel;
      TextView tvAddressLabel = (TextView) rootView.findViewById(id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvBirthdayLabel;
      TextView tvBirthdayLabel = (TextView) rootView.findViewById(id);
      if (tvBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.tvNickNameLabel;
      TextView tvNickNameLabel = (TextView) rootView.findViewById(id);
      if (tvNickNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSexLabel;
      TextView tvSexLabel = (TextView) rootView.findViewById(id);
      if (tvSexLabel == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child was found.
      return new EditProfileBinding((ConstraintLayout) rootView, cvHeader, etNickName, ivCamera,
          ivHeader, mtvAddress, mtvBirthday, mtvSex, tvAddressLabel, tvBirthdayLabel, tvNickNameLabel,
          tvSexLabel, vBottomLine);
    }
    // Only the first missing id in lookup order is reported. For example, if mtvSex and
    // vBottomLine are both absent, the six earlier lookups pass, the block breaks at mtvSex, and
    // the message ends with a name of the form package:id/mtvSex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
