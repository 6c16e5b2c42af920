/*
 * Gives typed access to the views of the dialog_operation layout. inflate() builds the layout and
 * passes its root to bind(). bind() looks up each child by id and stores it in a public final
 * field. The root itself is cast to RadiusCardView and serves as both rootView and cardView. If
 * any looked-up child is absent, no binding is made and a NullPointerException names the missing
 * id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.vellalio.base.view.RadiusCardView;

public final class OperationDialogBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * The same object as the private rootView, since bind() passes the layout root for both.
   */
  @NonNull
  public final RadiusCardView cardView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LinearLayout startContainer;

  @NonNull
  public final RecyclerView contentsList;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private OperationDialogBinding(@NonNull RadiusCardView rootView, @NonNull Barrier barrier,
      @NonNull RadiusCardView cardView, @NonNull ImageView headerImage,
      @NonNull ImageView titleIcon, @NonNull LinearLayout startContainer,
      @NonNull RecyclerView contentsList, @NonNull Group titleGroup, @NonNull TextView button1,
      @NonNull TextView button2, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardView = cardView;
    this.headerImage = headerImage;
    this.titleIcon = titleIcon;
    this.startContainer = startContainer;
    this.contentsList = contentsList;
    this.titleGroup = titleGroup;
    this.button1 = button1;
    this.button2 = button2;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  /**
   * Returns the inflated root card, which is the same object as cardView.
   */
  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout_* attributes on the root are not
   * applied until a caller adds the view to a container.
   */
  @NonNull
  public static OperationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so that the returned view is the layout root and
    // not the parent, which is what bind() needs. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.dialog_operation, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being attempted. After a break, it names the view that was not
    // found.
    int id;
    // Every break leaves this labelled block and skips the return, so control reaches the
    // exception below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot be reported as missing. A root of
      // another type fails here with a ClassCastException.
      RadiusCardView cardView = (RadiusCardView) rootView;

      id = R.id.ivHeader;
      ImageView headerImage = (ImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ivTitleIcon;
      ImageView titleIcon = (ImageView) rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.llStartContainer;
      LinearLayout startContainer = (LinearLayout) rootView.findViewById(id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.rvContents;
      RecyclerView contentsList = (RecyclerView) rootView.findViewById(id);
      if (contentsList == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      Group titleGroup = (Group) rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tvBtn1;
      TextView button1 = (TextView) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.tvBtn2;
      TextView button2 = (TextView) rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned a view.
      return new OperationDialogBinding((RadiusCardView) rootView, barrier, cardView, headerImage,
          titleIcon, startContainer, contentsList, titleGroup, button1, button2, contentText,
          titleText);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.melritec.tj.pray:id/tvTitle" when tvTitle was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
