/*
 * Extends AppCompatImageView to draw its image inside a rounded-rectangle or circular clip, with
 * an optional background fill and border stroke, and can tint the image between two colours.
 * Styled attributes are read once in the constructor into radii, colours, border width, oval flag
 * and aspect ratio. onSizeChanged stores the view bounds in mRectF, and each onDraw rebuilds
 * mRoundPath from that rectangle and mRadii before filling, clipping, drawing the image and
 * stroking the border. onMeasure can derive the height from the aspect ratio, and the GIF helpers
 * act only when the current drawable is a Glide GifDrawable.
 */
package com.jalritra.library.view.roundimage;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

import androidx.annotation.FloatRange;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jalritra.library.R;
import com.jalritra.library.util.FloatUtil;

/**
 * <b>功能描述：</b>可设置圆角、边框、背景颜色的 ImageView<br>
 */

public class RoundImageView extends AppCompatImageView{
    private static final int DEFAULT_PAINT_FLAGS = Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG;//防止锯齿
    private static final float DEFAULT_RADIUS = 0.0F;
    private static final float DEFAULT_BORDER_WIDTH = 0.0F;
    private static final int DEFAULT_COLOR = Integer.MIN_VALUE;
    /**
     * Set to the full view size in onSizeChanged, and the outline path is rebuilt from it on every
     * draw.
     */
    private final RectF mRectF = new RectF();
    private final Path mRoundPath = new Path();
    private int mBackgroundColor;
    private float mBorderWidth;
    private int mBorderColor = Color.TRANSPARENT;
    private int mStartColor;
    private int mEndColor;
    /**
     * The ratio is width divided by height. A value of zero or less, including the -1 default,
     * leaves measuring to the superclass.
     */
    private float mAspectRatio;
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private boolean mIsNeedChangeColor = true;
    private boolean mIsCircular;
    /**
     * Eight values in Path.addRoundRect order: an x and a y radius for top-left, top-right,
     * bottom-right and bottom-left.
     */
    private final float[] mRadii;
    /**
     * mRoundPaint keeps its transparent colour and is used only for the rectangle in
     * drawRoundCorner.
     */
    private final Paint mRoundPaint = createPaint();
    private final Paint mBorderPaint = createPaint();
    private final Paint mBackgroundPaint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBorderPaint.setStyle(Paint.Style.STROKE);

