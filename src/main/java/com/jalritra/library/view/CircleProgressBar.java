/*
 * Draws a circular progress ring over a RelativeLayout's children: a full base ring in one color
 * and, on top, a clockwise arc from the top of the circle whose length is the progress out of 100.
 * Construction reads colors and stroke width from XML attributes or defaults, builds the two
 * stroke paints from them and pads the layout by the stroke width, in that order. onMeasure fixes
 * the circle's center and radius, which dispatchDraw then uses on every frame; setProgress only
 * stores the value and requests a redraw.
 */
package com.jalritra.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.R;

public class CircleProgressBar extends RelativeLayout {


    /**
     * 最大进度
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * 环形底色 画笔
     */
    private Paint mNormalPaint;

    /**
     * 带进度的环形 画笔
     */
    private Paint mProgressPaint;

    /**
     * 环形底色
     */
    @ColorInt
    private int mNormalColor;

    /**
     * 环形进度
     */
    @ColorInt
    private int mProgressColor;

    /**
     * 环形宽度
     */
    private float mStrokeWidth;

    /**
     * 环形半径
     */
    private float mRadius;

    /**
     * 圆心
     */
    private float mCircleX;
    private float mCircleY;

    /**
     * 进度
     */
    private int mProgress=0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius stays 0 until the first measure pass sets it from the measured width.
        mRadius=0;
        init(context, attrs);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
        mCircleX = width / 2F;
        mCircleY = height / 2F;
        // Radius comes from the width alone and is pulled in by half the stroke, so the stroke's
        // outer edge touches the left and right edges: width 100 px and stroke 6 px give radius
        // 47, outer edge at 50.
        mRadius = width / 2F - mStrokeWidth / 2F;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so both rings paint over them, the base ring before the
        // progress arc.
        super.dispatchDraw(canvas);

        // draw底图
        drawNormalPath(canvas);
        // draw 进度环形
        drawProgressPath(canvas);
    }

    /**
     * draw 底图
     *
     * @param canvas 画布
     */
    private void drawNormalPath(Canvas canvas) {
        Path path = new Path();
        addCirclePath(path, 360);

        canvas.drawPath(path, mNormalPaint);
    }

    /**
     * draw 进度环形
     *
     * @param canvas 画布
     */
    private void drawProgressPath(Canvas canvas) {
        Path path = new Path();
        // Progress maps linearly onto degrees, so 25 gives 90; zero or negative values draw
        // nothing, and 100 or more draws the whole circle.
        float progressAngle = mProgress / (float) MAX_PROGRESS * 360;

        if (progressAngle > 0) {
            addCirclePath(path, progressAngle);
            canvas.drawPath(path, mProgressPaint);
        }
    }

    /**
     * 给 path 添加圆环
     * <p>
     * 这里没调用 addart() ,而是调用 arcTo() 是为了直接控制环形
     * 开始生长的位置.
     * </p>
     *
     * @param path   path
     * @param sweep 生长角度
     */
    private void addCirclePath(Path path, float sweep) {
        // A full sweep is added as a closed circle rather than as an arc.
        if (sweep >= 360) {
            path.addCircle(mCircleX, mCircleY, mRadius, Path.Direction.CCW);
        } else {
            path.moveTo(mCircleX, mCircleY);
            // Angle 270 is the top of the circle and positive sweeps run clockwise; forceMoveTo
            // starts the arc as a new contour, so no line is drawn from the center.
            path.arcTo(new RectF(mCircleX - mRadius, mCircleY - mRadius, mCircleX + mRadius, mCircleY + mRadius), 270, sweep, true);
        }
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = getPaddingLeft() + getPaddingRight();
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result += getSuggestedMinimumWidth();
                // Taking the larger value makes AT_MOST fill all the space offered: with 300 px
                // available the result is 300, even if padding plus minimum is only 20.
                result = Math.max(result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result += getSuggestedMinimumWidth();
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        // Same rules as measureWidth, applied to vertical padding and minimum height.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = getPaddingTop() + getPaddingBottom();

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result += getSuggestedMinimumHeight();
                result = Math.max(result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result += getSuggestedMinimumHeight();
        }
        return result;
    }

    private void init(Context context, AttributeSet attrs) {
        parseAttrs(context, attrs);
        // parseAttrs must run first, because initData builds the paints from the parsed colors and
        // width, and initView reads that width.
        initData();
        initView();
    }

    private void initView() {
        // The cast truncates, so a 7.5 px stroke gives 7 px of padding on each side.
        int padding = (int) mStrokeWidth;
        setPadding(padding, padding, padding, padding);
    }

    private void initData() {
        // 底图圆环 画笔
        mNormalPaint = new Paint();
        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setColor(mNormalColor);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setStrokeWidth(mStrokeWidth);

        // 进度圆环 画笔
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mProgressColor);

        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
            if (null!=attrs){
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
                mNormalColor = typedArray.getColor(R.styleable.CircleProgressBar_c_normalColor, Color.TRANSPARENT);
                mProgressColor = typedArray.getColor(R.styleable.CircleProgressBar_c_progressColor, AppContext.getColor(R.color.c_white_34));
                mStrokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_c_strokeWidth, dp2Px(3F));
                typedArray.recycle();
            }else {
                mNormalColor=Color.TRANSPARENT ;
                mProgressColor=  AppContext.getColor(R.color.c_white_34);
                // Unlike the attribute branch, this default is truncated to whole pixels: 3 dp at
                // density 2.75 gives 8 rather than 8.25.
                mStrokeWidth = (int) dp2Px(3F);
            }
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // No range check happens here; drawProgressPath decides how out-of-range values render.
        mProgress = progress;
        invalidate();
    }

    private float dp2Px(float dp) {
        // For example, 3 dp at density 2 gives 6 px.
        return dp * getContext().getResources().getDisplayMetrics().density;
    }


}
