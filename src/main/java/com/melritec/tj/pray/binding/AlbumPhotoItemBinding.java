/*
 * Gives typed access to the views of one album photo item layout. inflate creates the layout and
 * hands its root to bind, or bind can wrap a root that already exists. bind finds each required
 * child by id and stores it in a final field. A binding is built only when all five children are
 * found, so every public field is non-null for the object's whole life; otherwise bind throws,
 * naming the first id it could not find.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class AlbumPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvType;

  private AlbumPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull ImageView ivCheck,
      @NonNull ImageView ivImg, @NonNull ImageView ivType, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ivCheck = ivCheck;
    this.ivImg = ivImg;
    this.ivType = ivType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Passing false still lets parent supply layout
    // params, and adding the view by hand keeps root as the inflated layout rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_photos_album_photo_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below and skips the constructor. id
    // still holds the id that failed: with ivImg absent, the message names ivImg's resource.
    missingId: {
      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AlbumPhotoItemBinding((RelativeLayout) rootView, bottomContainer, ivCheck, ivImg,
          ivType, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
