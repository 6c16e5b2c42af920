/*
 * Binds the me tab layout, rooted in a LinearLayout, to typed fields. These cover a
 * CustomerHeader, three MeTabItemView entries, the header image and row, and the name and
 * login-out texts. inflate creates the layout and hands the root to bind, while bind can also wrap
 * a root created elsewhere. bind looks up nine ids in order and builds the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.pages.main.me.MeTabItemView;
import com.melritec.tj.pray.widget.custom.CustomerHeader;

public final class MeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * aboutUs, contact and myFuList are MeTabItemView instances. The layout must declare that type
   * for these ids, or the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final MeTabItemView aboutUs;

  @NonNull
  public final ImageView btnRightIcon;

  @NonNull
  public final MeTabItemView contact;

  @NonNull
  public final CustomerHeader header;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final MeTabItemView myFuList;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvName;

  private MeTabBinding(@NonNull LinearLayout rootView, @NonNull MeTabItemView aboutUs,
      @NonNull ImageView btnRightIcon, @NonNull MeTabItemView contact,
      @NonNull CustomerHeader header, @NonNull ImageView ivHeader,
      @NonNull LinearLayout llHeader, @NonNull MeTabItemView myFuList,
      @NonNull TextView tvLoginOut, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.btnRightIcon = btnRightIcon;
    this.contact = contact;
    this.header = header;
    this.ivHeader = ivHeader;
    this.llHeader = llHeader;
    this.myFuList = myFuList;
    this.tvLoginOut = tvLoginOut;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attach set to false, so it only supplies layout params. Attaching by
    // hand afterwards keeps root as the inflated LinearLayout, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeTabBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw below with id still set to the lookup that failed. With
    // myFuList absent, aboutUs through llHeader are found and the message names myFuList.
    missingId: {
      id = R.id.aboutUs;
      MeTabItemView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.btnRightIcon;
      ImageView btnRightIcon = rootView.findViewById(id);
      if (btnRightIcon == null) {
        break missingId;
      }

      id = R.id.contact;
      MeTabItemView contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.header;
      CustomerHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.myFuList;
      MeTabItemView myFuList = rootView.findViewById(id);
      if (myFuList == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException once
      // all nine ids have been found.
      return new MeTabBinding((LinearLayout) rootView, aboutUs, btnRightIcon, contact, header,
          ivHeader, llHeader, myFuList, tvLoginOut, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
