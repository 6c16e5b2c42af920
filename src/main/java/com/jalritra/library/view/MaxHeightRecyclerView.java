/*
 * RecyclerView whose measured height is capped by an optional maxHeight layout attribute; the cap
 * is read once at construction and applied on every measure pass.
 */
package com.jalritra.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.jalritra.library.R;

/***
 * 最大高度的RecyclerView
 */
public class MaxHeightRecyclerView  extends RecyclerView {

  /**
   * This constructor skips init, so maxHeight stays 0 and no cap applies.
   */
  public MaxHeightRecyclerView(Context context) {
    super(context);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private int maxHeight;

  private void init(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
    // A missing attribute keeps 0, and match_parent or wrap_content yield negative values; either
    // way the cap stays off.
    maxHeight = attributes.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
    attributes.recycle();
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    if(maxHeight > 0){
      // Replaces the parent's spec whatever its mode, so a maxHeight of 300 under an exact 800
      // still measures at most 300.
      heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthSpec, heightSpec);
  }
}
