/*
 * Binds the photos screen layout to typed fields: a RelativeLayout root holding a CustomerHeader,
 * an emptyContainer FrameLayout, the rlAlbumItems RelativeLayout with its RecyclerView, and a
 * RecyclerPreloadView from the picture library. inflate creates the layout and hands its root to
 * bind, or bind can wrap an existing root. bind checks five ids in order and returns a binding
 * only when every one resolves. A missing id makes it throw a NullPointerException naming that id.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.widget.custom.CustomerHeader;
import com.luck.picture.lib.widget.RecyclerPreloadView;

public final class PhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final CustomerHeader header;

  @NonNull
  public final RelativeLayout rlAlbumItems;

  @NonNull
  public final RecyclerView rvAlbumItems;

  /**
   * RecyclerPreloadView comes from the com.luck picture library. The layout must declare that type
   * under rvPhotos, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerPreloadView rvPhotos;

  private PhotosBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout emptyContainer,
      @NonNull CustomerHeader header, @NonNull RelativeLayout rlAlbumItems,
      @NonNull RecyclerView rvAlbumItems, @NonNull RecyclerPreloadView rvPhotos) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.header = header;
    this.rlAlbumItems = rlAlbumItems;
    this.rvAlbumItems = rvAlbumItems;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is kept from the inflater so the returned view is the layout root; parent
    // still supplies layout params, and it is added by hand only when asked.
    View root = inflater.inflate(R.layout.activity_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block to the throw below. id then holds the failing id,
    // so with rvAlbumItems absent the message names rvAlbumItems.
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.header;
      CustomerHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rlAlbumItems;
      RelativeLayout rlAlbumItems = rootView.findViewById(id);
      if (rlAlbumItems == null) {
        break missingId;
      }

      id = R.id.rvAlbumItems;
      RecyclerView rvAlbumItems = rootView.findViewById(id);
      if (rvAlbumItems == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerPreloadView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout, matching the rootView field's
      // type.
      return new PhotosBinding((RelativeLayout) rootView, emptyContainer, header, rlAlbumItems,
          rvAlbumItems, rvPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
