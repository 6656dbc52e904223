package com.renrolix.oldstreet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Page-turning view of the book preview (PreviewBookActivity1): it shows the current page; a drag
 * that starts on the left half turns back and one that starts on the right half turns forward, the
 * current page sliding with the finger over the next one. On release the page goes on off the view
 * when it was dragged far enough (a tenth of the width), else back; at the end of that move the
 * listener gets the index given by abortAnimation2(int).
 */
public class PagerTurnView extends View {

    /** Told when a turn (or its undoing) has finished moving. */
    public interface PageImpl {
        void stopAnim(int i);
    }

    private int mWidth;
    private int mHeight;
    private Bitmap mCurPageBitmap;
    private Bitmap mNextPageBitmap;
    /** The side the drag started from: 0 (left half) or the width (right half). */
    private int mCornerX;
    private PointF mTouch = new PointF();
    /** True from the start of a drag until its release move has ended. */
    private boolean mTurning;
    /** True while the release move runs. */
    private boolean mAnimating;
    private Scroller mScroller;
    private PageImpl mPageImpl;
    private int mStopIndex;

    public PagerTurnView(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
        mScroller = new Scroller(context);
    }

    public void setPageImpl(PageImpl pageImpl) {
        mPageImpl = pageImpl;
    }

    public void setBitmaps(Bitmap curPage, Bitmap nextPage) {
        mCurPageBitmap = curPage;
        mNextPageBitmap = nextPage;
    }

    /** Picks the side nearest to the touch; the page turns from there. */
    public void calcCornerXY(float x, float y) {
        mCornerX = x <= mWidth / 2 ? 0 : mWidth;
    }

    /** A drag from the left half turns back to the page before. */
    public boolean DragToRight() {
        return mCornerX == 0;
    }

    /** Whether the page has been dragged far enough to turn when released. */
    public boolean canDragOver() {
        return Math.abs(mTouch.x - mCornerX) > mWidth / 10;
    }

    /** Stops the release move where it is. */
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /** True when no release move is running, so that a new drag may start. */
    public boolean abortAnimation2() {
        return mScroller.isFinished();
    }

    /** The index that the listener gets when the coming release move ends. */
    public void abortAnimation2(int index) {
        mStopIndex = index;
    }

    public boolean doTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTurning = true;
                mAnimating = false;
                mTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mTouch.set(event.getX(), event.getY());
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                mTouch.set(event.getX(), event.getY());
                int endX;
                if (canDragOver()) {
                    endX = mCornerX == 0 ? mWidth : 0;
                } else {
                    endX = mCornerX;
                }
                mScroller.startScroll((int) mTouch.x, (int) mTouch.y, endX - (int) mTouch.x, 0, 400);
                mAnimating = true;
                postInvalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mTouch.set(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else if (mAnimating) {
            mAnimating = false;
            mTurning = false;
            postInvalidate();
            if (mPageImpl != null) {
                mPageImpl.stopAnim(mStopIndex);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurPageBitmap == null) {
            return;
        }
        if (mTurning && mNextPageBitmap != null) {
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            canvas.drawBitmap(mCurPageBitmap, mTouch.x - mCornerX, 0, null);
        } else {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
        }
    }
}
