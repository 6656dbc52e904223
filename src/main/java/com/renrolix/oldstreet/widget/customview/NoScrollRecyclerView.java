/*
 * A RecyclerView that measures at full content height like NoScrollGridView. Two flags can
 * additionally stop it from handling or intercepting touches.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The same 30-bit maximum trick as NoScrollGridView, giving an effectively unbounded
        // AT_MOST height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    /**
     * Both flags default to false, which keeps normal RecyclerView touch behaviour.
     */
    boolean onTouchEvent;
    boolean onInterceptTouchEvent;
    /**
     * When onTouchEvent is true, this view consumes no touches and cannot be dragged. When
     * onInterceptTouchEvent is true, it never takes events away from its children.
     */
    public void setNoTouchEvent(boolean onTouchEvent ,boolean onInterceptTouchEvent){
        this.onTouchEvent = onTouchEvent;
        this.onInterceptTouchEvent = onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (onTouchEvent){
            return  false;
        }else {
            return super.onTouchEvent(e);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (onInterceptTouchEvent){
            return  false;
        }else {
            return super.onInterceptTouchEvent(e);
        }

    }
}
