/*
 * Stand-in for wx WheelView (com.wx.wheelview), which no registry serves: a wheel of text items
 * drawn in code, setWheelSize() rows high, the middle row being the selected item. Dragging or
 * flinging turns it; it settles on the nearest item and reports a new selection to the
 * OnWheelItemSelectedListener. With setLoop(true) it wraps around. A wheel can drive another:
 * after join(other) and joinDatas(map), each new selection gives the other wheel the list that the
 * map holds under the selected item's text. setWheelData() starts a wheel at its first item
 * (reported like any new selection). Colours and text sizes (sp) come from a WheelViewStyle.
 */
package com.wx.wheelview.widget;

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

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WheelView<T> extends View {
    public enum Skin {
        Common, Holo, None
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours, text sizes (sp) and the unselected rows' opacity. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int holoBorderColor = 0xffcccccc;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 18;
        public float textAlpha = 0.7f;
        public float selectedTextZoom = 1f;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;

    private List<T> data = new ArrayList<>();
    private ArrayWheelAdapter<T> adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.Common;
    private int wheelSize = 3;
    private boolean loop;
    private int selection;
    /** The wheel's turn in pixels: item i is in the middle at i * itemHeight. */
    private float pos;
    private float lastY;
    private float downY;
    private boolean dragging;
    private OnWheelItemSelectedListener<T> listener;
    private WheelView joined;
    private HashMap<String, List<T>> joinDatas;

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

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style == null ? new WheelViewStyle() : style;
        requestLayout();
        invalidate();
    }

    /** The items; the wheel starts again at the first one. */
    public void setWheelData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        scroller.forceFinished(true);
        removeCallbacks(stepper);
        pos = 0;
        selection = -1;
        if (!data.isEmpty()) {
            select(0);
        } else {
            selection = 0;
        }
        invalidate();
    }

    /** How many rows are visible (best odd). */
    public void setWheelSize(int wheelSize) {
        // Any size is accepted here, even or odd, and sizes below one become one; wx WheelView
        // instead throws a WheelViewException when the size is even.
        this.wheelSize = Math.max(1, wheelSize);
        requestLayout();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    /** The index of the item in the middle. */
    public int getSelection() {
        return selection;
    }

    /** The item in the middle, or null with no items. */
    public T getSelectionItem() {
        return data.isEmpty() ? null : data.get(selection);
    }

    /** Makes this wheel's selections fill the other wheel (see joinDatas). */
    public void join(WheelView wheelView) {
        this.joined = wheelView;
    }

    /** The other wheel's lists, keyed by the text of this wheel's items. */
    public void joinDatas(HashMap<String, List<T>> map) {
        this.joinDatas = map;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        float text = Math.max(spToPx(style.textSize), spToPx(style.selectedTextSize) * Math.max(1f, style.selectedTextZoom));
        return (int) Math.max(text * 2.4f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * wheelSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private String textOf(T item) {
        return adapter != null ? adapter.getText(item) : (item == null ? "" : item.toString());
    }

    private int normalize(int index) {
        int n = data.size();
        if (n == 0) {
            return 0;
        }
        if (loop) {
            return ((index % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (style.backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(style.backgroundColor);
        }
        int h = itemHeight();
        float center = getHeight() / 2f;
        if (skin != Skin.None) {
            paint.setColor(style.holoBorderColor);
            paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
            canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, paint);
            canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, paint);
        }
        int n = data.size();
        if (n == 0) {
            return;
        }
        int first = (int) Math.floor(pos / h) - wheelSize / 2 - 1;
        int last = (int) Math.ceil(pos / h) + wheelSize / 2 + 1;
        for (int i = first; i <= last; i++) {
            if (!loop && (i < 0 || i >= n)) {
                continue;
            }
            float y = center + i * h - pos;
            boolean middle = Math.abs(y - center) < h / 2f;
            float size = middle ? spToPx(style.selectedTextSize) * style.selectedTextZoom : spToPx(style.textSize);
            paint.setTextSize(size);
            paint.setColor(middle ? style.selectedTextColor : style.textColor);
            paint.setAlpha(middle ? 255 : (int) (255 * Math.max(0f, Math.min(1f, style.textAlpha))));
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
                    if (!loop) {
                        pos = Math.max(-h / 2f, Math.min((data.size() - 1) * h + h / 2f, pos));
                    }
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
                        int min = loop ? Integer.MIN_VALUE / 2 : 0;
                        int max = loop ? Integer.MAX_VALUE / 2 : (data.size() - 1) * h;
                        scroller.fling(0, (int) pos, 0, (int) -vy, 0, 0, min, max);
                        // The fling ends on a row.
                        int end = Math.round(scroller.getFinalY() / (float) h) * h;
                        scroller.setFinalY(loop ? end : Math.max(min, Math.min(max, end)));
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
        if (!loop) {
            index = normalize(index);
        }
        int h = itemHeight();
        scroller.forceFinished(true);
        scroller.startScroll(0, (int) pos, 0, index * h - (int) pos, 200);
        postOnAnimation(stepper);
    }

    /** Puts the nearest row in the middle and reports it if it is a new selection. */
    private void settle() {
        if (data.isEmpty()) {
            return;
        }
        int h = itemHeight();
        int index = normalize(Math.round(pos / h));
        pos = index * h;
        invalidate();
        if (index != selection) {
            select(index);
        }
    }

    @SuppressWarnings("unchecked")
    private void select(int index) {
        selection = index;
        T item = data.get(index);
        if (listener != null) {
            listener.onItemSelected(index, item);
        }
        if (joined != null && joinDatas != null) {
            List<T> next = joinDatas.get(textOf(item));
            joined.setWheelData(next);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stepper);
        super.onDetachedFromWindow();
    }
}
