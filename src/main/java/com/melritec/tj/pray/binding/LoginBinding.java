/*
 * Binds the activity_login layout, whose root is a RelativeLayout, to typed references for a
 * country-code text, a terms CheckBox, a StatusEditText phone input, a third-party login container
 * and icon, and several texts and a line view. Both inflate overloads inflate the layout and pass
 * its root to bind. bind resolves the nine children in a fixed order and creates the object only
 * when all of them are found, otherwise it throws naming the first missing id.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.widget.StatusEditText;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ccountryCode;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final StatusEditText phoneInput;

  @NonNull
  public final LinearLayout thirdPartyLogin;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final View vLinePhone;

  /**
   * Private; only bind calls it. Several arguments are stored under different names, for example
   * cvTermIcon in termsCheckBox, etPhoneNumber in phoneInput, loginThird in thirdPartyLogin,
   * loginWx in wechatIcon, tvLogin in loginText and tvTerms in termsText.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView ccountryCode,
      @NonNull CheckBox cvTermIcon, @NonNull StatusEditText etPhoneNumber,
      @NonNull LinearLayout loginThird, @NonNull ImageView loginWx, @NonNull TextView tvLogin,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvTerms, @NonNull View vLinePhone) {
    this.rootView = rootView;
    this.ccountryCode = ccountryCode;
    this.termsCheckBox = cvTermIcon;
    this.phoneInput = etPhoneNumber;
    this.thirdPartyLogin = loginThird;
    this.wechatIcon = loginWx;
    this.loginText = tvLogin;
    this.tvPhoneTitle = tvPhoneTitle;
    this.termsText = tvTerms;
    this.vLinePhone = vLinePhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false because with true the parent would be returned to bind in place of the
    // login root. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The nine lookups run top to bottom, and the first null result breaks out with id still set
      // to that lookup.
      id = R.id.ccountryCode;
      TextView ccountryCode = (TextView) rootView.findViewById(id);
      if (ccountryCode == null) {
        break missingId;
      }

      id = R.id.cvTermIcon;
      CheckBox cvTermIcon = (CheckBox) rootView.findViewById(id);
      if (cvTermIcon == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      // Cast to the project's StatusEditText type, so a plain EditText with this id throws
      // ClassCastException instead of producing the missing-view message.
      StatusEditText etPhoneNumber = (StatusEditText) rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.loginThird;
      LinearLayout loginThird = (LinearLayout) rootView.findViewById(id);
      if (loginThird == null) {
        break missingId;
      }

      id = R.id.loginWx;
      ImageView loginWx = (ImageView) rootView.findViewById(id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = (TextView) rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = (TextView) rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.vLinePhone;
      // Kept as a plain View with no cast, so any view type carrying this id is accepted.
      View vLinePhone = rootView.findViewById(id);
      if (vLinePhone == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, and it runs only after every child was
      // found.
      return new LoginBinding((RelativeLayout) rootView, ccountryCode, cvTermIcon, etPhoneNumber,
          loginThird, loginWx, tvLogin, tvPhoneTitle, tvTerms, vLinePhone);
    }
    // For example, if tvPhoneTitle is missing, the six lookups before it pass, and the message
    // ends with package:id/tvPhoneTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
