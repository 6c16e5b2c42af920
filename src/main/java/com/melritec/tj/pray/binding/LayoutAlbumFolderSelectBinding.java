/*
 * Binds layout_album_folder_select: a LinearLayout root holding an ImageView arrowIcon and a
 * TextView tvTypeName, with the root also exposed as contentRoot. The inflate overloads build the
 * view and pass it to bind. bind looks up the two children and throws a NullPointerException
 * naming the first one that is missing.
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

public final class LayoutAlbumFolderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * contentRoot is the same object as the private rootView, so getRoot and this field return the
   * same view.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView tvTypeName;

  private LayoutAlbumFolderSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull LinearLayout contentRoot,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.contentRoot = contentRoot;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumFolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached form passes no parent, so the root's layout_ attributes produce no layout
    // params until a caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumFolderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added once below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_album_folder_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumFolderSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // arrowIcon is checked before the root is cast, so a layout missing arrowIcon reports a
      // NullPointerException even when its root is not a LinearLayout.
      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }
      // This cast sits between the two lookups. A non-LinearLayout root that has arrowIcon throws
      // ClassCastException here, before tvTypeName is ever checked.
      LinearLayout contentRoot = (LinearLayout) rootView;
      id = R.id.tvTypeName;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }
      return new LayoutAlbumFolderSelectBinding((LinearLayout) rootView, arrowIcon, contentRoot,
          tvTypeName);
    }
    // At this point id is either R.id.arrowIcon or R.id.tvTypeName, depending on which lookup
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
