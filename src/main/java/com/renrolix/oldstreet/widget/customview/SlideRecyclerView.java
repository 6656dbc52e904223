/*
 * Decides in onInterceptTouchEvent whether a drag is a sideways slide of the row under the finger.
 * onTouchEvent then scrolls that row's content left by up to the menu width, and on release a
 * Scroller carries it open or shut through computeScroll. mFlingView and mMenuViewWidth, set on
 * each touch down, are the state these steps share, and a VelocityTracker is kept from down until
 * up or cancel.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * RecyclerView whose rows slide left to show a menu. A row is a ViewGroup whose last child is the
 * menu, laid out past the right edge; sliding more than half of it (or flinging) opens it, and
 * touching another row or calling closeMenu closes it. One row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Horizontal speed, in pixels per second, at or above which a fling rather than the distance
     * decides the slide.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int mTouchSlop;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /** True while a row is being slid sideways. */
    private boolean mIsSlide;
    private float mFirstX;
    private float mFirstY;
    private float mLastX;
    /**
     * The row under the last touch down, or null when none was hit.
     */
    private ViewGroup mFlingView;
    /**
     * The width of that row's last child; 0 means the row has no menu and never slides.
     */
    private int mMenuViewWidth;
    private final Rect mTouchFrame = new Rect();

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /** True while a row is being slid sideways, so that a long-press drag must not start. */
    public boolean isMoveROrL() {
        return mIsSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops an open or close move that is still running.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                ViewGroup touched = findRow(x, y);
                if (mFlingView != null && mFlingView != touched && mFlingView.getScrollX() != 0) {
                    // Touching another row closes the open one.
                    mFlingView.scrollTo(0, 0);
                }
                mFlingView = touched;
                mMenuViewWidth = menuWidth(mFlingView);
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                // Intercepting needs a row with a menu and either a fast sideways fling or a drag
                // past the touch slop that is more horizontal than vertical, so vertical scrolling
                // of the list is left alone.
                if (mFlingView != null && mMenuViewWidth > 0
                        && (Math.abs(xVelocity) >= SNAP_VELOCITY && Math.abs(xVelocity) > Math.abs(yVelocity)
                        || Math.abs(x - mFirstX) >= mTouchSlop && Math.abs(x - mFirstX) > Math.abs(y - mFirstY))) {
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    mIsSlide = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mIsSlide && mFlingView != null) {
            float x = e.getX();
            obtainVelocity(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left gives a positive dx and opens the menu further; the
                    // offset is kept between 0 and the menu width, so with a 200 px menu at 150, a
                    // move of 80 px left stops at 200.
                    int dx = (int) (mLastX - x);
                    int scrollX = mFlingView.getScrollX() + dx;
                    mFlingView.scrollTo(Math.max(0, Math.min(scrollX, mMenuViewWidth)), 0);
                    mLastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int current = mFlingView.getScrollX();
                    boolean open;
                    // A fast fling wins: leftward (negative velocity) opens and rightward closes.
                    // Otherwise the half-way point decides: with a 200 px menu, an offset of 100
                    // opens and 99 closes.
                    if (Math.abs(velocity) >= SNAP_VELOCITY) {
                        open = velocity < 0;
                    } else {
                        open = current >= mMenuViewWidth / 2;
                    }
                    int target = open ? mMenuViewWidth : 0;
                    // The move lasts one millisecond for each pixel left to travel.
                    mScroller.startScroll(current, 0, target - current, 0, Math.abs(target - current));
                    invalidate();
                    mIsSlide = false;
                    releaseVelocity();
                    break;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // Each frame moves the row to the Scroller's position until the move ends.
        if (mScroller.computeScrollOffset() && mFlingView != null) {
            mFlingView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /** Closes the open row, if any. */
    public void closeMenu() {
        if (mFlingView != null && mFlingView.getScrollX() != 0) {
            mFlingView.scrollTo(0, 0);
        }
    }

    private ViewGroup findRow(int x, int y) {
        // Children are searched from the last one, which is drawn on top, and only visible
        // ViewGroups count; the hit rect is in this view's coordinates, as the touch is.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child instanceof ViewGroup) {
                child.getHitRect(mTouchFrame);
                if (mTouchFrame.contains(x, y)) {
                    return (ViewGroup) child;
                }
            }
        }
        return null;
    }

    private int menuWidth(ViewGroup row) {
        // A row needs at least two children, its content and its menu, to slide.
        if (row == null || row.getChildCount() < 2) {
            return 0;
        }
        return row.getChildAt(row.getChildCount() - 1).getWidth();
    }

    private void obtainVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    /**
     * The tracker is recycled after each gesture, and obtainVelocity obtains a new one.
     */
    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