        mBackgroundPaint = createPaint();
        mBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        mAspectRatio = attributes.getFloat(R.styleable.RoundImageView_riv_aspect_ratio, -1.0F);
        // DEFAULT_COLOR marks the colour as not set; setColorFraction does nothing while
        // either end still holds it.
        mStartColor = attributes.getColor(R.styleable.RoundImageView_riv_start_color, DEFAULT_COLOR);
        mEndColor = attributes.getColor(R.styleable.RoundImageView_riv_end_color, DEFAULT_COLOR);
        // mRadii is final and assigned only here, so later radius changes write into this same
        // array.
        mRadii = initRadii(attributes);
        initBorderColor(attributes);
        initOtherData(attributes);
        initBackgroundColor(attributes);
        if (attributes != null) {
            attributes.recycle();
        }
    }


    /**
     * Description 判断传入的图片是否是gif图片  <br>
     */
    public boolean isGifDrawable() {
        return getDrawable() instanceof GifDrawable;
    }

    /**
     * 开始播放动画
     */
    public void start() {
        Drawable drawable = getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.start();
        }
    }

    /**
     * 停止播放动画
     */
    public void stop() {
        Drawable drawable = getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.stop();
        }
    }


    private Paint createPaint() {
        return createPaint(DEFAULT_PAINT_FLAGS, Color.TRANSPARENT);
    }

    /**
     * Description 创建画笔  <br>
     *
     * @param flag  参数
     * @param color 参数
     * @return 画笔
     */
    private Paint createPaint(int flag, int color) {
        Paint p = new Paint(flag);
        p.setColor(color);
        p.setAntiAlias(true);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters. Radii are refreshed for the current size before the path is rebuilt. The
        // background is filled before the clip. The clip then confines the image drawn by super.
        // The border is stroked last, over the image. Any exception is printed and the frame stays
        // as far as it got.
        try {
            handleCorner();
            resetPath(mRoundPath, mRectF, mRadii);
            drawBackground(canvas);
            drawRoundCorner(canvas);
            super.onDraw(canvas);
            drawBorder(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: measured width 300 and ratio 1.5 give height 200. The result is truncated to
        // whole pixels, and the height measure spec is not consulted.
        if (mAspectRatio > 0.0F) {
            int width = getMeasuredWidth();
            int height = (int) (width / mAspectRatio);
            super.setMeasuredDimension(width, height);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRectF.set(0.0F, 0.0F, w, h);
    }

    private void drawBackground(Canvas canvas) {
        mBackgroundPaint.setColor(mBackgroundColor);
        // The draw filter adds anti-aliasing and bitmap filtering to every paint used on this
        // canvas from now on, including the image drawn by super.onDraw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, DEFAULT_PAINT_FLAGS));
        canvas.drawPath(mRoundPath, mBackgroundPaint);
    }

    private void drawBorder(Canvas canvas) {
        // Skipped for zero or negative width. The clip from drawRoundCorner is still in force
        // here, and the stroke is centred on the outline, so only its inner half shows: a 4px
        // border shows 2px.
        if (!(mBorderWidth <= 0.0F)) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, DEFAULT_PAINT_FLAGS));
            canvas.drawPath(mRoundPath, mBorderPaint);
        }
    }

    private void drawRoundCorner(Canvas canvas) {
        // The clip is not undone with save/restore, so it stays in force for super.onDraw and
        // drawBorder in the same frame.
        canvas.clipPath(mRoundPath);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, DEFAULT_PAINT_FLAGS));
        canvas.drawRect(mRectF, mRoundPaint);
    }


    private void initBackgroundColor(TypedArray attributes) {
        if (attributes == null) {
            return;
        }
        ColorStateList stateList = attributes.getColorStateList(R.styleable.RoundImageView_riv_background_color);
        if (stateList == null) {
            stateList = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // The list is reduced to one int, resolved for an empty state set, so later changes in the
        // view's state do not select another entry.
        mBackgroundColor = stateList.getColorForState(StateSet.WILD_CARD, Color.TRANSPARENT);
    }

    private void initBorderColor(TypedArray attributes) {
        if (attributes == null) {
            return;
        }
        ColorStateList stateList = attributes.getColorStateList(R.styleable.RoundImageView_riv_border_color);
        if (stateList == null) {
            stateList = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // Resolved the same way as the background colour.
        mBorderColor = stateList.getColorForState(StateSet.WILD_CARD, Color.TRANSPARENT);
    }


    /**
     * Per-corner attributes take precedence: if any is set, the unset corners become 0 and
     * riv_corner_radius is ignored. The common radius applies to all four corners only when no
     * corner is set. Example: riv_corner_radius 10 with top-left 4 gives {4, 4, 0, 0, 0, 0, 0, 0}.
     */
    private float[] initRadii(TypedArray attributes) {
        float radius = 0.0F;
        if (attributes != null) {
            // getDimensionPixelSize rounds to whole pixels, and -1 marks a missing attribute.
            radius = attributes.getDimensionPixelSize(R.styleable.RoundImageView_riv_corner_radius, -1);
        }

        boolean isSetRadius = false;
        float[] radii = new float[4];

        if (attributes != null) {
            radii[0] = attributes.getDimensionPixelSize(R.styleable.RoundImageView_riv_corner_radius_top_left, -1);
            radii[1] = attributes.getDimensionPixelSize(R.styleable.RoundImageView_riv_corner_radius_top_right, -1);
            radii[2] = attributes.getDimensionPixelSize(R.styleable.RoundImageView_riv_corner_radius_bottom_right, -1);
            radii[3] = attributes.getDimensionPixelSize(R.styleable.RoundImageView_riv_corner_radius_bottom_left, -1);
        }

        for (int i = 0; i < 4; ++i) {
            if (radii[i] < 0.0F) {
                radii[i] = DEFAULT_RADIUS;
            } else {
                isSetRadius = true;
            }
        }

        if (!isSetRadius) {
            if (radius < 0.0F) {
                radius = DEFAULT_RADIUS;
            }

            for (int i = 0; i < 4; ++i) {
                radii[i] = radius;
            }
        }

        // Doubles each corner into the x and y pair that mRadii's layout needs.
        float[] resultRadii = new float[8];
        resultRadii[0] = resultRadii[1] = radii[0];
        resultRadii[2] = resultRadii[3] = radii[1];
        resultRadii[4] = resultRadii[5] = radii[2];
        resultRadii[6] = resultRadii[7] = radii[3];
        return resultRadii;
    }

    private void initOtherData(TypedArray attributes) {
        if (attributes == null) {
            return;
        }
        // getDimension keeps fractional pixels, unlike the radius attributes.
        mBorderWidth = attributes.getDimension(R.styleable.RoundImageView_riv_border_width, DEFAULT_BORDER_WIDTH);
        mIsCircular = attributes.getBoolean(R.styleable.RoundImageView_riv_oval, false);
    }


    /**
     * Description 是否需要校验   <br>
     *
     * @param topLeft     左上
     * @param bottomLeft  左下
     * @param topRight    右上
     * @param bottomRight 右下
     * @return 是否需要校验
     */
    private boolean isNeedValidate(float topLeft, float bottomLeft, float topRight, float bottomRight) {
        // Compares only the x radius of each corner, at indices 0, 6, 2 and 4 for top-left,
        // bottom-left, top-right and bottom-right. The y radii are not checked.
        return FloatUtil.compare(topLeft, mRadii[0]) != 0
                || FloatUtil.compare(bottomLeft, mRadii[6]) != 0
                || FloatUtil.compare(topRight, mRadii[2]) != 0
                || FloatUtil.compare(bottomRight, mRadii[4]) != 0;
    }

    /**
     * In oval mode every corner radius becomes half the shorter measured side, e.g. 200 by 120
     * gives 60. That makes a circle for a square view and a pill shape otherwise. This runs each
     * frame and overwrites radii from XML or setCornerRadius, while non-oval views keep mRadii as
     * it is.
     */
    private void handleCorner() {
        /*圆形图片*/
        if (mIsCircular) {
            float minLength = Math.min(getMeasuredHeight(), getMeasuredWidth());
            minLength *= .5f;
            // Skips the rewrite when the radii already match this size.
            if (!isNeedValidate(minLength, minLength, minLength, minLength)) {
                return;
            }
            mRadii[0] = mRadii[1] = minLength;
            mRadii[2] = mRadii[3] = minLength;
            mRadii[4] = mRadii[5] = minLength;
            mRadii[6] = mRadii[7] = minLength;
        }
    }

    private void resetPath(Path path, RectF rect, float[] radii) {
        path.reset();
        // The path follows the latest mRectF and mRadii, so size and radius changes show at the
        // next draw without other bookkeeping.
        path.addRoundRect(rect, radii, Path.Direction.CW);
        path.close();
    }


    /**
     * 是否需要根据 状态 来变色
     *
     * @param isNeedChangeColor true 需要，false 不需要
     */
    public void setNeedChangeColor(boolean isNeedChangeColor) {
        // Read only by setColorFraction, and false turns that method into a no-op.
        mIsNeedChangeColor = isNeedChangeColor;
    }

    /**
     * 线宽
     *
     * @param borderWidth 线宽
     */
    public void setBordWidth(float borderWidth) {
        // Zero or negative turns the border off in drawBorder.
        this.mBorderWidth = borderWidth;
        invalidate();
    }

    /**
     * 颜色
     *
     * @param borderColor 颜色
     */
    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
        invalidate();
    }

    /**
     * Description 按比例在开始颜色与结束颜色之间为图片着色  <br>
     *
     * @param fraction 参数
     */
    public void setColorFraction(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        // Returns early unless colour change is enabled, both end colours came from XML and a
        // drawable is set.
        if (!mIsNeedChangeColor) {
            return;
        }
        if (mStartColor == DEFAULT_COLOR || mEndColor == DEFAULT_COLOR) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // ArgbEvaluator blends alpha and colour channels: fraction 0 gives mStartColor, 1 gives
        // mEndColor, and values between give a mix.
        int countColor = (int) mEvaluator.evaluate(fraction, mStartColor, mEndColor);
        // tint() mutates the current drawable and its result replaces it, so the next call tints
        // the drawable set here.
        Drawable countDrawable = DrawableHelper.tint(drawable, countColor);
        setImageDrawable(countDrawable);
    }

    /**
     * Description 设置所有圆角的弧度  <br>
     *
     * @param radius 参数
     */
    public void setCornerRadius(float radius) {
        // Sets both the x and y value of every corner. There is no invalidate(), so the new radii
        // appear at the next draw, where oval mode overwrites them.
        int size = mRadii.length;
        for (int i = 0; i < size; ++i) {
            mRadii[i] = radius;
        }
    }
}
