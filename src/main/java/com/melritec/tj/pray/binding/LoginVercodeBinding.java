/*
 * Binds the activity_login_vercode layout under a LinearLayout root and exposes four children: a
 * CountDownView, two TextViews and a VerificationCodeInputView. The inflate overloads inflate the
 * layout and hand the tree to bind. bind finds the four children in order and throws a
 * NullPointerException naming the first ID it cannot resolve.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.widget.CountDownView;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class LoginVercodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownView btnGetCode;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final VerificationCodeInputView verCodeEdit;

  /**
   * Private; bind calls it only after all four lookups have returned non-null views.
   */
  private LoginVercodeBinding(@NonNull LinearLayout rootView, @NonNull CountDownView btnGetCode,
      @NonNull TextView tvPhoneTips, @NonNull TextView tvPhoneTitle,
      @NonNull VerificationCodeInputView verCodeEdit) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.tvPhoneTips = tvPhoneTips;
    this.tvPhoneTitle = tvPhoneTitle;
    this.verCodeEdit = verCodeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginVercodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginVercodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_login_vercode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginVercodeBinding bind(@NonNull View rootView) {
    int id;
    // Check order decides which ID is reported. If btnGetCode is present and both TextViews are
    // absent, the break at tvPhoneTips leaves id at R.id.tvPhoneTips.
    missingId: {
      id = R.id.btnGetCode;
      CountDownView btnGetCode = (CountDownView) rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = (TextView) rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = (TextView) rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.verCodeEdit;
      // The view under this ID must be a VerificationCodeInputView or a subclass; a view of
      // another type throws ClassCastException instead of the missing-view error.
      VerificationCodeInputView verCodeEdit = (VerificationCodeInputView) rootView.findViewById(id);
      if (verCodeEdit == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout for this cast to succeed.
      return new LoginVercodeBinding((LinearLayout) rootView, btnGetCode, tvPhoneTips, tvPhoneTitle,
          verCodeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
