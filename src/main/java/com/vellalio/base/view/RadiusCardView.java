/*
 * Keeps per-corner radii set by setRadius and, on every draw, clips the children to a rounded
 * rectangle of the view's current size.
 */
package com.vellalio.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container whose four corners are rounded each by its own radius. */
public class RadiusCardView extends FrameLayout {
    /**
     * Four x/y pairs in the order top-left, top-right, bottom-right, bottom-left; until setRadius
     * is called all are zero, which gives square corners.
     */
    private final float[] radii = new float[8];
    private final Path clip = new Path();

    public RadiusCardView(Context context) {
        super(context);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Each corner gets equal x and y radii; setRadius(8, 8, 0, 0) yields {8, 8, 8, 8, 0,
            // 0, 0, 0}.
            radii[2 * i] = radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // Only the children are clipped, because the view's own background is drawn before
        // dispatchDraw; save and restore keep the clip from outliving this call.
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
