/*
 * Binds the activity_photos_album_items layout under a RelativeLayout root and exposes six
 * children: a FrameLayout, two ImageViews, a nested RelativeLayout and two TextViews. Both inflate
 * overloads funnel into bind, which finds the six children in field order. If any child is absent,
 * bind throws a NullPointerException naming the first ID it misses.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class PhotosAlbumItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cvImg;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final ImageView ivImg;

  /**
   * Looked up by its own ID and kept separate from rootView. Because findViewById also checks the
   * view it is called on, this refers to the root itself if the root carries R.id.rlRoot.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Private; instances exist only after bind has found all six children.
   */
  private PhotosAlbumItemsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout cvImg,
      @NonNull ImageView iconSelected, @NonNull ImageView ivImg, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvImg = cvImg;
    this.iconSelected = iconSelected;
    this.ivImg = ivImg;
    this.rlRoot = rlRoot;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosAlbumItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosAlbumItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the parent, when supplied, only provides layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_photos_album_items, parent, false);
    // Attaching is done by hand, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosAlbumItemsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the failed ID. If only tvCount
    // is missing, the four earlier lookups succeed and the error names R.id.tvCount.
    missingId: {
      id = R.id.cvImg;
      FrameLayout cvImg = (FrameLayout) rootView.findViewById(id);
      if (cvImg == null) {
        break missingId;
      }

      id = R.id.iconSelected;
      ImageView iconSelected = (ImageView) rootView.findViewById(id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = (ImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      // The view found here must be a RelativeLayout or a subclass, or the cast throws
      // ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root given to bind must be a RelativeLayout for this cast.
      return new PhotosAlbumItemsBinding((RelativeLayout) rootView, cvImg, iconSelected, ivImg,
          rlRoot, tvCount, tvName);
    }
    // The resource name makes the message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
