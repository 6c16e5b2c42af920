/*
 * Gives typed access to the city picker layout's three tabs, the area tab's container and
 * selection mark, and the three lists. bind checks the eight children in a fixed order,
 * provinceTab first and areaRecycler last, and throws NullPointerException naming the first id it
 * cannot find, so a layout lacking several reports only the earliest. inflate builds the layout
 * with no parent and then runs the same checks.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;


/**
 * Binding for R.layout.city_picker_dialog.
 */
public final class CityPickerDialogBinding implements ViewBinding {
  /**
   * The layout's root, typed only through the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView provinceTab;

  @NonNull
  public final TextView cityTab;

  @NonNull
  public final TextView areaTab;

  @NonNull
  public final View areaTabContainer;

  @NonNull
  public final View areaSelectedMark;

  @NonNull
  public final RecyclerView provinceRecycler;

  @NonNull
  public final RecyclerView cityRecycler;

  @NonNull
  public final RecyclerView areaRecycler;

  private CityPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView provinceTab,
      @NonNull TextView cityTab,
      @NonNull TextView areaTab,
      @NonNull View areaTabContainer,
      @NonNull View areaSelectedMark,
      @NonNull RecyclerView provinceRecycler,
      @NonNull RecyclerView cityRecycler,
      @NonNull RecyclerView areaRecycler) {
    this.rootView = rootView;
    this.provinceTab = provinceTab;
    this.cityTab = cityTab;
    this.areaTab = areaTab;
    this.areaTabContainer = areaTabContainer;
    this.areaSelectedMark = areaSelectedMark;
    this.provinceRecycler = provinceRecycler;
    this.cityRecycler = cityRecycler;
    this.areaRecycler = areaRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the root; the root's own layout
    // attributes are not applied without a parent.
    return bind(inflater.inflate(R.layout.city_picker_dialog, null, false));
  }

  @NonNull
  public static CityPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding that view's id,
    // skipping the constructor call.
    missingId: {
      id = R.id.provinceTab;
      // The variable's type sets findViewById's generic result, so a view of another class at this
      // id throws ClassCastException instead of returning null.
      TextView provinceTab = rootView.findViewById(id);
      if (provinceTab == null) {
        break missingId;
      }

      id = R.id.cityTab;
      TextView cityTab = rootView.findViewById(id);
      if (cityTab == null) {
        break missingId;
      }

      id = R.id.areaTab;
      TextView areaTab = rootView.findViewById(id);
      if (areaTab == null) {
        break missingId;
      }

      id = R.id.areaTabContainer;
      View areaTabContainer = rootView.findViewById(id);
      if (areaTabContainer == null) {
        break missingId;
      }

      id = R.id.areaSelectedMark;
      View areaSelectedMark = rootView.findViewById(id);
      if (areaSelectedMark == null) {
        break missingId;
      }

      id = R.id.provinceRecycler;
      RecyclerView provinceRecycler = rootView.findViewById(id);
      if (provinceRecycler == null) {
        break missingId;
      }

      id = R.id.cityRecycler;
      RecyclerView cityRecycler = rootView.findViewById(id);
      if (cityRecycler == null) {
        break missingId;
      }

      id = R.id.areaRecycler;
      RecyclerView areaRecycler = rootView.findViewById(id);
      if (areaRecycler == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast expects the root to be a
      // LinearLayout.
      return new CityPickerDialogBinding((LinearLayout) rootView, provinceTab, cityTab, areaTab, areaTabContainer, areaSelectedMark, provinceRecycler, cityRecycler, areaRecycler);
    }
    // getResourceName turns the failing id into package:type/name text; an id with no resource
    // entry makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
