/*
 * A RecyclerView that, each time scrolling comes to rest, records whether the last adapter item is
 * visible. While that flag is set, a horizontal move whose x is below the down point asks the
 * parent not to intercept the gesture. The flag written by the scroll listener and the x recorded
 * on ACTION_DOWN together control dispatchTouchEvent.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class OldRecyclerView extends RecyclerView {
    /**
     * Stays at -1 until the first time scrolling becomes idle. With an unrecognised layout
     * manager, it keeps its previous value.
     */
    private int lastPosition = -1;
    /**
     * Updated only when scrolling becomes idle, so it can lag behind during a fling.
     */
    private boolean isBottom = false;

    public OldRecyclerView(Context context) {
        this(context, null);
    }

    public OldRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Recomputing only at idle avoids work on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // GridLayoutManager is a subclass of LinearLayoutManager, so the Linear branch
                    // would also catch it. Both call the same method.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // A staggered grid reports one last-visible position per span, and the
                        // largest of them is the true last item.
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastPosition = findMax(lastPositions);
                    }
                    // 判断是否滚动到底部
                    if (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        isBottom = true;
                    } else {
                        isBottom = false;
                    }
                }
            }
        });
    }

    /**
     * 找到数组中的最大值
     */
    private int findMax(int[] lastPositions) {
        // Assumes a non-empty array. The array's length equals the span count.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * The x position of the most recent ACTION_DOWN, in view coordinates, used as the reference
     * for later moves.
     */
    int downX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isBottom) {
                    int moveX = (int) e.getX();
                    // 向右滚动
                    Log.e("TAG--->", "onTouchEvent: --->>>>...." + downX + "..." + moveX + "...." + isBottom);
                    // For example, with downX at 500 and the move at 420, the difference is 80,
                    // which is greater than 0: the finger has moved left, toward content to the
                    // right.
                    if (downX - moveX > 0) {
                        Log.e("TAG--->", "onTouchEvent: --->>>>Inter");
                        // The request lasts for the rest of the gesture, since ViewGroup resets it
                        // on the next ACTION_DOWN.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                Log.e("TAG--->", "onTouchEvent: --->>>>...." + downX);
                break;
            default:
                break;
        }
        // Events are always passed on afterwards, so the list still scrolls normally. This method
        // only affects whether the parent may intercept.
        return super.dispatchTouchEvent(e);
    }
}
