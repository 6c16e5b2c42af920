/*
 * Draws a rounded-rectangle outline around its children and fills part of it in a second colour in
 * proportion to a progress value out of 100. onMeasure fixes the view size and derives the
 * straight edge lengths, the quarter-arc length, the total perimeter and the start point of each
 * edge. dispatchDraw then draws the children, the full track, and the progress path on top. The
 * progress path runs clockwise from the left end of the top edge, and drawProgressPath walks each
 * edge and corner in turn, subtracting every finished part from the remaining length. setProgress
 * only stores the value and requests a redraw.
 */
package com.jalritra.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.R;

public class SquareProgressBar extends RelativeLayout {
    private Paint mNormalPaint;//普通颜色画笔
    private Paint mProgressPaint;//进度颜色画笔


    /**
     * Full perimeter of the outline: both straight edges twice plus four quarter arcs; progress
     * maps linearly onto it.
     */
    private float mAllLength;//动画长度
    private float mQuarterCircle;//四分之一圆周长

    private static final int MAX_PROGRESS = 100;  //进度最大值
    /**
     * Not clamped by setProgress: zero or below draws no progress, and MAX_PROGRESS or above runs
     * through every branch and draws the whole loop.
     */
    private int mProgress = 0;  //进度
    private float mCornerRadius = 0;  //圆角半径
    private float mStrokeWidth;       //画笔宽度
    /**
     * Straight length of the top and bottom edges (width minus stroke minus two radii);
     * mProgressHeight is the same for the right and left edges.
     */
    private float mProgressWidth;     //动画top线长度
    private float mProgressHeight;    //动画right线长度

    /**
     * Start point of each straight edge on the stroke's centre line, set on every onMeasure; they
     * stay null until the first measure pass, so drawing relies on layout having run.
     */
    private PointF mLeftStart;
    private PointF mTopStart;
    private PointF mRightStart;
    private PointF mBottomStart;

