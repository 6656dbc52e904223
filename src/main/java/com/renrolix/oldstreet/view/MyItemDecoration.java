/*
 * Reserves a gap under every item but the last and paints each gap as a solid bar across the
 * list's padded width; getItemOffsets makes the room and onDraw fills it, using the same test on
 * the adapter position.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.utils.UiUtil;

/**
 * 列表项之间的分隔条：高度以 dp 计，画成给定的颜色，最后一项下面不画。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final Paint mPaint;

    public MyItemDecoration(Context context, int heightDp, int color) {
        // The height in dp is turned into pixels once, here.
        mDividerHeight = UiUtil.dip2px(context, heightDp);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // In a list of 5 items, positions 0 to 3 get the gap and 4 does not; a view with no
        // adapter position, such as one being removed, gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, in the room the offset added.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
