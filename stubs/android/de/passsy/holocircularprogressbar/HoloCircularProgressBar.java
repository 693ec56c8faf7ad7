/*
 * Replacement for the HoloCircularProgressBar library (de.passsy.holocircularprogressbar), a small view
 * that can't be had from a registry: a ring whose arc, from the top clockwise, shows the progress
 * (0..1) set with setProgress(float) over a paler full ring.
 */
package de.passsy.holocircularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class HoloCircularProgressBar extends View {

    private static final int PROGRESS_COLOR = 0xFFFFBC0D;
    private static final int BACKGROUND_COLOR = 0xFFDDDDDD;
    private static final float STROKE_WIDTH_DP = 10;

    private float mProgress;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP,
                context.getResources().getDisplayMetrics());
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(strokeWidth);
        mBackgroundPaint.setColor(BACKGROUND_COLOR);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setColor(PROGRESS_COLOR);
    }

    /** progress: 0 (empty) to 1 (full ring). */
    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mProgressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRingBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(mRingBounds, mBackgroundPaint);
        canvas.drawArc(mRingBounds, -90, 360 * mProgress, false, mProgressPaint);
    }
}
