/*
 * Sets a view's layout size in place through its current LayoutParams, either to a given height or
 * to a given width plus a height derived from it and a fixed width-to-height ratio; adaptHeight
 * uses the screen width as that width.
 */
package com.jalritra.library.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * View 布局参数处理工具类.
 */
public class ViewLayouts {

    private ViewLayouts()
    {
    }

    /**
     * 重设 view 高度
     */
    public static void setHeight( View view, int height )
    {
        // The view must already have LayoutParams; the same object is changed and then set again
        // so the view lays itself out anew.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams( params );
    }

    /**
     * 按屏幕宽度等比例设置高度
     *
     * @return 设置后的高度，view 为空时为 0
     */
    public static int adaptHeight( View view, float ratio )
    {
        if( view == null )
        {
            return 0;
        }

        int width = ScreenMetrics.getScreenWidth();
        return adaptLayout( view, width, ratio );
    }

    /**
     * 自动调整视图布局尺寸.
     *
     * @param view
     * @param width 视图宽度
     * @param ratio 宽高的固定比例
     */
    public static int adaptLayout( View view, int width, float ratio )
    {
        if( view == null )
        {
            return 0;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // Height is width divided by ratio, truncated to int; for example width 1080 and ratio 1.5
        // give 720.
        int height = (int) (width / ratio);
        params.height = height;
        view.setLayoutParams( params );

        Log.e( "test", "width " + width + "height " + height );
        return height;
    }
}
