/*
 * Binds item_haoyun_store_rune_list: a LinearLayout root holding a CardView cvContainer, an
 * ImageView ivImage, and two TextViews (tvName and tvPrice). The inflate overloads build the view
 * and delegate to bind. bind resolves the four children by id in that order and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding has all fields
 * non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class ItemHaoyunStoreRuneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemHaoyunStoreRuneListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvContainer, @NonNull ImageView ivImage, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHaoyunStoreRuneListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no layout params until a caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHaoyunStoreRuneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added explicitly below, so it is never attached to parent
    // twice.
    View root = inflater.inflate(R.layout.item_haoyun_store_rune_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHaoyunStoreRuneListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the break leaves the failing one. For example, if
      // only tvPrice is missing, the first three succeed and id holds R.id.tvPrice.
      id = R.id.cvContainer;
      CardView cvContainer = rootView.findViewById(id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found, so a missing child is
      // reported before a wrong root type.
      return new ItemHaoyunStoreRuneListBinding((LinearLayout) rootView, cvContainer, ivImage,
          tvName, tvPrice);
    }
    // getResourceName maps the remaining id to its package:type/entry name, and it throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
