/*
 * Draws a faint full ring with a white arc over it whose sweep grows with the progress;
 * setProgress stores the clamped value and asks for a redraw, and onDraw fits both rings inside
 * the padding.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as the progress (0 to 100) grows, e.g. a voice playing.
 */
public class CircleProgress extends View {

    private static final int MAX = 100;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings are 2 dp thick, turned into pixels with the screen density.
        float width = 2 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(width);
        mBgPaint.setColor(Color.parseColor("#33FFFFFF"));
        mRunPaint.setStyle(Paint.Style.STROKE);
        mRunPaint.setStrokeWidth(width);
        mRunPaint.setColor(Color.WHITE);
    }

    /** Sets the progress, kept within 0 to 100. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRunPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke width, so the stroke, which straddles the path, is
        // not cut off at the view's edges.
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        // -90 degrees is the top; a progress of 25 gives a 90 degree sweep, which ends at the
        // right side.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mRunPaint);
    }
}