    @ColorInt
    private int mNormalColor;   //背景颜色
    @ColorInt
    private int mProgressColor; //进度颜色


    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be parsed first because the paints and padding built next read the
        // colours and stroke width.
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        parseAttrs(context, attrs);
        initData();
        initView();
    }

    private void initData() {
        //普通
        mNormalPaint = new Paint();
        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setColor(mNormalColor);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setStrokeWidth(mStrokeWidth);

        //进度
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
    }

    private void initView() {
        // Insets the children by the stroke width on every side so they are laid out inside the
        // band the outline occupies; the outline itself is drawn after them in dispatchDraw.
        setPadding((int) mStrokeWidth, (int) mStrokeWidth, (int) mStrokeWidth, (int) mStrokeWidth);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareProgressBar);
            mNormalColor = typedArray.getColor(R.styleable.SquareProgressBar_normalColor, Color.TRANSPARENT);
            // Unset attributes fall back to a transparent track, a colour resource for progress, a
            // 12dp corner radius and a 3dp stroke; the no-attributes branch below uses the same
            // defaults.
            mProgressColor = typedArray.getColor(R.styleable.SquareProgressBar_progressColor, AppContext.getColor(R.color.color_main_1));
            mCornerRadius = typedArray.getDimension(R.styleable.SquareProgressBar_cornerRadius, dp2Px(12));
            mStrokeWidth = typedArray.getDimension(R.styleable.SquareProgressBar_strokeWidth, dp2Px(3));
            typedArray.recycle();
        } else {
            mNormalColor = Color.TRANSPARENT;
            mProgressColor = AppContext.getColor(R.color.color_main_1);
            mCornerRadius = dp2Px(12);
            mStrokeWidth = (int) dp2Px(3);
        }
    }

    /**
     * Converts density-independent pixels to pixels with the display density, e.g. 3dp becomes 9px
     * at density 3.
     */
    private float dp2Px(float dps) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return dps * scale;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Order matters: children first, then the track, then the progress over it, so the outline
        // sits on top of any child content.
        super.dispatchDraw(canvas);
        drawNormalPath(canvas);
        drawProgressPath(canvas);
    }

    private void drawNormalPath(Canvas canvas) {
        Path normalPath = new Path();

        // The track is built from the same eight pieces as the progress path, starting at the
        // top-left corner, so it always covers the full loop.
        addPathLeftTopArc(normalPath, 90);
        addPathTopLine(normalPath, mProgressWidth);
        addPathRightTopArc(normalPath, 90);
        addPathRightLine(normalPath, mProgressHeight);
        addPathRightBottomArc(normalPath, 90);
        addPathBottomLine(normalPath, mProgressWidth);
        addPathLeftBottomArc(normalPath, 90);
        addPathLeftLine(normalPath, mProgressHeight);

        canvas.drawPath(normalPath, mNormalPaint);
    }

    private void drawProgressPath(Canvas canvas) {
        Path progressPath = new Path();
        // Worked example with width 200, height 100, stroke 3px and radius 12px: straight edges
        // are 173 and 73, each quarter arc about 18.85, so the perimeter is about 567.4 and
        // progress 40 gives about 226.96.
        float progressLength = mProgress / (float) MAX_PROGRESS * mAllLength;
        if (progressLength > 0) {
            // Adds half a pixel before the comparisons; continuing the example, 227.46 passes the
            // top edge plus its corner (191.85), leaving about 35.61 for the right edge, which is
            // under 73, so the path stops partway down the right side.
            progressLength += 0.5;
            //top line
            if (progressLength < mProgressWidth) {
                addPathTopLine(progressPath, progressLength);
                canvas.drawPath(progressPath, mProgressPaint);
                return;
            } else if (progressLength < mProgressWidth + mQuarterCircle) {
                addPathTopLine(progressPath, mProgressWidth);
                // The part of the remaining length past the edge becomes a sweep in proportion to
                // the quarter arc, e.g. half a quarter arc gives 45 degrees.
                addPathRightTopArc(progressPath, (progressLength - mProgressWidth) / mQuarterCircle * 90);
                canvas.drawPath(progressPath, mProgressPaint);
                return;
            } else {
                addPathTopLine(progressPath, mProgressWidth);
                addPathRightTopArc(progressPath, 90);
            }

            //right line
            float afterTopLineLength = (progressLength - mProgressWidth - mQuarterCircle);
            if (afterTopLineLength < mProgressHeight) {
                addPathRightLine(progressPath, afterTopLineLength);
                canvas.drawPath(progressPath, mProgressPaint);
                return;
            } else if (afterTopLineLength < mProgressHeight + mQuarterCircle) {
                addPathRightLine(progressPath, mProgressHeight);
                addPathRightBottomArc(progressPath, (afterTopLineLength - mProgressHeight) / mQuarterCircle * 90);
                canvas.drawPath(progressPath, mProgressPaint);
                return;
            } else {
                addPathRightLine(progressPath, mProgressHeight);
                addPathRightBottomArc(progressPath, 90);
            }

            //bottom line
            float rightLineAfterLength = (afterTopLineLength - mProgressHeight - mQuarterCircle);
            if (rightLineAfterLength < mProgressWidth) {
                addPathBottomLine(progressPath, rightLineAfterLength);
                canvas.drawPath(progressPath, mProgressPaint);
                return;
            } else if (rightLineAfterLength < mProgressWidth + mQuarterCircle) {
                addPathBottomLine(progressPath, mProgressWidth);
                addPathLeftBottomArc(progressPath, (rightLineAfterLength - mProgressWidth) / mQuarterCircle * 90);
                canvas.drawPath(progressPath, mProgressPaint);
                return;
            } else {
                addPathBottomLine(progressPath, mProgressWidth);
                addPathLeftBottomArc(progressPath, 90);
            }

            //left line
            float bottomLineAfterLength = (rightLineAfterLength - mProgressWidth - mQuarterCircle);
            if (bottomLineAfterLength < mProgressHeight) {
                addPathLeftLine(progressPath, bottomLineAfterLength);
                canvas.drawPath(progressPath, mProgressPaint);
                return;
            } else if (bottomLineAfterLength < mProgressHeight + mQuarterCircle) {
                addPathLeftLine(progressPath, mProgressHeight);
                addPathLeftTopArc(progressPath, (bottomLineAfterLength - mProgressHeight) / mQuarterCircle * 90);
                canvas.drawPath(progressPath, mProgressPaint);
                return;
            } else {
                // Reached only when the length covers the whole loop, so this last case draws the
                // complete outline.
                addPathLeftLine(progressPath, mProgressHeight);
                addPathLeftTopArc(progressPath, 90);
                canvas.drawPath(progressPath, mProgressPaint);
            }
        }
    }

    private void addPathLeftTopArc(Path path, float sweep) {
        // Each piece starts its own subpath: arcTo with forceMoveTo true begins at the arc start
        // instead of joining the previous point, so pieces do not connect through stray lines.
        path.moveTo(mTopStart.x - mCornerRadius,
                mTopStart.y);
        // Oval two radii across in the top-left corner; starting at 180 degrees and sweeping
        // clockwise it runs from the left edge up to the top edge.
        path.arcTo(new RectF(mTopStart.x - mCornerRadius,
                        mTopStart.y,
                        mTopStart.x + mCornerRadius,
                        mTopStart.y + mCornerRadius * 2),
                180,
                sweep, true);
    }

    private void addPathTopLine(Path path, float length) {
        path.moveTo(mTopStart.x, mTopStart.y);
        path.lineTo(mTopStart.x + length, mTopStart.y);
    }


    private void addPathRightTopArc(Path path, float sweep) {
        path.moveTo(mRightStart.x - mCornerRadius * 2,
                mRightStart.y - mCornerRadius);
        // Oval in the top-right corner; starting at 270 degrees it curves from the end of the top
        // edge down to the right edge.
        path.arcTo(new RectF(mRightStart.x - mCornerRadius * 2,
                        mRightStart.y - mCornerRadius,
                        mRightStart.x,
                        mRightStart.y + mCornerRadius),
                270,
                sweep, true);
    }

    private void addPathRightLine(Path path, float length) {
        path.moveTo(mRightStart.x, mRightStart.y);
        path.lineTo(mRightStart.x, mRightStart.y + length);
    }

    private void addPathRightBottomArc(Path path, float sweep) {
        path.moveTo(mBottomStart.x - mCornerRadius,
                mBottomStart.y - mCornerRadius * 2);
        // Oval in the bottom-right corner; starting at 0 degrees it curves from the right edge to
        // the bottom edge.
        path.arcTo(new RectF(mBottomStart.x - mCornerRadius,
                        mBottomStart.y - mCornerRadius * 2,
                        mBottomStart.x + mCornerRadius,
                        mBottomStart.y),
                0,
                sweep, true);
    }

    private void addPathBottomLine(Path path, float length) {
        path.moveTo(mBottomStart.x,
                mBottomStart.y);
        // The bottom edge runs leftward from its start point, matching the clockwise direction of
        // progress.
        path.lineTo(mBottomStart.x - length,
                mBottomStart.y);
    }

    private void addPathLeftBottomArc(Path path, float sweep) {
        path.moveTo(mLeftStart.x,
                mLeftStart.y - mCornerRadius);
        // Oval in the bottom-left corner; starting at 90 degrees it curves from the bottom edge up
        // to the left edge.
        path.arcTo(new RectF(mLeftStart.x,
                        mLeftStart.y - mCornerRadius,
                        mLeftStart.x + mCornerRadius * 2,
                        mLeftStart.y + mCornerRadius),
                90,
                sweep, true);
    }

    private void addPathLeftLine(Path path, float length) {
        path.moveTo(mLeftStart.x, mLeftStart.y);
        // The left edge runs upward, ending where the top-left arc begins.
        path.lineTo(mLeftStart.x, mLeftStart.y - length);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the child views; the size set just after replaces the size RelativeLayout
        // chose.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

        //需要动画的线的长度
        mProgressWidth = width - mStrokeWidth - mCornerRadius * 2;
        mProgressHeight = height - mStrokeWidth - mCornerRadius * 2;
        //四分之一圆弧的周长
        mQuarterCircle = (float) (Math.PI * mCornerRadius / 2);
        //总长度
        mAllLength = (mProgressWidth + mProgressHeight) * 2 + mQuarterCircle * 4;

        //画笔画线下端绘制起点
        mLeftStart = new PointF(mStrokeWidth / 2, height - mCornerRadius - mStrokeWidth / 2);
        mTopStart = new PointF(mCornerRadius + mStrokeWidth / 2, mStrokeWidth / 2);
        mRightStart = new PointF(width - mStrokeWidth / 2, mCornerRadius + mStrokeWidth / 2);
        mBottomStart = new PointF(width - mCornerRadius - mStrokeWidth / 2, height - mStrokeWidth / 2);
    }

    private int measureWidth(int widthMeasureSpec) {

        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        int padding = getPaddingLeft() + getPaddingRight();
        //包裹内容
        if (specMode != MeasureSpec.EXACTLY) {
            int desiredWidth = getSuggestedMinimumWidth() + padding;
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(desiredWidth, specSize);
            } else {
                specSize = desiredWidth;
            }
        }
        return specSize;
    }

    /**
     * Same rules as measureWidth, applied to the vertical spec and the top and bottom padding.
     */
    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        int padding = getPaddingTop() + getPaddingBottom();
        //包裹内容
        if (specMode != MeasureSpec.EXACTLY) {
            int desiredHeight = getSuggestedMinimumHeight() + padding;
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(desiredHeight, specSize);
            } else {
                specSize = desiredHeight;
            }
        }
        return specSize;
    }

    /**
     * Stores the raw value without bounds checks and schedules a redraw; the new progress length
     * is computed in the next dispatchDraw.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

}
