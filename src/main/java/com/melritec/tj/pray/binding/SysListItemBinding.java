/*
 * Binds one dialog_sys_list_item row, a LinearLayout holding a content text and a remark text.
 * inflate creates the row and passes it to bind, which requires both ids and throws naming the
 * first one that is missing.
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

public final class SysListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentItem;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so rows are built only through bind. Both field names match their layout ids.
   */
  private SysListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContentItem,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvContentItem = tvContentItem;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row itself. Attaching by addView requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_sys_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up before tvRemark, so if both are absent only tvContentItem is reported.
      id = R.id.tvContentItem;
      TextView tvContentItem = (TextView) rootView.findViewById(id);
      if (tvContentItem == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = (TextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new SysListItemBinding((LinearLayout) rootView, tvContentItem, tvRemark);
    }
    // For example, if tvRemark is missing, id holds R.id.tvRemark at the break, and the message
    // ends with package:id/tvRemark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
