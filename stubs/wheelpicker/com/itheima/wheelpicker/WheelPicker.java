/*
 * Stand-in for itheima's WheelPicker (com.itheima.wheelpicker), which no registry serves: a wheel
 * of text items drawn in code, five rows high, the middle row being the selected item. Dragging or
 * flinging turns it and it settles on the nearest item; a tap on another row turns to that row.
 * setData() gives the items (shown as their toString()), setSelectedItemPosition() turns to one,
 * and getCurrentItemPosition() tells which one is in the middle.
 */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    private static final int VISIBLE_ROWS = 5;
    private static final int TEXT_SP = 18;
    private static final int SELECTED_TEXT_SP = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;

    private List<?> data = new ArrayList<>();
    private int selection;
    /** The wheel's turn in pixels: item i is in the middle at i * itemHeight. */
    private float pos;
    private float lastY;
    private float downY;
    private boolean dragging;

    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                pos = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The items; the wheel starts again at the first one. */
    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        removeCallbacks(stepper);
        pos = 0;
        selection = 0;
        requestLayout();
        invalidate();
    }

    /** Turns the wheel to this item at once. */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        removeCallbacks(stepper);
        selection = normalize(position);
        pos = selection * itemHeight();
        invalidate();
    }

    /** The index of the item in the middle. */
    public int getCurrentItemPosition() {
        return selection;
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        float text = spToPx(SELECTED_TEXT_SP);
        return (int) Math.max(text * 2.4f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private static String textOf(Object item) {
        return item == null ? "" : item.toString();
    }

    private int normalize(int index) {
        int n = data.size();
        if (n == 0) {
            return 0;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float center = getHeight() / 2f;
        paint.setColor(0xffdddddd);
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, paint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, paint);
        int n = data.size();
        if (n == 0) {
            return;
        }
        int first = (int) Math.floor(pos / h) - VISIBLE_ROWS / 2 - 1;
        int last = (int) Math.ceil(pos / h) + VISIBLE_ROWS / 2 + 1;
        for (int i = first; i <= last; i++) {
            if (i < 0 || i >= n) {
                continue;
            }
            float y = center + i * h - pos;
            boolean middle = Math.abs(y - center) < h / 2f;
            paint.setTextSize(spToPx(middle ? SELECTED_TEXT_SP : TEXT_SP));
            paint.setColor(middle ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(textOf(data.get(normalize(i))), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        int h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(stepper);
                lastY = downY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    pos -= event.getY() - lastY;
                    pos = Math.max(-h / 2f, Math.min((data.size() - 1) * h + h / 2f, pos));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap above or below the middle row turns the wheel to the tapped row.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / h);
                    turnTo(Math.round(pos / h) + rows);
                } else {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    float vy = velocity.getYVelocity();
                    if (Math.abs(vy) > minFling) {
                        int max = (data.size() - 1) * h;
                        scroller.fling(0, (int) pos, 0, (int) -vy, 0, 0, 0, max);
                        // The fling ends on a row.
                        int end = Math.round(scroller.getFinalY() / (float) h) * h;
                        scroller.setFinalY(Math.max(0, Math.min(max, end)));
                        postOnAnimation(stepper);
                    } else {
                        turnTo(Math.round(pos / h));
                    }
                }
                recycleVelocity();
                return true;
            case MotionEvent.ACTION_CANCEL:
                turnTo(Math.round(pos / h));
                recycleVelocity();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocity() {
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    private void turnTo(int index) {
        index = normalize(index);
        int h = itemHeight();
        scroller.forceFinished(true);
        scroller.startScroll(0, (int) pos, 0, index * h - (int) pos, 200);
        postOnAnimation(stepper);
    }

    /** Puts the nearest row in the middle and makes it the selection. */
    private void settle() {
        if (data.isEmpty()) {
            return;
        }
        int h = itemHeight();
        int index = normalize(Math.round(pos / h));
        pos = index * h;
        invalidate();
        selection = index;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stepper);
        super.onDetachedFromWindow();
    }
}
